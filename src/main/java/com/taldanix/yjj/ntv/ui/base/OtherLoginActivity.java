/*
 * Lets the user either log in again with saved credentials or back out. Cancel stops the shared
 * SignalR connection before closing, while login passes the stored account and password to
 * AutoLoginPresenter. The presenter answers through the ILoginView callbacks here: errors appear
 * as a short toast and success opens ResetPwdActivity.
 */
package com.taldanix.yjj.ntv.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.account.LoginContract;
import com.taldanix.yjj.ntv.account.AutoLoginPresenter;
import com.taldanix.yjj.ntv.signalR.SignalRConnection;
import com.taldanix.yjj.ntv.ui.account.ResetPwdActivity;
import com.taldanix.yjj.ntv.util.AppPrefs;

import rx.functions.Action1;

public class OtherLoginActivity extends BaseActivity implements LoginContract.ILoginView {

    /**
     * Built in onCreate with this activity as its view, so it exists before either button can be
     * pressed.
     */
    private AutoLoginPresenter loginPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_login);

        loginPresenter = new AutoLoginPresenter(this);
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity finishes in both the success and the error callback, so a failed
                // stop still closes the screen; it only waits until the stop observable reports
                // either way.
                SignalRConnection.getInstance().stopConnection().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean stopped) {
                        AppLike.log("client has stopped the connection");
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLike.log("client tried to stopped the connection but failed:　" + throwable.getMessage());
                        finish();
                    }
                });
            }
        });

        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Credentials are taken from AppPrefs rather than from any input on this screen.
                loginPresenter.login(AppPrefs.getAccount(), AppPrefs.getPassword());
            }
        });
    }

    @Override
    public void processError(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess() {
        // 账号曾在别处登录，密码可能已泄露：重新登录后接着修改密码
        startActivity(new Intent(this, ResetPwdActivity.class));
        finish();
    }

    @Override
    public void onLoginResult(boolean isSuccess, String message, String errorType) {

    }
}
