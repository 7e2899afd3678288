/*
 * Reply sync callback. When replies arrive, it stops the pull-to-refresh spinner and has the
 * fragment refresh its reply list. Sent replies need no action.
 */
package com.umeng.fb.fragment;

import com.umeng.fb.ReplyListCallback;
import com.umeng.fb.model.Reply;

import java.util.List;

class ReplyListener implements ReplyListCallback {
	final FeedbackFragment feedbackFragment;
	ReplyListener(FeedbackFragment feedbackFragment) {
		this.feedbackFragment = feedbackFragment;
	}
	@Override
	public void onRepliesReceived(List<Reply> replies) {
		feedbackFragment.swipeRefreshLayout.setRefreshing(false);
		feedbackFragment.refreshReplies();
	}

	@Override
	public void onRepliesSent(List<Reply> replies) {
	}

}
