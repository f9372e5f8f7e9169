/*
 * Sends the code through ApiCalls.sendSmsCode, then logs in by building a parameter map for the
 * map form of the login call and handing it to LoginPresenter.submitLogin. That saves the session
 * and loads system info before the success callback.
 */
package com.taldanix.yjj.ntv.account;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 短信验证码登录：先给手机号发验证码，再以手机号和验证码登录（auth/credentials 带 authCode）。
 */
public class SmsLoginPresenter extends BasePresenter<LoginContract.ISMSLoginView> {

    public SmsLoginPresenter(LoginContract.ISMSLoginView view) {
        attachView(view);
    }

    /**
     * 发送验证码，成功后界面开始倒计时。smsType 是界面给出的短信类别，服务端的发送接口只收手机号。
     */
    public void sendSmsCode(String phone, String smsType) {
        ApiCalls.sendSmsCode(phone, new Action0() {
            @Override
            public void call() {
                view.setCodeButtonEnabled(true);
            }
        }, new Action1<String>() {
            @Override
            public void call(String message) {
                view.showError(message);
            }
        });
    }

    public void loginBySms(final String phone, String smsCode) {
        // The phone number goes in as userName and the code as authCode, together with the same
        // device id that password login sends.
        Map<String, Object> params = new HashMap<>();
        params.put("userName", phone);
        params.put("authCode", smsCode);
        params.put("deviceId", LoginPresenter.deviceId());
        view.processSubmitting("正在登录中...", false);
        // The phone number is passed as the account, so it is saved as the account for later
        // logins.
        LoginPresenter.submitLogin(AppLike.accountApi().login(params), phone, null, new Action0() {
            @Override
            public void call() {
                view.processSubmitResponsed();
                view.onLoginSuccess();
            }
        }, new Action1<String>() {
            @Override
            public void call(String message) {
                // The failure path clears the submitting state itself before showing the error.
                view.processSubmitResponsed();
                view.showError(message);
            }
        });
    }
}
