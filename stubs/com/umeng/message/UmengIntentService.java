// Stand-in for Umeng push's intent service (MessageUrls names its class; nothing starts it).
package com.umeng.message;

import android.app.IntentService;
import android.content.Intent;

public class UmengIntentService extends IntentService {

    public UmengIntentService() {
        super("UmengIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
