/*
 * Sends the user's id with the old, new and confirmation passwords as one AlterPwdReq.
 * ResponseTransformer turns any reply without a successful operation result into an error, so
 * onNext only sees success.
 */
package com.taldanix.yjj.ntv.ui.account;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.task.model.AlterPwdReq;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.util.AppPrefs;

import rx.Subscriber;

/**
 * 已登录的用户凭原密码修改密码。成功后记下新密码（重新登录时用），界面随后关闭。
 */
public class ResetPwdPresenter {

    private ResetPwdActivity view;

    public ResetPwdPresenter(ResetPwdActivity view) {
        this.view = view;
    }

    public void changePassword(String oldPwd, final String newPwd, String confirmPwd) {
        AlterPwdReq req = new AlterPwdReq();
        req.setSimpleData(new AlterPwdReq.SimpleDataBean(AppPrefs.getUserId(), oldPwd, newPwd, confirmPwd));
        view.processSubmitting("提交中", false);
        AppLike.api().alterPwd(req)
                .compose(new ResponseTransformer())
                .subscribe(new Subscriber<ResponseWrapper>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is the server's simpleMessage or status message when the
                        // reply was refused, or the throwable's own message for transport
                        // failures.
                        view.processError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseWrapper res) {
                        view.processSubmitResponsed();
                        // Stored only after success, so the password SplashActivity later logs in
                        // with changes only when the server accepted it.
                        AppPrefs.savePassword(newPwd);
                        view.showToast("修改密码成功！");
                        view.showSuccess();
                    }
                });
    }
}
