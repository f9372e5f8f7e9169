/*
 * Immutable carrier for the failure text that AutoLoginPresenter posts as a sticky event.
 */
package com.taldanix.yjj.ntv.account.event;

/**
 * 用保存的账号密码自动登录失败时经 EventBus 发出，message 是失败的原因。
 */
public class AutoLoginFailedEvent {

    private final String message;

    public AutoLoginFailedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
