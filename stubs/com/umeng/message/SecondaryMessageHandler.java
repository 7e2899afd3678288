// Stand-in for Umeng push's secondary message handler.
package com.umeng.message;

public class SecondaryMessageHandler extends MessageHandler {
}
