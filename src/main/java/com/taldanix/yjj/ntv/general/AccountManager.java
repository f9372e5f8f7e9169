/*
 * A lazily created singleton over account state kept in preferences. The user id comes from
 * AppPrefs, refreshMasterData requests master data again and caches a successful result, and
 * logout calls the server and then resets network state through ApiManager. The callback set
 * through getInstance(LogoutCallback) is shared state, replaced by each such call and used by
 * logout when it is given none.
 */
package com.taldanix.yjj.ntv.general;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.general.data.ApiClient;
import com.taldanix.yjj.ntv.general.data.CacheKeys;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.task.model.ImgSignRes;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.LogoutCallback;
import com.taldanix.yjj.ntv.util.AppPrefs;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;
import rx.functions.Action1;

/**
 * The signed-in account: its id, its master data (kept in ApiClient under "masterData") and
 * signing out.
 */
public class AccountManager {
    private static AccountManager instance;
    private LogoutCallback logoutCallback;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Same instance; the callback is told when a later logout has finished.
     */
    public static AccountManager getInstance(LogoutCallback callback) {
        AccountManager manager = getInstance();
        // Each call overwrites the stored callback, so only the latest caller's is kept.
        manager.logoutCallback = callback;
        return manager;
    }

    public String getUserId() {
        return AppPrefs.getUserId();
    }

    /**
     * Fetches the master data again; a successful answer replaces the cached copy.
     */
    public Observable<ResponseWrapper<MasterDataRes>> refreshMasterData() {
        // Nothing is sent until the caller subscribes. The cache is written in doOnNext, before
        // the caller's own onNext, and an answer without success leaves the old cached data in
        // place.
        return ApiServiceFactory.getService().getMasterData(getUserId(), "")
                .doOnNext(new Action1<ResponseWrapper<MasterDataRes>>() {
                    @Override
                    public void call(ResponseWrapper<MasterDataRes> res) {
                        if (res.getOperationResult() != null && res.getOperationResult().isIsSuccess()) {
                            ApiClient.getInstance().put(CacheKeys.of("masterData"), res.getOperationResult().getSrvData());
                        }
                    }
                });
    }

    /**
     * Ends the session on the server, then drops the cookies and clients. The given callback, or
     * else the one from getInstance, is told once that is done, whether the server answered or
     * not.
     */
    public void logout(LogoutCallback callback) {
        // The callback is fixed when logout is called, so a later getInstance(callback) does not
        // change which one this logout notifies.
        final LogoutCallback done = callback != null ? callback : logoutCallback;
        AppLike.accountApi().logout().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any HTTP answer, including an error status, counts as done; both paths share
                // finish, so the local sign-out happens whether or not the server ends the
                // session.
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppLike.log("logout request failed: " + t);
                finish();
            }

            private void finish() {
                // onUserLogout runs before the callback is told.
                ApiManager.getInstance().onUserLogout();
                if (done != null) {
                    done.onLogout();
                }
            }
        });
    }

    /**
     * Signed addresses of the images in the file group fileId.
     */
    public static Observable<ResponseWrapper<List<ImgSignRes>>> getImageSign(String fileId) {
        return AppLike.api().getImageSignInfo(fileId);
    }

    /**
     * Plain delegate to getImageSign; both names return the same request.
     */
    public static Observable<ResponseWrapper<List<ImgSignRes>>> getSignedImages(String fileId) {
        return getImageSign(fileId);
    }
}
