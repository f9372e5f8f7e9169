/*
 * Each step reports to the attached IRegisterST1View. sendSmsCode only checks the account through
 * ApiCalls.checkUserExist and leaves the decision to the view; the code itself is sent only when
 * confirmNewUser is called. validateSMSCode then checks the code the user typed.
 */
package com.taldanix.yjj.ntv.account;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;


import retrofit2.Response;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 注册第一步：查手机号在所选公司是否已有账号，新用户才发验证码，再校验用户填的验证码。
 */
public class RegisterPresenter extends BasePresenter<LoginContract.IRegisterST1View> {

    public RegisterPresenter(LoginContract.IRegisterST1View view) {
        attachView(view);
    }

    /**
     * 先查账号是否已存在，结果交给界面的 onAccountChecked（true 表示已存在）。
     */
    public void sendSmsCode(String phone, String companyId) {
        ApiCalls.checkUserExist(phone, companyId, new Action1<Boolean>() {
            @Override
            public void call(Boolean exists) {
                view.onAccountChecked(exists);
            }
        }, new Action1<String>() {
            @Override
            public void call(String message) {
                // Request failures and server refusals both arrive as a ready-made message, shown
                // against the phone field.
                view.showPhoneError(message);
            }
        });
    }

    /**
     * 给新用户发验证码，发出后界面开始倒计时（setCodeButtonEnabled(true)）。smsType 是界面给出的短信类别，服务端的发送接口只收手机号。
     */
    public void confirmNewUser(String phone, String smsType) {
        ApiCalls.sendSmsCode(phone, new Action0() {
            @Override
            public void call() {
                view.setCodeButtonEnabled(true);
            }
        }, new Action1<String>() {
            @Override
            public void call(String message) {
                view.showPhoneError(message);
            }
        });
    }

    public void validateSMSCode(String phone, String code) {
        ApiCalls.onMain(AppLike.accountApi().validateSMSCode(phone, code))
                .subscribe(new Subscriber<Response<ResponseWrapper>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure shows false with the raw exception text and no
                        // prefix.
                        view.showStepResult(false, e.getMessage());
                    }

                    @Override
                    public void onNext(Response<ResponseWrapper> response) {
                        // The flag comes from ApiCalls.isSuccess, so a 2xx without a successful
                        // operationResult counts as failure. The fallback is null, so the message
                        // can be null when the server gives no text.
                        view.showStepResult(ApiCalls.isSuccess(response), ApiCalls.message(response, null));
                    }
                });
    }
}
