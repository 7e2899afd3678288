// Stand-in for Umeng feedback's conversation screen: the state and steps its helpers in src/main/java drive (no recorder, no server).
package com.umeng.fb.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.FeedbackManager;

public class FeedbackFragment extends Fragment {

    int recordState;
    Object recordParam;
    boolean countdownStarted;
    boolean recording;
    boolean recordStarted;
    Dialog recordDialog;
    View recordIndicator;
    TextView countdownText;
    TextView recordHint;
    Context context;
    Conversation conversation;
    SwipeRefreshLayout swipeRefreshLayout;
    private MessageHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        conversation = FeedbackManager.getInstance(context).getConversation();
        handler = new MessageHandler(this);
    }

    void switchRecordState(int state, Object param) {
        recordState = state;
        recordParam = param;
    }

    /** Asks the main thread to show seconds left, as message what. */
    void showCountdown(int what, int seconds) {
        handler.obtainMessage(what, seconds, 0).sendToTarget();
    }

    void handleAction(int what) {
        handler.sendEmptyMessage(what);
    }

    void sync() {
        new Thread(new SyncRunnable(this)).start();
    }

    /**
     * Only sets the flag and records no audio, unlike Umeng's voice feedback.
     */
    void startRecording() {
        recording = true;
    }

    void stopRecording() {
        recording = false;
        recordStarted = false;
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
    }

    void onRecordError() {
        stopRecording();
    }

    void refreshReplies() {
    }
}
