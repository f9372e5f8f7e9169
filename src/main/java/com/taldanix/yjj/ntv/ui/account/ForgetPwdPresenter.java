/*
 * Drives the forgotten-password screen through three independent server calls, each reporting back
 * to IForgetPwdView: an existence check, an SMS code request and the password update. The first
 * two go through ApiCalls helpers with success and error callbacks. The update subscribes directly
 * and brackets the request with processSubmitting and processSubmitResponsed, so the busy state
 * ends on both outcomes.
 */
package com.taldanix.yjj.ntv.ui.account;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.account.ApiCalls;
import com.taldanix.yjj.ntv.http.account.model.UpdatePwdReq;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.account.view.IForgetPwdView;
import com.taldanix.yjj.ntv.util.AppPrefs;


import retrofit2.Response;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 找回密码：确认手机号有账号，发验证码，再凭验证码设新密码。
 */
public class ForgetPwdPresenter {

    private IForgetPwdView view;

    public ForgetPwdPresenter(IForgetPwdView view) {
        this.view = view;
    }

    /**
     * 结果交给 onAccountChecked：true 表示有这个账号。
     */
    public void checkAccount(String phone) {
        // The company id stored in AppPrefs is sent along with the phone.
        ApiCalls.checkUserExist(phone, AppPrefs.getCompanyId(), new Action1<Boolean>() {
            @Override
            public void call(Boolean exists) {
                view.onAccountChecked(exists);
            }
        }, new Action1<String>() {
            @Override
            public void call(String message) {
                // Lookup failures are shown in the code error slot, the same one the SMS request
                // uses.
                view.showCodeError(message);
            }
        });
    }

    public void sendCode(String phone) {
        ApiCalls.sendSmsCode(phone, new Action0() {
            @Override
            public void call() {
                // A sent code turns the code button back on.
                view.setCodeButtonEnabled(true);
            }
        }, new Action1<String>() {
            @Override
            public void call(String message) {
                view.showCodeError(message);
            }
        });
    }

    public void resetPwd(String phone, String password, String confirmPassword, String code) {
        // Non-cancelable progress; both onError and onNext close it before showing their result.
        view.processSubmitting("提交中", false);
        ApiCalls.onMain(AppLike.accountApi().updatePwd(new UpdatePwdReq(phone, password, confirmPassword, code)))
                .subscribe(new Subscriber<Response<ResponseWrapper>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.processSubmitResponsed();
                        // Transport or parse failures show the fixed prefix plus the throwable's
                        // message, e.g. a message "timeout" gives 修改失败：timeout.
                        view.showPwdError("修改失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Response<ResponseWrapper> response) {
                        view.processSubmitResponsed();
                        if (ApiCalls.isSuccess(response)) {
                            view.onPwdAltered();
                        } else {
                            // A reply ApiCalls.isSuccess rejects shows the text ApiCalls.message
                            // gives for it, with 修改失败 passed as the default.
                            view.showPwdError(ApiCalls.message(response, "修改失败"));
                        }
                    }
                });
    }
}
