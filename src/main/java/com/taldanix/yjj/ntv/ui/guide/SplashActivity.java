/*
 * Routes once per launch and then finishes, so Back from the next screen does not return here. The
 * checks run in a fixed order: guide, then logged-in home, then login. For the auto login this
 * activity serves as the login view, and its login callbacks do nothing.
 */
package com.taldanix.yjj.ntv.ui.guide;

import android.content.Intent;
import android.os.Bundle;

import com.taldanix.yjj.ntv.account.LoginContract;
import com.taldanix.yjj.ntv.account.AutoLoginPresenter;
import com.taldanix.yjj.ntv.ui.ISplashView;
import com.taldanix.yjj.ntv.ui.account.LoginActivity;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;
import com.taldanix.yjj.ntv.util.AppPrefs;

/**
 * 启动页：引导页还没看过时打开引导页；已登录时直接进入首页，密码登录的用户再用保存的账号密码重新登录
 * （失败时 AutoLoginPresenter 发出 AutoLoginFailedEvent，由首页提示并转到登录界面）；否则打开登录界面。
 */
public class SplashActivity extends BaseActivity implements ISplashView, LoginContract.ILoginView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppPrefs.isGuideShown()) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if (AppPrefs.isLoggedIn()) {
            startActivity(new Intent(this, HomeActivity.class));
            // 短信登录没有保存密码，沿用已保存的会话
            if (!AppPrefs.isSmsLogin()) {
                // Uses the account and password saved in AppPrefs, the same password
                // ResetPwdPresenter updates after a change.
                new AutoLoginPresenter(this).login(AppPrefs.getAccount(), AppPrefs.getPassword());
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Runs on every branch, including right after the auto login starts, so that login
        // finishes while this activity is already finishing.
        finish();
    }

    /**
     * 首页已经打开，启动页不显示登录进度。
     */
    @Override
    public void processSubmitting(String message, boolean isCancelable) {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginResult(boolean isSuccess, String message, String errorType) {
    }
}
