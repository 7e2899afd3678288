// Stand-in for Umeng feedback's syncer: there is no feedback server here, so a sync sends nothing.
package com.umeng.fb.sync;

import android.content.Context;

public class FeedbackSyncer {

    public FeedbackSyncer(Context context) {
    }

    public void sync(String conversationId) {
    }
}
