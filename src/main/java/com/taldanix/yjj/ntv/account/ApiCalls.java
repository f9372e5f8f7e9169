/*
 * Static helpers over the account endpoints. onMain turns a blocking Retrofit Call into an
 * Observable, isSuccess and message read the server's verdict and text from a response, and
 * sendSmsCode, checkUserExist and loadSystemInfo subscribe and report through callbacks.
 * Exceptions from the request land in onError and become a prefixed message, while HTTP or
 * business refusals go through message with a fallback. loadSystemInfo calls its continuation on
 * every outcome and stores upload settings only when the server supplies them.
 */
package com.taldanix.yjj.ntv.account;

import com.google.gson.Gson;
import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.http.account.model.AcquireSMSResponse;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.SystemInfo;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.util.AppPrefs;

import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 账户接口（AccountApi 返回 Call）的调用：在 io 线程执行，结果在主线程交付；读出服务端的提示；登录后取系统信息。
 */
public final class ApiCalls {

    private ApiCalls() {
    }

    /**
     * The Call runs synchronously inside fromCallable, so nothing is sent until subscription, and
     * thread switching is left to ResultTransformer. A non-2xx status is not an error here: it
     * arrives in onNext as a Response, and only exceptions thrown by execute reach onError.
     * Subscribe once, since a Retrofit Call can be executed only once.
     */
    public static <T> Observable<Response<T>> onMain(final Call<T> call) {
        return Observable.fromCallable(new Callable<Response<T>>() {
            @Override
            public Response<T> call() throws Exception {
                return call.execute();
            }
        }).compose(ResultTransformer.<Response<T>>create());
    }

    /**
     * 业务是否成功：应答成功且 operationResult.isSuccess 为 true。
     */
    public static boolean isSuccess(Response<? extends ResponseWrapper> response) {
        // Each test guards the next against null, so a missing body or operationResult yields
        // false rather than an exception.
        return response.isSuccessful() && response.body() != null && response.body().getOperationResult() != null
                && response.body().getOperationResult().isIsSuccess();
    }

    /**
     * 服务端的提示：operationResult.simpleMessage，或拒绝时 responseStatus.message；都没有时为 fallback。
     */
    public static String message(Response<?> response, String fallback) {
        // A successful answer uses its already parsed body, but only when that body is a
        // ResponseWrapper; a Boolean body, for example, falls straight to the fallback. A failed
        // answer has its raw error body parsed with Gson, and any read or parse failure is
        // swallowed and also gives the fallback.
        ResponseWrapper wrapper = null;
        if (response.isSuccessful() && response.body() instanceof ResponseWrapper) {
            wrapper = (ResponseWrapper) response.body();
        } else if (!response.isSuccessful() && response.errorBody() != null) {
            try {
                wrapper = new Gson().fromJson(response.errorBody().string(), ResponseWrapper.class);
            } catch (Exception e) {
                wrapper = null;
            }
        }
        return wrapper != null ? ResponseTransformer.message(wrapper, fallback) : fallback;
    }

    /**
     * 给手机号发验证码：发出后 onSent，失败时 onFailed 收到要显示的提示。
     */
    public static void sendSmsCode(String phone, final Action0 onSent, final Action1<String> onFailed) {
        // A transport exception gives the fixed prefix plus the exception text; an answer that
        // fails isSuccess, including an HTTP error status, gives the server's text or the plain
        // fallback.
        onMain(AppLike.accountApi().acquireSMS(phone))
                .subscribe(new Subscriber<Response<ResponseWrapper<List<AcquireSMSResponse>>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailed.call("验证码发送失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Response<ResponseWrapper<List<AcquireSMSResponse>>> response) {
                        if (isSuccess(response)) {
                            onSent.call();
                        } else {
                            onFailed.call(message(response, "验证码发送失败"));
                        }
                    }
                });
    }

    /**
     * 查手机号在公司下是否已有账号：结果交给 onChecked（true 表示已有），失败时 onFailed 收到要显示的提示。
     */
    public static void checkUserExist(String phone, String companyId, final Action1<Boolean> onChecked,
                                      final Action1<String> onFailed) {
        onMain(AppLike.accountApi().isUserExist(phone, companyId))
                .subscribe(new Subscriber<Response<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailed.call("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Response<Boolean> response) {
                        // Only the HTTP status and a non-null body are checked; the Boolean is
                        // passed on as it is, with no operationResult involved.
                        if (response.isSuccessful() && response.body() != null) {
                            onChecked.call(response.body());
                        } else {
                            onFailed.call(message(response, "请求失败"));
                        }
                    }
                });
    }

    /**
     * 登录后取系统信息：其中文件服务器的授权和系统编码供上传使用；取不到时不影响登录。完成后 then。
     */
    public static void loadSystemInfo(final Action0 then) {
        // then is called from onError and from onNext, never from onCompleted, so a failed request
        // still lets login carry on.
        AppLike.commonApi().getSystemInfo()
                .compose(ResultTransformer.<ResponseWrapper<SystemInfo>>create())
                .subscribe(new Subscriber<ResponseWrapper<SystemInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLike.log("failed to get system info: " + e.getMessage());
                        then.call();
                    }

                    @Override
                    public void onNext(ResponseWrapper<SystemInfo> res) {
                        // Upload settings are written only when the whole chain down to
                        // fileServerInfo is present; otherwise the values saved by an earlier
                        // login stay in place.
                        if (res.getOperationResult() != null && res.getOperationResult().getSrvData() != null
                                && res.getOperationResult().getSrvData().getFileServerInfo() != null) {
                            SystemInfo.FileServerInfoBean fileServer = res.getOperationResult().getSrvData().getFileServerInfo();
                            // The auth code is stored as the upload token and the system code as
                            // the upload host.
                            AppPrefs.setUploadToken(fileServer.getAuthCode());
                            AppPrefs.setUploadHost(fileServer.getSysCode());
                        }
                        then.call();
                    }
                });
    }
}
