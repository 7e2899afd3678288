// Stand-in for Umeng feedback's reply callback type.
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface ReplyListCallback {

    void onRepliesReceived(List<Reply> replies);

    void onRepliesSent(List<Reply> replies);
}
