/*
 * Resets a forgotten password with a phone number and an SMS code. The submit button checks the
 * fields in a fixed order: phone, code, new password, confirmation, match and length. The first
 * failure shows a toast and stops. A valid form goes to the presenter's resetPwd, with the new
 * password passed as both password and confirmation. The presenter reports back through
 * onPwdAltered, which closes the screen at once, and showSuccess, which closes it after a delay.
 * Errors arrive as toasts through showCodeError and showPwdError.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.NameValidator;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.ui.account.view.IForgetPwdView;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;
import com.taldanix.yjj.ntv.ui.widget.PhoneValidateView;

public class ForgetPwdActivity extends BaseToolbarActivity implements IForgetPwdView {
    private ForgetPwdPresenter forgetPwdPresenter;
    private PhoneValidateView phoneValidateView;//手机号校验视图

    private EditText newPwdEdit;//新密码
    private EditText confirmPwdEdit;//确认新密码
    private Button submitButton;// 提交按钮
    /**
     * Overwritten from the field on every submit click and kept in the activity afterwards.
     */
    private String newPwd;//新密码

    private void initViews() {
        phoneValidateView = (PhoneValidateView) findViewById(R.id.phoneValidate);
        // SMS flow: check phone format, then checkAccount. onAccountChecked receives the account
        // result and calls sendCode only if it exists. setCodeButtonEnabled(true) then starts the
        // countdown.
        phoneValidateView.setOnSendSmsListener(new PhoneValidateView.OnSendSmsListener() {
            @Override
            public void onSendSms(String phone) {
                // Validates the view's current phone number rather than the phone argument passed
                // to this callback.
                if (!NameValidator.isValidPhone(phoneValidateView.getPhoneNumber())) {
                    Toast.makeText(ForgetPwdActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                forgetPwdPresenter.checkAccount(phoneValidateView.getPhoneNumber());//发送验证码前检查账号
            }
        });
        submitButton = (Button) findViewById(R.id.bt_submit);
        newPwdEdit = (EditText) findViewById(R.id.et_newPwd);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_new_pwd);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证手机号
                if (StringUtils.isEmpty(phoneValidateView.getPhoneNumber())) {
                    Toast.makeText(ForgetPwdActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                //验证短信验证码
                if (StringUtils.isEmpty(phoneValidateView.getValidateCode())) {
                    Toast.makeText(ForgetPwdActivity.this, "动态码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                newPwd = newPwdEdit.getText().toString();
                String confirmPwd = confirmPwdEdit.getText().toString();
                //验证新密码
                if (StringUtils.isEmpty(newPwd)) {
                    Toast.makeText(ForgetPwdActivity.this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                    newPwdEdit.requestFocus();
                    return;
                }
                //验证确认新密码
                if (StringUtils.isEmpty(confirmPwd)) {
                    Toast.makeText(ForgetPwdActivity.this, "请再次确认新密码", Toast.LENGTH_SHORT).show();
                    confirmPwdEdit.requestFocus();
                    return;
                }
                //验证两次密码输入是否一致
                if (!StringUtils.isEquals(newPwd, confirmPwd)) {
                    Toast.makeText(ForgetPwdActivity.this, "两次输入不一致！", Toast.LENGTH_SHORT).show();
                    newPwdEdit.setText("");
                    confirmPwdEdit.setText("");
                    newPwdEdit.requestFocus();
                    return;
                }
                //验证密码长度
                if (StringUtils.getLength(newPwd) < 6) {
                    Toast.makeText(ForgetPwdActivity.this, "密码太短，请至少输入六位数密码！", Toast.LENGTH_SHORT).show();
                    newPwdEdit.setText("");
                    confirmPwdEdit.setText("");
                    newPwdEdit.requestFocus();
                    return;
                }
                //提交申请重置
                forgetPwdPresenter.resetPwd(phoneValidateView.getPhoneNumber(),
                        newPwd, newPwd, phoneValidateView.getValidateCode());
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void showCodeError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCodeButtonEnabled(boolean enabled) {
        // Only true has an effect, starting the countdown; false leaves the button as it is.
        if (enabled) {
            phoneValidateView.startCountDown();
        }
    }

    @Override
    public void showPwdError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAccountChecked(boolean exists) {
        if (!exists) {
            Toast.makeText(this, "对应账户的用户不存在，请先注册后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the code to the number now in the field, which may differ from the one checked if
        // it was edited while the check was running.
        forgetPwdPresenter.sendCode(phoneValidateView.getPhoneNumber());
    }


    @Override
    public void onPwdAltered() {
        // Closes at once, while showSuccess below closes after a delay.
        Toast.makeText(this, "修改密码成功！", Toast.LENGTH_SHORT).show();
        finish();
    }


    @Override
    public String getTitleText() {
        return "找回密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before initViews so the listeners set there can use it.
        forgetPwdPresenter = new ForgetPwdPresenter(this);
        initViews();
    }

    @Override
    public void showSuccess() {
        super.showSuccess();
        finishDelayed();
    }
}
