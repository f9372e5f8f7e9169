package com.taldanix.yjj.ntv.ui.guide;

import android.content.Intent;
import android.os.Bundle;

import com.taldanix.yjj.ntv.ui.ISplashView;
import com.taldanix.yjj.ntv.ui.account.LoginActivity;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.util.AppPrefs;

/**
 * 启动页：引导页还没看过时打开引导页，否则打开登录界面。
 */
public class SplashActivity extends BaseActivity implements ISplashView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, AppPrefs.isGuideShown() ? LoginActivity.class : GuideActivity.class));
        finish();
    }
}
