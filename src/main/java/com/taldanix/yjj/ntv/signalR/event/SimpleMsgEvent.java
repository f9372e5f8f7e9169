/*
 * Immutable wrapper that hands one SimpleMessage to whoever subscribes to it.
 */
package com.taldanix.yjj.ntv.signalR.event;

import com.taldanix.yjj.ntv.signalR.SimpleMessage;

/**
 * 消息中心发来的一条简单提示。
 */
public class SimpleMsgEvent {

    private final SimpleMessage message;

    public SimpleMsgEvent(SimpleMessage message) {
        this.message = message;
    }

    public SimpleMessage getMessage() {
        return message;
    }
}
