// Stand-in for Umeng push's message listener type.
package com.umeng.message;

public interface MessageListener {
}
