// Stand-in for Umeng push's message log store: the context and log tag its record classes in src/main/java use.
package com.umeng.message;

import android.content.Context;

public class MessageLogStore {

    static String TAG = MessageLogStore.class.getName();

    final Context context;

    public MessageLogStore(Context context) {
        this.context = context;
    }
}
