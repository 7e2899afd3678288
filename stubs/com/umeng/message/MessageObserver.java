// Stand-in for Umeng push's message observer type.
package com.umeng.message;

public interface MessageObserver {
}
