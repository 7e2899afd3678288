/*
 * Runnable that takes the current conversation id from the shared feedback manager for the
 * fragment's activity and syncs it with a new syncer.
 */
package com.umeng.fb.fragment;

import com.umeng.fb.model.FeedbackManager;
import com.umeng.fb.sync.FeedbackSyncer;

class SyncRunnable implements Runnable {

	final FeedbackFragment feedbackFragment;
	SyncRunnable(FeedbackFragment feedbackFragment) {
		this.feedbackFragment = feedbackFragment;
	}
	@Override
	public void run() {
		new FeedbackSyncer(feedbackFragment
				.getActivity()).sync(FeedbackManager.getInstance(feedbackFragment.getActivity()).getConversation().getId());
	}

}
