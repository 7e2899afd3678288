// Stand-in for Umeng push's message handler type (MessageManager holds a primary and a secondary one).
package com.umeng.message;

public class MessageHandler {
}
