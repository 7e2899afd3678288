/*
 * Click handler that switches the fragment's record state back to 0 when it is nonzero, passing
 * along the fragment's current record parameter.
 */
package com.umeng.fb.fragment;

import android.view.View;

/**
 * 录音相关
 *
 */
class ClickListener implements View.OnClickListener {
	final FeedbackFragment feedbackFragment;
	ClickListener(FeedbackFragment prevent) {
		this.feedbackFragment = prevent;
	}
	/**
	 * 录音状态不为 0 时切换回状态 0
	 */
	public void onClick(View v) {
		if (this.feedbackFragment.recordState != 0) {
			this.feedbackFragment.switchRecordState(0,
					this.feedbackFragment.recordParam);
		}
	}
}
