/*
 * Holder for a note body with a numeric body type, text content, and message and message-detail id
 * strings. A missing value leaves bodyType at 0 and the strings at null.
 */
package com.taldanix.yjj.ntv.signalR.bean;

public class NoteBody {

    private int bodyType;
    private String content;
    private String msgDetailId;
    private String msgId;

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgDetailId() {
        return msgDetailId;
    }

    public void setMsgDetailId(String msgDetailId) {
        this.msgDetailId = msgDetailId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
