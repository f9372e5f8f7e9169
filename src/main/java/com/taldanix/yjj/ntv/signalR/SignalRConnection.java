/*
 * Hands out one shared SignalRConnection whose getHub builds a Retrofit MessageHubApi proxy and
 * keeps it until the stored server URL changes or stopConnection clears it. Each request sent
 * through that proxy passes an OkHttp interceptor. The interceptor reads the session from AppPrefs
 * and ApiManager at send time and adds cookie, company, token, version and accept headers. getHub
 * and the clearing in stopConnection lock the same object, so a rebuild and a clear never
 * interleave.
 */
package com.taldanix.yjj.ntv.signalR;

import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.util.AppConfig;
import com.taldanix.yjj.ntv.util.AppPrefs;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.functions.Func0;

/**
 * 消息中心的连接：消息、公告、提醒和团队邀请都经由它调用服务端。
 * 连接在第一次使用时按当前的服务器地址建立，每次调用带上当前登录会话的 Cookie、token 和公司；stopConnection 之后再次使用时重新建立。
 */
public class SignalRConnection {

    private static SignalRConnection instance;
    /**
     * Cached proxy; null means the next getHub call builds a fresh client.
     */
    private MessageHubApi hub;
    /**
     * Server URL the cached hub was built with, compared against AppPrefs on every getHub call.
     */
    private String hubUrl;

    private SignalRConnection() {
    }

    public static synchronized SignalRConnection getInstance() {
        if (instance == null) {
            instance = new SignalRConnection();
        }
        return instance;
    }

    /**
     * Synchronized so two threads asking at once cannot both see a stale hub and build two
     * clients.
     */
    synchronized MessageHubApi getHub() {
        // 服务器地址变了（调试设置）就按新地址重新连接。
        if (hub == null || !AppPrefs.getServerUrl().equals(hubUrl)) {
            hubUrl = AppPrefs.getServerUrl();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        // 会话在每次请求时读取，所以重新登录后用的是新的 Cookie 和 token。
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            String authId = AppPrefs.getAuthId();
                            String tokenId = AppPrefs.getUserToken();
                            Request.Builder requestBuilder = chain.request().newBuilder();
                            StringBuilder cookies = new StringBuilder();
                            // Joins every saved account cookie with a trailing ';', e.g. [a=1,
                            // b=2] gives "a=1;b=2;", so the UA id can be appended directly after.
                            for (int i = 0; i < ApiManager.mAccountCookies.size(); i++) {
                                cookies.append(ApiManager.mAccountCookies.get(i)).append(";");
                            }
                            // Substring test over the joined text: the X-UAId cookie built from
                            // getAuthId is added only when no saved cookie already carries X-UAId.
                            if (!cookies.toString().contains("X-UAId")) {
                                cookies.append("X-UAId=").append(authId);
                            }
                            requestBuilder.addHeader("Cookie", cookies.toString());
                            requestBuilder.addHeader("X-CompanyId", AppPrefs.getCompanyId());
                            requestBuilder.addHeader("X-AppId", "*");
                            // The token header is left out entirely while no token is stored.
                            if (tokenId != null) {
                                requestBuilder.addHeader("X-TokenId", tokenId);
                            }
                            requestBuilder.addHeader("appVersion", AppConfig.getAppVersion());
                            requestBuilder.addHeader("accept", "application/json");
                            return chain.proceed(requestBuilder.build());
                        }
                    })
                    .build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(hubUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            hub = retrofit.create(MessageHubApi.class);
        }
        return hub;
    }

    /**
     * 断开连接：丢弃当前会话的连接，之后的调用按新的会话重新连接。发出 true 后结束。
     */
    public Observable<Boolean> stopConnection() {
        // defer holds back the clearing until subscription, so calling stopConnection without
        // subscribing leaves the connection in place.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // Same lock as getHub, so a rebuild in progress finishes before the hub is
                // dropped.
                synchronized (SignalRConnection.this) {
                    hub = null;
                }
                return Observable.just(true);
            }
        });
    }
}
