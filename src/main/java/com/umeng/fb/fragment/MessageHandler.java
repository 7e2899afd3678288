/*
 * Handler that runs fragment work on its looper's thread, choosing by message code. The codes
 * sync, start or stop recording, show the countdown from arg1, add an image reply from obj and
 * then sync, or report a record error. Unknown codes are ignored.
 */
package com.umeng.fb.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.umeng.fb.res.StringResolver;

class MessageHandler extends Handler {
	final FeedbackFragment feedbackFragment;
	MessageHandler(FeedbackFragment feedbackFragment) {
		this.feedbackFragment = feedbackFragment;
	}
	@Override
	public void handleMessage(final Message msg) {
		final FeedbackFragment fragment = feedbackFragment;
		switch (msg.what) {
		case 0: {
			fragment.sync();
			break;
		}
		case 1: {
			// The recordStarted flag makes a repeated code 1 start recording only once.
			if (!fragment.recordStarted) {
				fragment.startRecording();
				fragment.recordStarted = true;
			}
			break;
		}
		case 2: {
			fragment.stopRecording();
			break;
		}
		
		case 3: {
			fragment.recordIndicator.setVisibility(View.GONE);
			fragment.countdownText.setVisibility(View.VISIBLE);
			fragment.countdownText.setText(msg.arg1 + "");
			fragment.recordHint.setText(fragment.getResources().getString(StringResolver.getCountdownHint(fragment.context)));
			break;
		}
		case 4: {
			fragment.conversation.addReply("", (String) msg.obj, "image_reply",
					-1.0F);
			fragment.sync();
			break;
		}
		case 5: {
			fragment.onRecordError();
			break;
		}
		}
	}
}
