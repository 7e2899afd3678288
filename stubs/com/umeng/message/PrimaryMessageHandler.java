// Stand-in for Umeng push's primary message handler.
package com.umeng.message;

public class PrimaryMessageHandler extends MessageHandler {
}
