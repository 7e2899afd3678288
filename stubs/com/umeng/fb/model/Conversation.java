// Stand-in for Umeng feedback's conversation: the replies added on this device (no feedback server here).
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final String id;
    private final List<Reply> replies = new ArrayList<Reply>();

    Conversation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void addReply(String text, String content, String replyType, float audioDuration) {
        replies.add(new Reply(text == null || text.length() == 0 ? content : text, replyType, audioDuration));
    }
}
