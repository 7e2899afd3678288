// Stand-in for Umeng feedback's reply: text or content address, its type and audio length.
package com.umeng.fb.model;

public class Reply {

    public final String content;
    public final String replyType;
    public final float audioDuration;

    public Reply(String content, String replyType, float audioDuration) {
        this.content = content;
        this.replyType = replyType;
        this.audioDuration = audioDuration;
    }
}
