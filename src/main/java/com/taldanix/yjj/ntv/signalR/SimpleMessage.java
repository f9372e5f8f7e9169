/*
 * Immutable pair of a tip's type and text, carried to subscribers inside SimpleMsgEvent.
 */
package com.taldanix.yjj.ntv.signalR;

/**
 * 简单提示：type 为 "info" 时只作提示，其它类型以对话框显示；content 是提示文字。
 */
public class SimpleMessage {

    private String type;
    private String content;

    public SimpleMessage(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
