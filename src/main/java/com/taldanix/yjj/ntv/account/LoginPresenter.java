/*
 * Password login goes through submitLogin, which CompanyListPresenter and SmsLoginPresenter also
 * use. The login Call runs via ApiCalls.onMain; a 2xx with a body is stored by saveSession, then
 * loadSystemInfo runs, and only after that request finishes or fails does the success callback
 * fire. saveSession runs first, so the token and the onUserReLogin step are in place before system
 * info is requested. Failures reach onLoginFailed, which AutoLoginPresenter overrides.
 */
package com.taldanix.yjj.ntv.account;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.account.model.AuthenticateResponse;
import com.taldanix.yjj.ntv.http.account.model.CompanyAssociate;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.upgrade.DeviceIdHelper;
import com.taldanix.yjj.ntv.util.AppPrefs;

import retrofit2.Call;
import retrofit2.Response;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 账号密码登录和切换服务器。登录成功时保存会话、账号密码和所在公司，再取系统信息（ApiCalls.loadSystemInfo），然后通知界面。
 */
public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> {

    public LoginPresenter(LoginContract.ILoginView view) {
        attachView(view);
    }

    public void login(final String account, final String password) {
        view.processSubmitting("正在登录中...", false);
        // The callbacks go through onLoggedIn and the overridable onLoginFailed, so a subclass can
        // change what happens on failure.
        submitLogin(AppLike.accountApi().login(account, password, deviceId(), ""), account, password, new Action0() {
            @Override
            public void call() {
                onLoggedIn();
            }
        }, new Action1<String>() {
            @Override
            public void call(String message) {
                onLoginFailed(message);
            }
        });
    }

    /**
     * 发出登录请求：成功时保存会话（saveSession）、取系统信息，然后 onLoggedIn；失败时 onFailed 收到要显示的提示。
     */
    static void submitLogin(Call<AuthenticateResponse> call, final String account, final String password,
                            final Action0 onLoggedIn, final Action1<String> onFailed) {
        ApiCalls.onMain(call)
                .subscribe(new Subscriber<Response<AuthenticateResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailed.call("登录失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Response<AuthenticateResponse> response) {
                        // Any 2xx with a body counts as logged in; the body is not checked for a
                        // token or user id at this point.
                        if (response.isSuccessful() && response.body() != null) {
                            saveSession(response.body(), account, password);
                            ApiCalls.loadSystemInfo(onLoggedIn);
                        } else {
                            onFailed.call(ApiCalls.message(response, "登录失败"));
                        }
                    }
                });
    }

    /**
     * 改用另一个服务器地址：之后的接口都按新地址重建。
     */
    public void exchangeServer(String server) {
        // The address is saved before ApiManager is told of the change. No request is made, and
        // the view is told of success with the server and a null third argument.
        AppPrefs.setConfigServerUrl(server);
        ApiManager.getInstance().onServerUrlChanged();
        view.onLoginResult(true, server, null);
    }

    protected void onLoginFailed(String message) {
        view.processSubmitResponsed();
        view.processError(message);
    }

    private void onLoggedIn() {
        view.processSubmitResponsed();
        view.onLoginSuccess();
    }

    /**
     * A new DeviceIdHelper is made on every call, built from the application context.
     */
    static String deviceId() {
        return new DeviceIdHelper(AppLike.getAppContext()).getDeviceId();
    }

    /**
     * 记下登录返回的会话：用户 id、token、账号和密码（短信登录时为 null，清除之前保存的密码）、当前公司和所属公司，各接口随后按新会话重建。
     */
    static void saveSession(AuthenticateResponse res, String account, String password) {
        // The user id is stored both as the user id and as the auth id. The token prefers
        // meta.usertoken and falls back to bearerToken when meta or its usertoken is null.
        AppPrefs.setUserId(res.getUserId());
        AppPrefs.setAuthId(res.getUserId());
        AppPrefs.setToken(res.getMeta() != null && res.getMeta().getUsertoken() != null
                ? res.getMeta().getUsertoken() : res.getBearerToken());
        AppPrefs.saveAccount(account);
        AppPrefs.savePassword(password);
        // Without meta, the saved current and associated companies keep their earlier values; a
        // current company without an id also leaves the saved one in place.
        if (res.getMeta() != null) {
            CompanyAssociate company = res.getMeta().getCurrentCompany();
            if (company != null && company.getCompanyId() != null) {
                AppPrefs.setCompanyId(company.getCompanyId());
                AppPrefs.setCompanyName(company.getCompanyName());
            }
            CompanyRepository.saveCompanies(res.getMeta().getAssociatedCompanies());
        }
        // Runs last, after every preference has been written.
        ApiManager.getInstance().onUserReLogin();
    }
}
