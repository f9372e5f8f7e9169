/*
 * Login by phone number and SMS code. The get-code button sends the phone to SmsLoginPresenter.
 * When the presenter calls setCodeButtonEnabled(true), a two-minute countdown starts that keeps
 * that button disabled. Login passes the trimmed phone and code to the presenter. On success,
 * AppPrefs records the login and the home screen opens on a cleared task. The focus listener swaps
 * field icons, and onDestroy cancels the countdown.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.account.LoginContract;
import com.taldanix.yjj.ntv.account.SmsLoginPresenter;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;

public class SmsLoginActivity extends BaseActivity implements LoginContract.ISMSLoginView {
    @BindView(R.id.title_account)
    ImageView title_account;
    @BindView(R.id.title_pwd)
    ImageView title_pwd;
    @BindView(R.id.et_sms)
    EditText et_sms;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.bt_get_sms)
    Button bt_get_sms;

    /**
     * Shared by both input fields and told apart by view id. The icon beside a field shows the
     * "_pre" image while it has focus and the "_def" image otherwise.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.et_account:
                    if (!hasFocus) {
                        title_account.setImageResource(R.mipmap.regsiter_phone_def);
                    } else {
                        title_account.setImageResource(R.mipmap.regsiter_phone_pre);
                    }
                    break;
                case R.id.et_sms:
                    if (!hasFocus) {
                        title_pwd.setImageResource(R.mipmap.regsiter_word_def);
                    } else {
                        title_pwd.setImageResource(R.mipmap.regsiter_word_pre);
                    }
                    break;
            }
        }
    };

    /**
     * 2-minute countdown with a tick each second. s is whole seconds left; the red span covers its
     * digits, e.g. the first three with 119 s left.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000 * 2, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the milliseconds, so 119 500 ms shows as 119.
            long s = millisUntilFinished / 1000;
            int len = String.valueOf(s).length();
            // count_down_hint is formatted with the seconds value; the red span assumes the number
            // starts the formatted text.
            String str = String.format(SmsLoginActivity.this.getResources().getString(R.string.count_down_hint), s);
            Spannable spannable = new SpannableString(str);
            spannable.setSpan(new ForegroundColorSpan(Color.RED),
                    0, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            bt_get_sms.setText(spannable);
            // Disabling on every tick keeps the button off for the whole countdown.
            bt_get_sms.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Only the timer's finish re-enables the button.
            bt_get_sms.setEnabled(true);
            bt_get_sms.setText("重新发送");
        }
    };

    private void initViews() {
        ButterKnife.bind(this);
        et_account.setOnFocusChangeListener(focusListener);
        et_sms.setOnFocusChangeListener(focusListener);
        // All three watcher callbacks are empty, so typing in the account field triggers nothing.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onLoginSuccess() {
        // The account saved is the field text as typed, without trimming.
        AppPrefs.setLoggedIn(true);
        AppPrefs.setAutoLogin(true);
        AppPrefs.setSmsLogin(true);
        AppPrefs.saveAccount(et_account.getText().toString());

        Intent intent=new Intent(this, HomeActivity.class);
        // Clearing the task means Back from the home screen cannot return to the login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置发送验证码按钮
     */
    @Override
    public void setCodeButtonEnabled(boolean enabled) {
        // false does nothing. true cancels any running countdown first, so the timer restarts from
        // the full two minutes.
        if (enabled) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void showPhoneNumber(String str) {
        Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取短信验证码
     */
    @OnClick(R.id.bt_get_sms)
    public void getSMSCode(View view) {
        // The phone is not trimmed here, unlike in login_sms, so only a truly empty field is
        // rejected.
        String phone = et_account.getText().toString();
        // Focus moves to the code field first, and back to the phone field only if the phone is
        // empty.
        et_sms.requestFocus();
        if (phone.isEmpty()) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            et_account.requestFocus();
        } else {
            ((SmsLoginPresenter) presenter).sendSmsCode(phone,"3415");
        }
    }

    @OnClick(R.id.bt_login)
    public void login_sms() {
        // Nothing is checked here; empty values go to the presenter, which reports problems
        // through showError.
        String phone = et_account.getText().toString().trim();
        String smsCode = et_sms.getText().toString().trim();
        ((SmsLoginPresenter) presenter).loginBySms(phone, smsCode);
    }

    @Override
    public BasePresenter createPresenter() {
        // Called by BaseActivity; the presenter it returns is cast to SmsLoginPresenter in the
        // click handlers.
        return new SmsLoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.backarrow_bar_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initViews binds the views and attaches the focus listener after setContentView has
        // inflated the layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
