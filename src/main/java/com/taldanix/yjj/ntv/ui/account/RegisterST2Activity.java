/*
 * Second registration step, which collects a new password twice, checks it, and registers the
 * account through CompanyListPresenter. The phone number, activation code and company id and name
 * come from the launching Intent. A successful registration stores the company in AppPrefs, tells
 * ApiManager about the new user, and asks whether to log in now. "是" logs in with the same
 * password and "否" returns to LoginActivity. A successful login clears the task and opens
 * HomeActivity.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.account.CompanyListPresenter;
import com.taldanix.yjj.ntv.account.LoginContract;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.task.model.CompanyListRes;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;

/**
 * Receives register and login results from CompanyListPresenter through the
 * LoginContract.IRegisterView callbacks.
 */
public class RegisterST2Activity extends BaseActivity implements LoginContract.IRegisterView {

    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @BindView(R.id.et_set_pwd)
    EditText et_set_pwd;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.pwd_visibility)
    CheckBox cb_pwd;
    @BindView(R.id.confirm_pwd_visibility)
    CheckBox cb_confirm_pwd;

    /**
     * Comes from the "PhoneNumber" extra and is sent as both of the first two arguments of
     * register, and as the account for login.
     */
    private String phoneNumber;
    /**
     * Set by login() and reused by the "是" button in onRegisterResult, so that dialog logs in with
     * the same trimmed password.
     */
    private String password;
    /**
     * Both flags start true, so the submit button stays disabled until each password field has
     * received at least one character.
     */
    private boolean newPwdEmpty = true;
    private boolean confirmPwdEmpty = true;
    /**
     * Comes from the "ActiveCode" extra and is passed unchanged to register.
     */
    private String activeCode;
    private CompanyListPresenter companyListPresenter;
    /**
     * Comes from the "CompanyId" extra; it is sent with the registration and saved to AppPrefs
     * only when registration succeeds.
     */
    private String companyId;
    private String companyName;

    /**
     * 获取从上一页传来的数据
     */
    private void readIntentExtras() {
        // getStringExtra returns null for a missing key, so any of these four fields can be null
        // if the previous screen left that extra out.
        activeCode = this.getIntent().getStringExtra("ActiveCode");
        phoneNumber = this.getIntent().getStringExtra("PhoneNumber");
        companyId = this.getIntent().getStringExtra("CompanyId");
        companyName = this.getIntent().getStringExtra("CompanyName");
    }

    /**
     * 输入监听
     */
    private void setupWatchers() {
        // Binding must come first, because updateLoginButton and the watchers below use bt_login
        // and the password fields.
        ButterKnife.bind(this);

        // Both flags are still true here, so this call disables the button at start.
        updateLoginButton();
        et_set_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is not trimmed here, so a field holding only spaces counts as
                // non-empty; login() trims it and then rejects it.
                if (s.toString().isEmpty()) {
                    newPwdEmpty = true;
                } else {
                    newPwdEmpty = false;
                }
                updateLoginButton();
            }
        });

        et_confirm_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    confirmPwdEmpty = true;
                } else {
                    confirmPwdEmpty = false;
                }
                updateLoginButton();
            }
        });
    }

    /**
     * 更新登录按钮
     */
    private void updateLoginButton() {
        //两个输入框都不为空时才可点击
        if (!newPwdEmpty && !confirmPwdEmpty) {
            bt_login.setEnabled(true);
        } else {
            bt_login.setEnabled(false);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No base presenter; this screen calls companyListPresenter directly.
        return null;
    }

    /**
     * Part of IRegisterView; this screen never shows a company list, so it does nothing.
     */
    @Override
    public void showCompanyList(CompanyListRes res) {

    }

    @Override
    public void onLoginSuccess() {
        AppLike.log("login success in Registration");
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the home screen cannot
        // return to registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRegisterResult(boolean success) {
        // A failed registration shows nothing from this method.
        if (success) {
            AppPrefs.setCompanyId(companyId);
            AppPrefs.setCompanyName(companyName);

            // The success path saves the company first, so the stored id and name are in place
            // before the user logs in.
            ApiManager.getInstance().onNewUserRegister();
            AppLike.log("registration success!");
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("注册成功,是否立即登录")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // password was stored by login() before register was called, so this
                            // login uses the same trimmed value.
                            companyListPresenter.login(phoneNumber, password);
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(RegisterST2Activity.this, LoginActivity.class);
                            // CLEAR_TOP reuses a LoginActivity already in the task and finishes
                            // the activities above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    })
                    .create()
                    .show();

        }
    }

    /**
     * 提交
     */
    @OnClick(R.id.bt_login)
    public void login(View view) {
        // Both inputs are trimmed before checking. For example, " abc12 " becomes "abc12", whose
        // length of 5 is below 6, so it is rejected.
        password = et_set_pwd.getText().toString().trim();
        String confirmPwd = et_confirm_pwd.getText().toString().trim();
        // Checks run in order: empty, then shorter than 6, then mismatch. Each failure clears both
        // fields and puts focus back on the first one.
        if (StringUtils.isEmpty(password)) {
            Toast.makeText(this, "新密码不能为空！", Toast.LENGTH_SHORT).show();
            et_set_pwd.setText("");
            et_confirm_pwd.setText("");
            et_set_pwd.requestFocus();
        } else if (StringUtils.length(password) < 6) {
            Toast.makeText(this, "密码长度小于6！", Toast.LENGTH_SHORT).show();
            et_set_pwd.setText("");
            et_confirm_pwd.setText("");
            et_set_pwd.requestFocus();
        } else if (!StringUtils.equals(password, confirmPwd)) {
            Toast.makeText(this, "两次输入不一致，请重新输入！", Toast.LENGTH_SHORT).show();
            et_set_pwd.setText("");
            et_confirm_pwd.setText("");
            et_set_pwd.requestFocus();
        } else {
            // Reached only with a non-empty password of at least 6 characters that equals the
            // confirmation; the result arrives in onRegisterResult.
            companyListPresenter.register(phoneNumber, phoneNumber, password, activeCode, companyId);
        }
    }

    @OnCheckedChanged({R.id.pwd_visibility, R.id.confirm_pwd_visibility})
    public void onVisibilityChanged(CompoundButton button, boolean checked) {

        // One handler serves both checkboxes; the view id picks which field to change.
        switch (button.getId()) {
            case R.id.pwd_visibility:
                if (checked) {
                    // Checked shows plain text, and unchecked masks it again with
                    // PasswordTransformationMethod.
                    et_set_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_set_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.confirm_pwd_visibility:
                if (checked) {
                    et_confirm_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_confirm_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_st2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.backarrow_bar_btn);
        // The back arrow opens a new RegisterST1Activity and finishes this one, rather than only
        // popping back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterST2Activity.this, RegisterST1Activity.class);
                startActivity(intent);
                finish();
            }
        });
        // The presenter is created before the watchers, and the Intent extras are read last.
        // Nothing uses the extras until the user submits.
        companyListPresenter = new CompanyListPresenter(this);
        setupWatchers();
        readIntentExtras();
    }
}
