/*
 * Password change screen. It reads the old, new and confirmation passwords, rejects bad input with
 * a toast and a focus move, and passes valid input to ResetPwdPresenter.changePassword. The
 * presenter reports success through showSuccess, which calls finishDelayed. The back arrow only
 * finishes the activity.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;

/**
 * 修改密码
 */
public class ResetPwdActivity extends BaseActivity {
    /**
     * Holds the last trimmed new password read on submit.
     */
    private String newPwd;
    private ResetPwdPresenter resetPwdPresenter;

    @BindView(R.id.et_old)
    EditText et_old;
    @BindView(R.id.et_new)
    EditText et_new;
    @BindView(R.id.et_confirm)
    EditText et_confirm;

    @OnClick(R.id.bt_submit)
    public void onClick(View v) {
        // All three inputs are trimmed before checking.
        String oldPwd = et_old.getText().toString().trim();
        newPwd = et_new.getText().toString().trim();
        String confirm = et_confirm.getText().toString().trim();
        // The empty checks run in field order, and each moves focus to the offending field without
        // clearing anything.
        if (StringUtils.isEmpty(oldPwd)) {
            Toast.makeText(this, "原密码不能为空！", Toast.LENGTH_SHORT).show();
            et_old.requestFocus();
        } else if (StringUtils.isEmpty(newPwd)) {
            Toast.makeText(this, "新密码不能为空！", Toast.LENGTH_SHORT).show();
            et_new.requestFocus();
        } else if (StringUtils.isEmpty(confirm)) {
            Toast.makeText(this, "请确认新密码！", Toast.LENGTH_SHORT).show();
            et_confirm.requestFocus();
        } else if (!StringUtils.equals(newPwd, confirm)) {
            Toast.makeText(this, "两次输入密码不一致！", Toast.LENGTH_SHORT).show();
            et_confirm.setText("");
            et_new.setText("");
            et_new.requestFocus();
        } else if (StringUtils.length(newPwd) < 6) {
            Toast.makeText(this, "密码太短，请至少输入六位密码！", Toast.LENGTH_SHORT).show();
            et_confirm.setText("");
            et_new.setText("");
            et_new.requestFocus();
        } else {
            // The confirmation is passed as well, even though it already equals newPwd at this
            // point.
            resetPwdPresenter.changePassword(oldPwd, newPwd, confirm);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // The presenter is created before binding, so it exists before any click can reach
        // onClick.
        resetPwdPresenter = new ResetPwdPresenter(this);
        ButterKnife.bind(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.backarrow_bar_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPwdActivity.this.finish();
            }
        });

    }

    @Override
    public void showSuccess() {
        finishDelayed();
    }

}
