/*
 * Singleton that lazily builds one Retrofit service per backend area and caches it, each on its
 * own OkHttpClient. Each client has a header interceptor and a logging interceptor, and the task
 * client adds OtherLoginInterceptor. The static cookie list is shared state: the account client's
 * response interceptor replaces it from set-cookie headers, and the account, common, task and
 * wallet clients send it as the Cookie header. Most header values and base URLs are read from
 * AppPrefs when a service is built, so the lifecycle methods null the cached services to force the
 * next getter to rebuild with current values.
 */
package com.taldanix.yjj.ntv.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldanix.yjj.ntv.util.AppConfig;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.http.account.AccountApi;
import com.taldanix.yjj.ntv.http.base.CommonApi;
import com.taldanix.yjj.ntv.account.OtherLoginInterceptor;
import com.taldanix.yjj.ntv.http.interceptor.HttpLoggingInterceptor;
import com.taldanix.yjj.ntv.http.interceptor.ILogger;
import com.taldanix.yjj.ntv.http.task.TaskWrapperApi;
import com.taldanix.yjj.ntv.http.upload.UploadApi;
import com.taldanix.yjj.ntv.http.wallet.WalletApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 管理框架中的各类接口，其中还提供了管理网络层的日志的出口。
 *
 */

public class ApiManager {
    private static ApiManager instance;
    /**
     * Public and static, so it is shared by every client and outlives resets. Entries are
     * name=value strings written by the account client's response interceptor.
     */
    public static List<String> mAccountCookies = new ArrayList<>();

    private UploadApi uploadApi;
    private CommonApi commonApi;
    private TaskWrapperApi taskApi;
    private AccountApi accountApi;
    private WalletApi walletApi;
    private ILog logger;
    /**
     * Read when each client is built and passed to HttpLoggingInterceptor. Changing it afterwards
     * does not reach clients already cached until reset.
     */
    private ILogger outLogger;

    private ApiManager() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from creating two instances.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public void initNetLog(ILog iLogger) {
        this.logger = iLogger;
    }

    /**
     * Clears only the cached services, leaving cookies and loggers untouched. The next getter call
     * rebuilds its client and rereads AppPrefs.
     */
    private void reset() {
        uploadApi = null;
        commonApi = null;
        taskApi = null;
        accountApi = null;
        walletApi = null;
    }

    /**
     * Keeps the same list object when one exists and creates a new one only when it is null.
     */
    public void clearCookies() {
        if (mAccountCookies == null) {
            mAccountCookies = new ArrayList<>();
        } else {
            mAccountCookies.clear();
        }
    }

    /**
     * The server URL and token are captured once at build time, while the company id is read from
     * AppPrefs on every request. A new token is therefore not sent until reset forces a rebuild.
     */
    public AccountApi getAccountApi() {
        if (accountApi == null) {
            final String serverUrl = AppPrefs.getServerUrl();
            final String dToken = AppPrefs.getUserToken();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(60000, TimeUnit.MILLISECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder requestBuilder = request.newBuilder();
                            StringBuilder thisCook = new StringBuilder();
                            // Each stored cookie is followed by ";", so ["SID=abc","U=1"] becomes
                            // "SID=abc;U=1;". An empty list sends an empty Cookie value.
                            for (int i = 0; i < mAccountCookies.size(); i++) {
                                thisCook.append(mAccountCookies.get(i)).append(";");
                            }
                            requestBuilder.addHeader("X-CompanyId", AppPrefs.getCompanyId());
                            requestBuilder.addHeader("X-TokenId", dToken);
                            requestBuilder.addHeader("Cookie", thisCook.toString());
                            requestBuilder.addHeader("accept", "application/json");
                            requestBuilder.addHeader("X-AppId", "*");
                            requestBuilder.addHeader("appVersion", AppConfig.getAppVersion());
                            return chain.proceed(requestBuilder.build());
                        }
                    })
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Interceptors run in the order added, and each chain.proceed calls
                            // the next one. This one therefore sees the response after the first
                            // has added headers, and logging sees the final request.
                            okhttp3.Response response = chain.proceed(request);
                            try {
                                // Each set-cookie is cut at its first ";" to keep only name=value,
                                // so "SID=abc; Path=/" becomes "SID=abc". A header without ";" is
                                // kept whole.
                                List<String> headers = response.headers("set-cookie");
                                List<String> newList = new ArrayList<>();
                                for (String header : headers) {
                                    int end = header.indexOf(";");
                                    newList.add(end < 0 ? header : header.substring(0, end));
                                }
                                // The stored list is replaced, not merged. A response with no
                                // set-cookie header leaves it as it is, and a response that sets
                                // only some cookies drops the rest.
                                if (!newList.isEmpty()) {
                                    mAccountCookies.clear();
                                    mAccountCookies.addAll(newList);
                                }
                            } catch (Exception e) {
                                // 解析 set-cookie 失败时只打印异常，不中断请求
                                e.printStackTrace();
                            }
                            return response;
                        }
                    })
                    .addInterceptor(new HttpLoggingInterceptor("SEAL", outLogger))
                    .build();

            // Lenient Gson is used only for this service. The other services use the default
            // converter, so malformed JSON is tolerated only here.
            Gson mGson = new GsonBuilder().setLenient().create();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(serverUrl)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .build();
            accountApi = retrofit.create(AccountApi.class);
        }
        return accountApi;
    }

    /**
     * The arguments are used only on the first build. Later calls with a different URL, user agent
     * or token return the cached instance until reset.
     */
    public CommonApi getCommonApi(String baseUrl, String userAgent, String dTokenId) {
        if (commonApi == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder requestBuilder = request.newBuilder();
                            StringBuilder thisCook = new StringBuilder();
                            for (int i = 0; i < mAccountCookies.size(); i++) {
                                thisCook.append(mAccountCookies.get(i)).append(";");
                            }
                            requestBuilder.addHeader("Cookie", thisCook.toString());
                            requestBuilder.addHeader("X-TokenId", dTokenId);
                            // Removing before adding leaves a single User-Agent even when the
                            // request already carried one.
                            requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", userAgent);
                            // The common and upload clients send X-AppId "ISP"; the account, task
                            // and wallet clients send "*".
                            requestBuilder.addHeader("X-AppId", "ISP");
                            requestBuilder.addHeader("accept", "application/json");
                            return chain.proceed(requestBuilder.build());
                        }
                    })
                    .addInterceptor(new HttpLoggingInterceptor("SEAL", outLogger))
                    .build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            commonApi = retrofit.create(CommonApi.class);
        }
        return commonApi;
    }

    /**
     * Every header value and the base URL are captured from AppPrefs and AppConfig at build time.
     * Retry on connection failure is not set here, so OkHttp's default applies.
     */
    public TaskWrapperApi getTaskApi() {
        if (taskApi == null) {
            final String dsid = AppPrefs.getAuthId();
            final String userAgent = AppConfig.getUserAgent();
            final String finalServerUrl = AppPrefs.getServerUrl();
            final String dCompanyId = AppPrefs.getCompanyId();
            final String dTokenId = AppPrefs.getUserToken();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder requestBuilder = request.newBuilder();
                            StringBuilder thisCook = new StringBuilder();
                            for (int i = 0; i < mAccountCookies.size(); i++) {
                                thisCook.append(mAccountCookies.get(i)).append(";");
                            }
                            // X-UAId is appended only when the cookie text does not already
                            // contain that substring. For example, ["SID=abc"] with dsid "42"
                            // gives "SID=abc;X-UAId=42". A null dsid is appended as the text null.
                            if (!thisCook.toString().contains("X-UAId")) {
                                thisCook.append("X-UAId=").append(dsid);
                            }
                            requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", userAgent);
                            requestBuilder.addHeader("Cookie", thisCook.toString());
                            requestBuilder.addHeader("X-CompanyId", dCompanyId);
                            requestBuilder.addHeader("X-AppId", "*");
                            // The token header is omitted when the token is null, whereas the
                            // account client always adds it.
                            if (dTokenId != null) {
                                requestBuilder.addHeader("X-TokenId", dTokenId);
                            }
                            requestBuilder.addHeader("appVersion", AppConfig.getAppVersion());
                            requestBuilder.addHeader("accept", "application/json");
                            return chain.proceed(requestBuilder.build());
                        }
                    })
                    .addInterceptor(new OtherLoginInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor("SEAL", outLogger))
                    .build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(finalServerUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            taskApi = retrofit.create(TaskWrapperApi.class);
        }
        return taskApi;
    }

    /**
     * authCode and sysCode are captured from the first call only, and each header is omitted when
     * null. This client targets the upload server URL and sends no cookies.
     */
    public UploadApi getUploadApi(String authCode, String sysCode) {
        if (uploadApi == null) {
            final String finalServerUrl = AppPrefs.getUploadServerUrl();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder requestBuilder = request.newBuilder();
                            if (authCode != null) {
                                requestBuilder.addHeader("authCode", authCode);
                            }
                            if (sysCode != null) {
                                requestBuilder.addHeader("sysCode", sysCode);
                            }
                            requestBuilder.addHeader("accept", "application/json");
                            requestBuilder.addHeader("X-AppId", "ISP");
                            requestBuilder.addHeader("appVersion", AppConfig.getAppVersion());
                            return chain.proceed(requestBuilder.build());
                        }
                    })
                    .addInterceptor(new HttpLoggingInterceptor("SEAL", outLogger))
                    .build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(finalServerUrl)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            uploadApi = retrofit.create(UploadApi.class);
        }
        return uploadApi;
    }

    /**
     * Sends the same header set as the task client, but without OtherLoginInterceptor.
     */
    public WalletApi getWalletApi() {
        if (walletApi == null) {
            final String dsid = AppPrefs.getAuthId();
            final String userAgent = AppConfig.getUserAgent();
            final String finalServerUrl = AppPrefs.getServerUrl();
            final String dCompanyId = AppPrefs.getCompanyId();
            final String dTokenId = AppPrefs.getUserToken();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder requestBuilder = request.newBuilder();
                            StringBuilder thisCook = new StringBuilder();
                            for (int i = 0; i < mAccountCookies.size(); i++) {
                                thisCook.append(mAccountCookies.get(i)).append(";");
                            }
                            if (!thisCook.toString().contains("X-UAId")) {
                                thisCook.append("X-UAId=").append(dsid);
                            }
                            requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", userAgent);
                            requestBuilder.addHeader("Cookie", thisCook.toString());
                            requestBuilder.addHeader("X-CompanyId", dCompanyId);
                            requestBuilder.addHeader("X-AppId", "*");
                            if (dTokenId != null) {
                                requestBuilder.addHeader("X-TokenId", dTokenId);
                            }
                            requestBuilder.addHeader("appVersion", AppConfig.getAppVersion());
                            requestBuilder.addHeader("accept", "application/json");
                            return chain.proceed(requestBuilder.build());
                        }
                    })
                    .addInterceptor(new HttpLoggingInterceptor("SEAL", outLogger))
                    .build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(finalServerUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            walletApi = retrofit.create(WalletApi.class);
        }
        return walletApi;
    }

    /**
     * 在完成用户注册的时候调用
     */
    public void onNewUserRegister() {
        // Registration and logout behave the same: stored cookies are dropped, then every service
        // is rebuilt on next use.
        clearCookies();
        reset();
    }

    /**
     * 账户登出的时候调用
     */
    public void onUserLogout() {
        clearCookies();
        reset();
    }

    /**
     * 需要重新登录时调用，只重置各接口实例，保留Cookie
     */
    public void onUserReLogin() {
        // Cookies are kept, so rebuilt services still send the session cookies already held.
        reset();
    }

    /**
     * 当修改了服务器地址的时候调用
     */
    public void onServerUrlChanged() {
        // Because the getters reread the server URL on rebuild, the next call after this targets
        // the new address, starting with no cookies.
        reset();
        mAccountCookies.clear();
    }

    /**
     * Affects only clients built after this call, so set it before the first getter call or reset
     * afterwards.
     */
    public void setOutLogger(ILogger outLogger) {
        this.outLogger = outLogger;
    }
}
