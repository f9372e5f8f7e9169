/*
 * Reuses LoginPresenter's login flow and extends only its failure path.
 */
package com.taldanix.yjj.ntv.account;

import com.taldanix.yjj.ntv.account.event.AutoLoginFailedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用保存的账号密码重新登录（账号在别处登录后）。与 LoginPresenter 相同，只是失败时还发出 AutoLoginFailedEvent，
 * 由首页提示并转到登录界面。事件是粘性的：从启动页重新登录时，首页可能还没有注册。
 */
public class AutoLoginPresenter extends LoginPresenter {

    public AutoLoginPresenter(LoginContract.ILoginView view) {
        super(view);
    }

    @Override
    protected void onLoginFailed(String message) {
        // The base class first clears the submitting state and shows the error; the sticky event
        // is posted afterwards and stays held for a subscriber that registers later.
        super.onLoginFailed(message);
        EventBus.getDefault().postSticky(new AutoLoginFailedEvent(message));
    }
}
