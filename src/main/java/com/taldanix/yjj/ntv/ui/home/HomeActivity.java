/*
 * Runs the app's main screen, which swaps an order fragment and a "me" fragment under a toolbar
 * whose search item appears only on the order tab. onCreate registers with EventBus, builds the
 * views, starts the presenter, opens the order tab and asks for storage permission. When
 * onInitSuccess is called, it installs patch and upgrade listeners, checks for upgrades five
 * seconds later and checks the user's authorization status. A found full upgrade is downloaded by
 * DownloadService, and its DownloadCompleteEvent leads to a one-time install dialog while the
 * screen is visible. Incoming business messages refresh the unread count, post a notification by
 * queue id and are spoken through TTSService.
 */
package com.taldanix.yjj.ntv.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.util.NotificationHelper;
import com.taldanix.yjj.ntv.general.AccountManager;
import com.taldanix.yjj.ntv.general.data.ApiClient;
import com.taldanix.yjj.ntv.general.data.ApiResponse;
import com.taldanix.yjj.ntv.general.data.CacheKeys;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.signalR.event.MessageEvent;
import com.taldanix.yjj.ntv.signalR.event.MessageReadEvent;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.speech.SpeechManager;
import com.taldanix.yjj.ntv.speech.TTSService;
import com.taldanix.yjj.ntv.account.event.AutoLoginFailedEvent;
import com.taldanix.yjj.ntv.ui.account.LoginActivity;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.home.search.SearchOrderActivity;
import com.taldanix.yjj.ntv.ui.me.auth.AuthActivity;
import com.taldanix.yjj.ntv.ui.message.NoteActivity2;
import com.taldanix.yjj.ntv.ui.message.NoticeActivity;
import com.taldanix.yjj.ntv.ui.message.OrderMsgActivity;
import com.taldanix.yjj.ntv.upgrade.DownloadCompleteEvent;
import com.taldanix.yjj.ntv.upgrade.DownloadService;
import com.taldanix.yjj.ntv.upgrade.UpgradeCallback;
import com.taldanix.yjj.ntv.upgrade.UpgradeDialog;
import com.taldanix.yjj.ntv.upgrade.UpgradeManager;
import com.seal.jienorlib.utils.StatusBarUtil;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.setting.SettingRequest;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

// 主页面
public class HomeActivity extends BaseActivity implements IHomeView {
    /**
     * The fields hold the instances created in initViews, or the fragments the fragment manager
     * restored; switchTab replaces either one with a new instance when it is not added.
     */
    private HomeFragment orderFragment;
    private MeFragment meFragment;
    private Toolbar homeToolbar;
    private TextView titleText;
    /**
     * Set by switchTab and read by onCreateOptionsMenu to decide whether the search item is
     * visible.
     */
    private boolean showSearch = false;
    /**
     * Both dialogs are built on first use and then reused, so their text and buttons are fixed
     * when first created.
     */
    private AlertDialog authDialog, warningDialog;
    /**
     * Set by onDownloaded after a successful download; while it is null, showUpgradeDialog returns
     * without showing anything.
     */
    private File apkFile;
    private UpgradeDialog upgradeDialog;
    /**
     * True between onResume and onStop; onDownloaded shows the upgrade dialog at once only while
     * this is set, otherwise onResume shows it later.
     */
    private boolean visible;
    /**
     * Created on the first message and reused for every later one; onDestroy stops the service
     * through it.
     */
    private Intent ttsIntent;
    private SpeechManager ttsManager;
    /**
     * The order item shows the toolbar and opens position 1, and the me item hides the toolbar and
     * opens position 3; any other id returns false, so that item is not selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            boolean flag = true;
            switch (item.getItemId()) {
                case R.id.item_order:
                    homeToolbar.setVisibility(View.VISIBLE);
                    switchTab(1);
                    break;
                case R.id.item_me:
                    homeToolbar.setVisibility(View.GONE);
                    switchTab(3);
                    break;
                default:
                    flag = false;
                    break;
            }
            return flag;
        }
    };

    /**
     * Title put into the toolbar's title view whenever the order tab is opened.
     */
    public String pendingLabel = "待预约";

    /**
     * Hides the other fragment and shows or adds the target in one transaction. A fragment that is
     * not added is replaced by a new instance added to R.id.content, while an added one is only
     * shown. Positions 2 and 3 both open the me tab, and any other value commits an empty
     * transaction.
     */
    private void switchTab(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (position) {
            case 1:
                // Set before invalidateOptionsMenu below, so the rebuilt menu shows the search
                // item on this tab.
                showSearch = true;
                titleText.setText(pendingLabel);
                findViewById(R.id.divider).setVisibility(View.VISIBLE);
                // The order tab takes the toolbar background color for the status bar, while the
                // me tab uses a fixed blue with the opposite flag.
                StatusBarUtil.setStatusBarColorDefault(this, getResources().getColor(R.color.custom_toolbar_bg), true);
                ft.hide(meFragment);
                if (!orderFragment.isAdded()) {
                    ft.remove(orderFragment);
                    orderFragment = new HomeFragment();
                    ft.add(R.id.content, orderFragment, "TaskFragment");
                }else {
                    ft.show(orderFragment);
                }
                break;
            case 3:
            case 2:
                showSearch = false;
                findViewById(R.id.divider).setVisibility(View.GONE);
                StatusBarUtil.setStatusBarColorDefault(this, Color.parseColor("#3D9AE8"), false);
                ft.hide(orderFragment);
                if (!meFragment.isAdded()) {
                    ft.remove(meFragment);
                    meFragment = new MeFragment();
                    ft.add(R.id.content, meFragment, "TaskFragment");
                }else {
                    ft.show(meFragment);
                }
                break;
            default:
                //do nothing
                break;
        }
        // Makes onCreateOptionsMenu run again so the search item follows the new showSearch value.
        invalidateOptionsMenu();
        // commitAllowingStateLoss lets the switch go through even after instance state has been
        // saved, such as from a late callback; such a switch is not kept if the activity is
        // recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * The first call builds a non-cancelable dialog with the given text, and later calls reuse it,
     * so it keeps showing the first message it received.
     */
    private void showWarningDialog(String content) {
        if (warningDialog == null) {
            warningDialog = new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("警告")
                    .setMessage(content)
                    .setCancelable(false)
                    .setPositiveButton("知道了", null).create();
            // Replaces the positive button's null listener with one that clears the logged-in flag
            // and opens LoginActivity with NEW_TASK and CLEAR_TASK, which removes this activity
            // and the rest of its task.
            warningDialog.setButton(AlertDialog.BUTTON_POSITIVE, "知道了",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            AppPrefs.setLoggedIn(false);
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            HomeActivity.this.startActivity(intent);
                        }
                    });
        }

        // Showing only when it is not already on screen keeps repeated events from stacking
        // dialogs.
        if (warningDialog != null && !warningDialog.isShowing()) {
            warningDialog.show();
        }
    }

    //申请存储权限
    private void checkPermissions() {

        // Asks for read and write external storage at startup; granting does nothing more here,
        // because downloadUpgrade asks for the same permissions again before it downloads.
        try {
            //自定义权限请求Rationale。
            com.yanzhenjie.permission.Rationale<List<String>> rationale = new com.yanzhenjie.permission.Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                    // 这里使用一个Dialog询问用户是否继续授权。
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle("提示")
                            .setMessage("程序请求存储权限用于检查和下载更新，拒绝授权将导致更新失败！")
                            .setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // execute continues the system permission request, and cancel
                                    // below ends it as a denial.
                                    executor.execute();
                                }
                            })
                            .setNegativeButton("拒绝授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    executor.cancel();
                                }
                            })
                            .create()
                            .show();
                }                   };
            //发起请求。
            com.yanzhenjie.permission.AndPermission
                    .with(this).runtime()
                    .permission(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .rationale(rationale)
                    .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                        }
                    })
                    .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // The always-denied check here covers the location and phone-state
                            // permissions listed, not the storage ones just requested.
                            if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(
                                    HomeActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                                    android.Manifest.permission.READ_PHONE_STATE)) {
                                // 将用户引导到系统设置页面。
                                final SettingRequest setting = com.yanzhenjie.permission.AndPermission.with(HomeActivity.this).runtime().setting();
                                new AlertDialog.Builder(HomeActivity.this).setTitle("提示")
                                        .setMessage("程序请求存储权限用于检查和下载更新，拒绝授权将导致更新失败！")
                                        .setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Opens the system settings page for this app, with
                                                // request code 0.
                                                setting.start(0);
                                            }
                                        })
                                        .setNegativeButton("拒绝授权", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // 不进入设置页面
                                            }
                                        });
                            }
                        }
                    })
                    .start();
        } catch (Exception e) {
            // Any exception from building or starting the request is logged so onCreate can still
            // finish.
            AppLike.log("failed to request permissions : storage "+e);
            e.printStackTrace();
        }
    }

    /**
     * createPresenter in this class returns a HomePresenter, which this cast relies on.
     */
    private void initPresenter() {
        ((HomePresenter) presenter).init();
    }

    /**
     * Must run before switchTab, which uses titleText and both fragment fields. The toolbar's own
     * title is blanked because titleText shows the screen title.
     */
    private void initViews() {
        homeToolbar = (Toolbar) findViewById(R.id.home_toolbar);
        homeToolbar.setTitle("");
        titleText = (TextView) findViewById(R.id.toolbar_title_id);
        setSupportActionBar(homeToolbar);
        BottomNavigationView nav = (BottomNavigationView) findViewById(R.id.navigation);
        nav.setOnNavigationItemSelectedListener(navigationListener);
        orderFragment = new HomeFragment();
        meFragment = new MeFragment();
        // After a recreation the restored fragments are kept, so no second copy is added over them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) orderFragment = (HomeFragment) fragment;
            if (fragment instanceof MeFragment) meFragment = (MeFragment) fragment;
        }
    }

    /**
     * Loads master data under the cache key built from "masterData". On success, an approval
     * status id of "auth1" or "auth4" opens the authorization prompt, while other ids and failed
     * responses do nothing.
     */
    private void checkAuthStatus() {
        String key = CacheKeys.build("masterData");
        ApiClient.getInstance()
                .load(key, MasterDataRes.class)
                .subscribe(new rx.functions.Action1<ApiResponse<MasterDataRes>>() {
                    @Override
                    public void call(ApiResponse<MasterDataRes> res) {
                        if (res.isSuccess()) {
                            String authStatus = res.getData().getUidata().getFapprovestatus().getId();
                            if (authStatus.equals("auth1") || authStatus.equals("auth4")) {
                                AppLike.log("user not auth,show alert dialog");
                                showAuthDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Reached through the IHomeView interface; it starts the patch, upgrade and authorization work
     * that needs initialization to be finished.
     */
    @Override
    public void onInitSuccess() {
        AppLike.log("onInitSuccess");

        //设置补丁相关回调
        UpgradeManager.getInstance().setPatchListener(new UpgradeManager.PatchListener() {
            @Override
            public void onPatchRollback() {
                AppLike.log("patch was rolled back");
            }

            @Override
            public void onDownloadProgress(long progress, long total) {
                AppLike.log("Patch downloading...");
            }

            @Override
            public void onPatchReceived(String filePath) {
                AppLike.log("received new patch: " + filePath);
            }

            @Override
            public void onDownloadSuccess(String filePath) {
                AppLike.log("Download patch Success");
                //下载成功后，删除残留的.retry文件
                File retryFile = new File(SharePatchFileUtil.getPatchDirectory(HomeActivity.this), "patch.retry");
                if (retryFile.exists()) {
                    AppLike.log("new patch file downloaded while retryFile exists ,delete it");
                    SharePatchFileUtil.safeDeleteFile(retryFile);
                }
            }

            @Override
            public void onDownloadFailure(String filePath) {
                AppLike.log("ERROR occurred while download patch :" + filePath);
            }

            @Override
            public void onApplySuccess(String filePath) {
                AppLike.log(" patch apply succeed: " + filePath);

                //在合成补丁apk成功后，自动删除掉临时apk
                File tmpPatchApk = new File(getApplicationInfo().dataDir,"app_tmpPatch/tmpPatch.apk");
                AppLike.log("pathFilePath: "+tmpPatchApk.getAbsolutePath());
                if (tmpPatchApk.exists()) {
                    boolean deleted = tmpPatchApk.delete();
                    AppLike.log("delete the patch file: "+deleted);
                }
            }

            @Override
            public void onApplyFailure(String filePath) {
                AppLike.log("patch apply FAILED: " + filePath);

            }
        });

        //设置自升级相关回调
        UpgradeManager.getInstance().setUpgradeListener(new UpgradeManager.UpgradeListener() {
            @Override
            public void onNoUpgrade() {
            }

            @Override
            public void onUpgradeFound(UpgradeInfo info) {
                AppLike.log("new version found: " + info.versionName + "  " + info.newFeature + " " + info.updateType);
                // Type 1 downloads a full apk and prepares the install dialog, type 3 re-applies a
                // leftover patch, and other types are only logged.
                switch (info.updateType) {
                    case 1:
                        AppLike.log("检查到新版本");
                        //下载新版本apk
                        downloadUpgrade(info.apkUrl, info.fileSize);
                        //获取弹窗文本内容
                        long size = info.fileSize;
                        String name = info .versionName;
                        String changelog = info.newFeature;
                        // The size is cast to float before dividing by 1048576, so fractions
                        // survive: 1572864 bytes gives 1.5 rather than 1, and 10485760 bytes gives
                        // 10.0 in the formatted string.
                        String sizeText = String.format(getResources().getString(R.string.upgrade_version_size), name, (float) size / (1024 * 1024));
                        upgradeDialog = UpgradeDialog.newInstance(changelog, sizeText, "立即安装");
                        // The dialog is only prepared here; showUpgradeDialog displays it after
                        // DownloadCompleteEvent has supplied apkFile.
                        upgradeDialog.attach(HomeActivity.this);
                        break;
                    case 3:
                        //判断是否需要重新应用临时补丁文件
                        File tmpPatchFile = new File(getApplicationInfo().dataDir,"app_tmpPatch/tmpPatch.apk");
                        if (tmpPatchFile.exists()) {
                            AppLike.log("temp patch file is still there,an error may have occurred while applying patch,now we're trying to re-apply");
                            //手动调用接口
                            Beta.applyDownloadedPatch();
                        }
                        break;
                }
            }
        });

        // Handler() uses the looper of the thread that calls onInitSuccess, and the check starts
        // 5000 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //开始检查升级
                Beta.checkUpgrade(true, true);
            }
        }, 5000);
        // Unlike the upgrade check, the authorization check starts right away.
        checkAuthStatus();
    }

    /**
     * Shows the install dialog at most once, and only after apkFile is known and onUpgradeFound
     * has built a dialog that is not yet added. It is called from onResume and from onDownloaded
     * while the screen is visible. Installing uses the stored apkFile.
     */
    private void showUpgradeDialog() {
        if (upgradeShown || apkFile == null) {
            return;
        }
        AppLike.log("新版本apk包下载完成，即将显示升级对话框");
        if (upgradeDialog != null && !upgradeDialog.isAdded()) {
            upgradeDialog.setCallback( new UpgradeCallback() {
                @Override
                public void onInstall() {
                    //安装更新
                    Beta.installApk(apkFile);
                }
            });
            upgradeDialog.show(getSupportFragmentManager(), "UPGRADE");
            // Never reset in this class, so the dialog does not come back for this activity
            // instance, even if it is dismissed.
            upgradeShown = true;
        }
    }


    /**
     * Asks for storage permission, then starts DownloadService with the url, size and
     * Beta.storageDir path as extras. The service's result comes back as a DownloadCompleteEvent
     * that onDownloaded handles.
     */
    public void downloadUpgrade(final String url, final long fileSize) {
        //自定义权限请求Rationale。
        com.yanzhenjie.permission.Rationale<List<String>> rationale = new com.yanzhenjie.permission.Rationale<List<String>>() {
            @Override
            public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                // 这里使用一个Dialog询问用户是否继续授权。
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("提示")
                        .setMessage("程序请求存储权限用于下载更新包，拒绝授权将导致更新失败！")
                        .setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.execute();
                            }
                        })
                        .setNegativeButton("拒绝授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.cancel();
                            }
                        })
                        .create()
                        .show();
            }                   };
        //发起请求。
        com.yanzhenjie.permission.AndPermission
                .with(this).runtime()
                .permission(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(rationale)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent it = new Intent(HomeActivity.this, DownloadService.class);
                        File storage = Beta.storageDir;
                        // A null or missing storage directory starts no download and only shows a
                        // toast, so no DownloadCompleteEvent follows.
                        if (storage != null && (storage.exists())) {
                            String dir = storage.getAbsolutePath();
                            AppLike.log("download apk file dir: " + dir);
                            it.putExtra("apkUrl", url);
                            it.putExtra("fileSize", fileSize);
                            it.putExtra("parentDir", dir);
                            startService(it);
                        } else {
                            Toast.makeText(HomeActivity.this, "安装包下载目录不存在！", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The denial path works like the one in checkPermissions, including the
                        // same set of permissions in the check.
                        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(
                                HomeActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.READ_PHONE_STATE)) {
                            // 将用户引导到系统设置页面。
                            final SettingRequest setting = com.yanzhenjie.permission.AndPermission.with(HomeActivity.this).runtime().setting();
                            new AlertDialog.Builder(HomeActivity.this).setTitle("提示")
                                    .setMessage("程序请求存储权限用于下载更新包，拒绝授权将导致更新失败,是否继续授权？")
                                    .setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            setting.start(0);
                                        }
                                    })
                                    .setNegativeButton("拒绝授权", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 不进入设置页面
                                        }
                                    });
                        }
                    }
                })
                .start();
    }

    /**
     * Built once as a non-cancelable prompt. "No" only dismisses it, while "yes" dismisses it and
     * opens AuthActivity; later calls reuse the same dialog.
     */
    private void showAuthDialog() {
        if (authDialog == null) {
            authDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您还没有认证，是否立即去认证？")
                    .setCancelable(false)
                    .setNegativeButton("否", null)
                    .setPositiveButton("是", null)
                    .create();
            authDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "否",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            authDialog.setButton(AlertDialog.BUTTON_POSITIVE, "是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            HomeActivity.this.startActivity(new Intent
                                    (HomeActivity.this, AuthActivity.class));
                        }
                    });
        }
        if (authDialog != null && !authDialog.isShowing()) {
            authDialog.show();
        }
    }

    /**
     * The activity is passed both as the context and as the IHomeView that receives onInitSuccess.
     */
    @Override
    public BasePresenter createPresenter() {
        return new HomePresenter(this,this);
    }

    /**
     * Because the subscription is sticky, a login failure posted before onCreate registers is
     * still delivered on registration. Removing the sticky event stops it from being delivered
     * again to later registrations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAutoLoginEvent(AutoLoginFailedEvent event) {
        AppLike.log("HomeActivity has received the AutoLoginFailed event");
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        //自动登录失败，显示对话框提示用户并跳转到登录界面
        String message = event.getMessage();
        showWarningDialog(message);
    }

    @Override
    public void onBackPressed() {
        // The hardware back key is consumed by onKeyDown first, so it does not arrive here through
        // that path.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Registers before the views exist, so a pending sticky AutoLoginFailedEvent can be
        // delivered on the main thread during this call.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initViews();
        initPresenter();
        StatusBarUtil.setStatusBarTranslucent(this, true);
        // The order tab is opened at startup without going through the navigation listener.
        switchTab(1);
        checkPermissions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem item = menu.findItem(R.id.item_search);
        // showSearch is set by switchTab: the search item shows on the order tab only.
        if (showSearch) {
            item.setVisible(true);
        }else
            item.setVisible(false);
        // The menu is rebuilt each time switchTab calls invalidateOptionsMenu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ttsIntent != null) {
            // Only stops TTSService when a message has started it; unregistering below stops
            // further event delivery to this destroyed activity.
            stopService(ttsIntent);
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * With the default thread mode, this runs on the thread that posts the event. Failed downloads
     * are ignored, and a success while hidden waits for the next onResume.
     */
    @Subscribe
    public void onDownloaded(DownloadCompleteEvent event) {
        if (event.isSuccess()) {
            apkFile = event.getFile();
            if (visible) {
                showUpgradeDialog();
            }
        }
    }

    /**
     * Refreshes the unread count, then picks a notification by qid: "ydj_service" opens
     * OrderMsgActivity in a new task, "y-notice" NoteActivity2, and "y-alarm" NoticeActivity. All
     * three pass id 1. Other qids post no notification, but every subject is still passed to
     * speech.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent){
        AppLike.log("HomeActivity received business message");
        if (meFragment != null && meFragment.isAdded())
            meFragment.refreshUnreadCount();
        if (ttsManager == null)
            ttsManager = AppLike.getInstance().getInitializedTTSManager();
        Messages.DataBean dataBean = messageEvent.getData();
        if (dataBean.getQid().equals("ydj_service")) {
            Intent intent = new Intent(this, OrderMsgActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationHelper.showNotification(1, "消息", dataBean.getSubject(), intent);
        }else if (dataBean.getQid().equals("y-notice")) {
            Intent intent = new Intent(this, NoteActivity2.class);
            NotificationHelper.showNotification(1, "公告", dataBean.getSubject(), intent);
        }else if (dataBean.getQid().equals("y-alarm")){
            Intent intent = new Intent(this, NoticeActivity.class);
            NotificationHelper.showNotification(1, "提醒", dataBean.getSubject(), intent);
            // The "_hasAction" tag must be present as a Boolean, because the cast unboxes it
            // directly; when it is false, master data is refreshed.
            boolean hasAction = (boolean) dataBean.getTags().get("_hasAction");
            if (!hasAction) {
                // Subscribing starts the refresh, and both handlers ignore the result; the error
                // handler keeps a failure out of Rx's default error handling.
                AccountManager.getInstance().refreshMasterData()
                        .subscribe(new rx.functions.Action1<ResponseWrapper<MasterDataRes>>() {
                            @Override
                            public void call(ResponseWrapper<MasterDataRes> res) {
                                //do nothing
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                //do nothing
                            }
                        });
            }
        }

        //process TTS
        String msg = dataBean.getSubject();
        if (ttsIntent == null)
            ttsIntent = new Intent(this, TTSService.class);
        // The same intent is reused with only "msg" overwritten, and each startService hands the
        // new text to the running service.
        ttsIntent.putExtra("msg", msg);
        startService(ttsIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back moves the whole task to the background instead of the default handling, so
        // this activity stays alive rather than being finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            flag = true;
        } else
            flag = super.onKeyDown(keyCode, event);
        return flag;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_search:
                startActivity(new Intent(this, SearchOrderActivity.class));
                break;
            default:
                //do nothing;
                break;

        }
        // Returns true for every item, so items other than search are consumed without any action.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows an upgrade whose download finished while the screen was hidden; visible is set
        // afterwards, for later DownloadCompleteEvents.
        if (!upgradeShown)
            showUpgradeDialog();
        visible = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From here until the next onResume, onDownloaded only stores the file.
        visible = false;
    }

    /**
     * Runs on the posting thread and refreshes the unread count only when the me fragment is
     * added.
     */
    @Subscribe
    public void onUnreadCountChangedEvent(MessageReadEvent event) {
        if (meFragment != null && meFragment.isAdded())
            meFragment.refreshUnreadCount();
    }

    private boolean upgradeShown = false;
}
