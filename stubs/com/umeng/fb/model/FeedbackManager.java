// Stand-in for Umeng feedback's manager: one local conversation per process.
package com.umeng.fb.model;

import android.content.Context;

import java.util.UUID;

public class FeedbackManager {

    private static FeedbackManager instance;

    private final Conversation conversation = new Conversation(UUID.randomUUID().toString());

    /**
     * Ignores context, and the conversation is never stored.
     */
    public static synchronized FeedbackManager getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackManager();
        }
        return instance;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
