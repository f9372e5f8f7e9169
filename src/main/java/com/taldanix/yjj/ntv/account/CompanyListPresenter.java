/*
 * Drives the company step of registration through the IRegisterView attached in the constructor.
 * loadCompanies fills the company list, register submits the collected fields, and login reuses
 * LoginPresenter.submitLogin once registration has succeeded. register and login first put the
 * view into its submitting state; register leaves it when an answer arrives, and login when it
 * succeeds.
 */
package com.taldanix.yjj.ntv.account;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.account.model.RegisterRequest;
import com.taldanix.yjj.ntv.http.account.model.RegisterResponse;
import com.taldanix.yjj.ntv.http.task.model.CompanyListRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;

import retrofit2.Response;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 公司列表，以及注册第二步：提交注册，成功后可立即登录。
 */
public class CompanyListPresenter extends BasePresenter<LoginContract.IRegisterView> {

    public CompanyListPresenter(LoginContract.IRegisterView view) {
        attachView(view);
    }

    public void loadCompanies() {
        AppLike.commonApi().getCompanyList()
                .compose(new ResponseTransformer<CompanyListRes>())
                .subscribe(new Subscriber<ResponseWrapper<CompanyListRes>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures anywhere in the chain, including inside the transformer, end
                        // here, and only the exception text is shown.
                        view.processError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseWrapper<CompanyListRes> res) {
                        view.showCompanyList(res.getOperationResult().getSrvData());
                    }
                });
    }

    /**
     * 注册成功时 onRegisterResult(true)；被拒绝时显示服务端的原因。
     */
    public void register(String userName, String phone, String password, String activeCode, String companyId) {
        RegisterRequest request = new RegisterRequest();
        // reset runs before the setters so they fill a freshly cleared request; toMap then turns
        // it into the map the register call takes.
        request.reset();
        request.setUserName(userName);
        request.setPhoneNumber(phone);
        request.setPassword(password);
        request.setActiveCode(activeCode);
        request.setCompany(companyId);
        view.processSubmitting("正在注册...", false);
        ApiCalls.onMain(AppLike.accountApi().register(request.toMap()))
                .subscribe(new Subscriber<Response<RegisterResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.processError("注册失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Response<RegisterResponse> response) {
                        view.processSubmitResponsed();
                        // Success needs a 2xx answer with a userId in the body; any other answer,
                        // including a 2xx without userId, shows the server's message or the
                        // fallback.
                        if (response.isSuccessful() && response.body() != null && response.body().getUserId() != null) {
                            view.onRegisterResult(true);
                        } else {
                            view.processError(ApiCalls.message(response, "注册失败"));
                        }
                    }
                });
    }

    /**
     * 注册后直接登录，成功时保存会话、取系统信息并 onLoginSuccess。
     */
    public void login(final String account, final String password) {
        view.processSubmitting("正在登录中...", false);
        // The same login request and session saving as LoginPresenter, with the device id and an
        // empty last argument; only the callbacks differ, reporting success straight to this view.
        LoginPresenter.submitLogin(AppLike.accountApi().login(account, password, LoginPresenter.deviceId(), ""),
                account, password, new Action0() {
                    @Override
                    public void call() {
                        view.processSubmitResponsed();
                        view.onLoginSuccess();
                    }
                }, new Action1<String>() {
                    @Override
                    public void call(String message) {
                        view.processError(message);
                    }
                });
    }
}
