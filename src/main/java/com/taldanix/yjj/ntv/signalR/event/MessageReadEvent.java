package com.taldanix.yjj.ntv.signalR.event;

/**
 * 有消息被标为已读，未读数需要刷新。
 */
public class MessageReadEvent {
}
