/*
 * Timer task that counts down from 10 while the fragment's record dialog is showing. Each run
 * shows the next number, and when it reaches zero it triggers action 2 and stops itself.
 */
package com.umeng.fb.fragment;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final FeedbackFragment feedbackFragment;
	int secondsLeft;
	CountdownTask(FeedbackFragment feedbackFragment) {
		this.feedbackFragment = feedbackFragment;
		this.secondsLeft = 10;
	}
	@Override
	public void run() {
		feedbackFragment.countdownStarted = true;
		if (!feedbackFragment.recordDialog.isShowing()) {
			return;
		}
		// Hidden-dialog runs return early without decrementing, so the numbers 10 down to 1 are
		// each shown once before the final run.
		if (secondsLeft > 0) {
			feedbackFragment.showCountdown(3, secondsLeft);
			secondsLeft--;
		} else {
			feedbackFragment.handleAction(2);
			feedbackFragment.recording = false;
			cancel();
		}
	}
}
