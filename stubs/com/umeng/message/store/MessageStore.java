// Stand-in for Umeng push's message store (held by MessageManager, not read).
package com.umeng.message.store;

import android.content.Context;

public class MessageStore {

    private static final MessageStore INSTANCE = new MessageStore();

    public static MessageStore getInstance(Context context) {
        return INSTANCE;
    }
}
