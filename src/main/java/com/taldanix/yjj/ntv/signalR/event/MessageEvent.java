/*
 * Immutable carrier for one Messages.DataBean posted as an event; getMessage and getData return
 * the same object, so either accessor can be used.
 */
package com.taldanix.yjj.ntv.signalR.event;

import com.taldanix.yjj.ntv.signalR.bean.Messages;

/**
 * 收到一条新消息（推送或消息中心），经 EventBus 发给消息列表和首页。
 */
public class MessageEvent {

    private final Messages.DataBean message;

    public MessageEvent(Messages.DataBean message) {
        this.message = message;
    }

    public Messages.DataBean getMessage() {
        return message;
    }

    public Messages.DataBean getData() {
        return message;
    }
}
