/*
 * Application delegate loaded through the Tinker patching loader; it wires up the app's global
 * services at startup. onBaseContextAttached installs patching support, runs AppInitializer,
 * installs MultiDex and routes network logs to the logger. onCreate then stores the static
 * instance and sets up networking, crash reporting and upgrades, text-to-speech, another SDK, log
 * uploading, push and the database, in that order. Static accessors then hand out API clients, the
 * app context and a debug-log helper to the rest of the app. Lazy getters rebuild the database
 * session or SharedPreferences if they are still null.
 */
package com.taldanix.yjj.ntv;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.logger.Logger;
import com.taldanix.yjj.ntv.db.dao.DaoMaster;
import com.taldanix.yjj.ntv.db.dao.DaoSession;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.ILog;
import com.taldanix.yjj.ntv.http.account.AccountApi;
import com.taldanix.yjj.ntv.http.base.CommonApi;
import com.taldanix.yjj.ntv.http.interceptor.ILogger;
import com.taldanix.yjj.ntv.http.task.TaskWrapperApi;
import com.taldanix.yjj.ntv.http.upload.UploadApi;
import com.taldanix.yjj.ntv.http.wallet.WalletApi;
import com.taldanix.yjj.ntv.skyeye.LogUploader;
import com.taldanix.yjj.ntv.speech.SpeechEngine;
import com.taldanix.yjj.ntv.speech.SpeechManager;
import com.taldanix.yjj.ntv.upgrade.DeviceIdHelper;
import com.taldanix.yjj.ntv.upgrade.UpgradeManager;
import com.taldanix.yjj.ntv.util.AppConfig;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.sdk.init.SdkInitializer;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.ApplicationLike;

import java.util.Arrays;
import java.util.List;

/**
 * 应用全局对象
 */
public class AppLike extends ApplicationLike {
    private DaoSession daoSession;
    /**
     * Static so the static API accessors can use it; they also load it lazily if initNet has not
     * run.
     */
    private static ApiManager apiManager;
    private SharedPreferences sharedPreferences;
    private SpeechManager defaultManager;
    private static AppLike instance;
    /**
     * Public mutable flag left for other classes to set and read.
     */
    public static boolean isAppForeground = false;

    /**
     * Called by the speech engine after init; on failure a short toast tells the user speech
     * playback is unsupported.
     */
    private SpeechManager.InitListener callback = new SpeechManager.InitListener() {
        @Override
        public void onInit(int code, boolean isSuccess) {
            if (!isSuccess) {
                Toast.makeText(getApplication().getApplicationContext(), "您的设备不支持语音播报功能！", Toast.LENGTH_SHORT).show();
            } else {
                // Until this runs, getInitializedTTSManager returns null.
                defaultManager = SpeechEngine.getInstance();
                log("讯飞TTS集成成功");
            }
        }
    };

    /**
     * Null until onCreate has run.
     */
    public static AppLike getInstance() {
        return instance;
    }

    /* 初始化接口列表，整个APP唯一的接口实例请在这里依序声明控制 */

    public static TaskWrapperApi api() {
        if (apiManager == null) {
            apiManager = ApiManager.getInstance();
        }
        return apiManager.getTaskApi();
    }

    public static AccountApi accountApi() {
        if (apiManager == null) {
            apiManager = ApiManager.getInstance();
        }
        return apiManager.getAccountApi();
    }

    public static UploadApi uploadApi() {
        if (apiManager == null) {
            apiManager = ApiManager.getInstance();
        }
        // Upload token and host are read from preferences on every call, so new values apply to
        // the next client handed out.
        return apiManager.getUploadApi(AppPrefs.getUploadToken(), AppPrefs.getUploadHost());
    }

    public static CommonApi commonApi() {
        if (apiManager == null) {
            apiManager = ApiManager.getInstance();
        }
        // Server URL, client info and token are read fresh on every call.
        return apiManager.getCommonApi(AppPrefs.getServerUrl(), AppConfig.getClientInfo(), AppPrefs.getToken());
    }

    public static WalletApi walletApi() {
        if (apiManager == null) {
            apiManager = ApiManager.getInstance();
        }
        return apiManager.getWalletApi();
    }

    public AppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Patching support is installed before any other startup work in this method.
        Beta.installTinker(this);
        AppInitializer.getInstance().init(base);
        MultiDex.install(base);
        // Network log messages are passed on to log, which ignores the level.
        ApiManager.getInstance().initNetLog(new ILog() {
            @Override
            public void onLog(int level, String message) {
                log(message);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because configBugly and configJPush call getAppContext, which dereferences
        // instance.
        instance = this;
        initNet();
        configBugly();
        initSpeech();
        SdkInitializer.init(getApplication());
        LogUploader.init(getApplication());
        configJPush();
        // If database setup fails here, getDBSession tries again on first use.
        initDb();
        log("Application start succeeded");
    }

    /**
     * Upgrade and patch options are set on Beta before Bugly.init runs at the end, since init is
     * called with the strategy built here.
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void configBugly() {
        /*** 设置是否自动初始化升级模块 */
        Beta.autoInit = true;
        /*** 关闭自动检查更新 */
        Beta.autoCheckUpgrade = false;
        /*** 设置检查更新的间隔周期（单位为毫秒） */
        Beta.upgradeCheckPeriod = 2 * 60 * 1000L;
        /*** 设置通知栏大图标 */
        Beta.largeIconId = R.mipmap.ic_launcher;
        /*** 设置状态栏小图标 */
        Beta.smallIconId = R.mipmap.ic_launcher;
        /*** 设置安装包存储目录 */
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        /*** 显示被中断的升级策略 */
        Beta.showInterruptedStrategy = true;
        /*** 更新监听器 */
        Beta.upgradeStateListener = UpgradeManager.getInstance().getUpgradeStateListener();
        Beta.downloadListener = new DownloadListener() {
            // 下载进度
            @Override
            public void onReceive(DownloadTask downloadTask) {
                log("有新的安装包，正在自动下载。。。");
            }

            // 下载完成
            @Override
            public void onCompleted(DownloadTask downloadTask) {
                log("安装包下载完成.");
                // A finished download is installed right away from its saved file.
                Beta.installApk(downloadTask.getSaveFile());
            }

            // 下载失败
            @Override
            public void onFailed(DownloadTask downloadTask, int code, String message) {
                log("安装包下载失败");
            }
        };
        // 热更新开关
        Beta.enableHotfix = true;
        // 自动下载补丁
        Beta.canAutoDownloadPatch = true;
        Beta.canAutoPatch = true;
        // 不提醒用户重启
        Beta.canNotifyUserRestart = false;
        // 补丁监听器
        Beta.betaPatchListener = UpgradeManager.getInstance().getBetaPatchListener();
        // bugly设置
        DeviceIdHelper helper = new DeviceIdHelper(getAppContext());
        String deviceId = helper.getDeviceId();
        log("DeviceId : " + deviceId);
        // 获取当前包名
        String packageName = getApplication().getPackageName();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplication().getApplicationContext());
        // 设置程序的版本号
        strategy.setAppVersion("2.2.0");
        // 设置程序的包名
        strategy.setAppPackageName(packageName);
        if (!StringUtils.isEmpty(AppPrefs.getUserId())) {
            CrashReport.setUserId(AppPrefs.getUserId());
        }
        // 开发版设备
        List<String> developDevices = Arrays.asList(getApplication().getResources().getStringArray(R.array.develop_device));
        // Marks this device as a development device when its id appears in the develop_device
        // string array.
        Bugly.setIsDevelopmentDevice(getApplication(), developDevices.contains(deviceId));
        if (!StringUtils.isEmpty(AppPrefs.getUserId())) {
            CrashReport.setUserId(AppPrefs.getUserId());
        }
        Bugly.init(getApplication().getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void configJPush() {
        // 关闭调试模式
        JPushInterface.setDebugMode(false);
        // 极光推送初始化
        JPushInterface.init(getApplication().getApplicationContext());
        // Push is resumed and an alias set to the user id only when a user id is stored; the 0 is
        // the sequence number for the alias call.
        if (!StringUtils.isEmpty(AppPrefs.getUserId())) {
            JPushInterface.resumePush(getAppContext());
            JPushInterface.setAlias(getAppContext(), 0, AppPrefs.getUserId());
        }
    }

    private void initDb() {
        try {
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(getApplication()
                    .getApplicationContext(), "jienor_master_app.db", null);
            daoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
        } catch (Exception e) {
            // The exception is printed and logged but not rethrown, so startup continues with
            // daoSession null.
            e.printStackTrace();
            log("An error occurred while initializing database :" + e);
        }
    }

    /**
     * Sets the shared ApiManager and sends its output through log.
     */
    private static void initNet() {
        apiManager = ApiManager.getInstance();
        apiManager.setOutLogger(new ILogger() {
            @Override
            public void log(String logStr) {
                AppLike.log(logStr);
            }
        });
    }

    private void initSpeech() {
        // 初始化讯飞语音
        SpeechUtility.createUtility(getApplication().getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");
        SpeechEngine.getInstance().setInitListener(callback);
        // The listener is attached before init so the result callback is not missed.
        SpeechEngine.getInstance().init();
    }

    public static void log(String msg) {
        // Every log call goes to the logger at debug level.
        Logger.d(msg);
    }

    public static boolean isDevelopDevice() {
        // Same device-id check as in configBugly; needs onCreate to have run, since getAppContext
        // uses instance.
        DeviceIdHelper helper = new DeviceIdHelper(getAppContext());
        String deviceId = helper.getDeviceId();
        log("DeviceId : " + deviceId);
        List<String> developDevices = Arrays.asList(getAppContext().getResources().getStringArray(R.array.develop_device));
        return developDevices.contains(deviceId);
    }

    public DaoSession getDBSession() {
        // Opens the same database file as initDb; if this attempt also fails, null is returned and
        // the next call tries again.
        if (daoSession == null) {
            try {
                DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(getApplication()
                        .getApplicationContext(), "jienor_master_app.db", null);
                daoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
            } catch (Exception e) {
                e.printStackTrace();
                log("An error occurred while initializing database :" + e);
            }
        }
        return daoSession;
    }

    public SharedPreferences getSP() {
        if (sharedPreferences == null) {
            // Private preferences file, created on first request and cached afterwards.
            sharedPreferences = getApplication().getSharedPreferences("sp_yjj", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public SpeechManager getInitializedTTSManager() {
        return defaultManager;
    }

    public static Context getAppContext() {
        return instance.getApplication().getApplicationContext();
    }
}
