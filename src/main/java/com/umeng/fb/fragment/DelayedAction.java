/*
 * Timer task that passes a fixed action code to the fragment's handleAction when the timer fires,
 * so callers can schedule actions for later.
 */
package com.umeng.fb.fragment;

import java.util.TimerTask;

class DelayedAction extends TimerTask {

	final int action;
	final FeedbackFragment feedbackFragment;
	DelayedAction(FeedbackFragment feedbackFragment, int what) {
		this.feedbackFragment = feedbackFragment;
		this.action = what;
	}

	public void run() {
		this.feedbackFragment.handleAction(action);
	}

}
