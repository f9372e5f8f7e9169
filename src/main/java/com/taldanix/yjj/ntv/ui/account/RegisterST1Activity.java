/*
 * First registration step: the user enters a phone number, picks a company from
 * CompanyListActivity, requests an SMS code, types it and accepts the service agreement. The Next
 * button is enabled only while both the phone and code fields hold text; pressing it stores the
 * RegisterST2Activity intent in pendingIntent and asks RegisterPresenter to validate the code.
 * RegisterPresenter answers through the IRegisterST1View callbacks: setCodeButtonEnabled starts
 * the resend countdown, showStepResult either starts pendingIntent or clears the code, and
 * onAccountChecked handles a number that already exists. The annotated fields and both click
 * handlers are wired by RegisterST1Activity_ViewBinding.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.account.LoginContract;
import com.taldanix.yjj.ntv.account.RegisterPresenter;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.widget.LinkClickListener;

public class RegisterST1Activity extends BaseActivity implements LoginContract.IRegisterST1View {
    @BindView(R.id.et_sms)
    EditText et_sms;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.bt_get_sms)
    Button bt_get_sms;
    @BindView(R.id.et_phonenumber)
    EditText et_phoneNumber;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.title_phonenumber)
    ImageView title_phoneNumber;
    @BindView(R.id.title_smscode)
    ImageView title_smsCode;
    @BindView(R.id.et_company_id)
    EditText et_company_id;
    @BindView(R.id.cb_read)
    CheckBox cb_read;
    /**
     * Built in validateSMSCode before the presenter call and started by showStepResult on success;
     * it carries the phone, code and company to the next step.
     */
    private Intent pendingIntent;
    private boolean phoneEmpty = true;
    private boolean smsEmpty = true;
    private boolean agreeChecked = false;
    //倒计时
    private CountDownTimer smsCountDownTimer = new CountDownTimer(60 * 2 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Runs once per second over 60 * 2 * 1000 = 120000 ms. Remaining whole seconds, e.g.
            // 95400 ms gives 95; digits is its length, 2, so the red span covers just the number.
            // The span starts at index 0, so it marks the number only if the count_down_hint
            // format begins with it.
            long countDownLong = millisUntilFinished / 1000;
            int digits = String.valueOf(countDownLong).length();

            String countDownValue = String.format(getResources().getString(R.string.count_down_hint), millisUntilFinished / 1000);
            SpannableString ss = new SpannableString(countDownValue);
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, digits, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            bt_get_sms.setText(ss);
            bt_get_sms.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the two minutes are up the button is enabled again with the resend label.
            bt_get_sms.setEnabled(true);
            bt_get_sms.setText("重新发送");
        }
    };

    private String companyId;
    private String companyName;

    private void initListeners() {
        // ButterKnife.bind has to run first: it fills the bound fields that updateNextButton and
        // every listener below use.
        ButterKnife.bind(this);
        /*设置初始状态是否不可点击*/
        updateNextButton();
        et_phoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Swaps the phone icon between its pressed and default images as focus enters or
                // leaves the field.
                if (et_phoneNumber.getId() == v.getId()) {
                    if (!hasFocus) {
                        Log.i("RegisterST1Activity", "onFocusChange: 失去焦点并且电话不为空");
                        title_phoneNumber.setImageResource(R.mipmap.regsiter_phone_def);
                    } else {
                        //获得焦点图片
                        title_phoneNumber.setImageResource(R.mipmap.regsiter_phone_pre);
                    }
                }
            }
        });
        et_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (et_sms.getId() == v.getId()) {
                    if (hasFocus) {
                        title_smsCode.setImageResource(R.mipmap.regsiter_word_pre);
                    } else {
                        title_smsCode.setImageResource(R.mipmap.regsiter_word_def);
                    }
                }
            }
        });
        /*根据输入是否为空控制下一步按钮是否可点击*/
        et_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptiness is judged on the raw text, so a lone space counts as input even though
                // validateSMSCode trims before sending.
                if (!editable.toString().isEmpty()) {
                    phoneEmpty = false;
                } else {
                    phoneEmpty = true;
                }
                updateNextButton();
            }
        });
        et_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    smsEmpty = false;
                } else {
                    smsEmpty = true;
                }
                updateNextButton();
            }
        });

        //服务协议
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from showing a colored background.
        tv_protocol.setHighlightColor(0x00000000);
        String protocolText = tv_protocol.getText().toString();
        SpannableString protocolSpan = new SpannableString(protocolText);
        LinkClickListener linkClickListener = new LinkClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterST1Activity.this, ProtocolActivity.class));
            }
        };
        // Link and color both start at character 8, so the first eight characters of the text stay
        // plain and a changed string needs this offset adjusted; a text shorter than 8 characters
        // makes setSpan throw.
        protocolSpan.setSpan(linkClickListener, 8, protocolText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_button_color)), 8, protocolText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_protocol.setText(protocolSpan);
    }

    /**
     * Enabled only when both flags are false; since both start true, the button begins disabled.
     */
    private void updateNextButton() {
        /*如果手机号或验证码为空执行else*/
        if (!phoneEmpty && !smsEmpty) {
            bt_next.setEnabled(true);
        } else {
            bt_next.setEnabled(false);
        }
    }

    @Override
    public void showPhoneError(String errMessage) {
        Log.i("RegisterST1Activity", "onError: ==>" + errMessage);
        Toast.makeText(this, errMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAccountChecked(boolean exists) {
        Log.i("RegisterST1Activity", "用户是否已经存在==>" + exists);
        // An existing number clears both fields and moves focus back to the phone field; otherwise
        // focus moves to the code field and confirmNewUser gets the phone with a fixed second
        // argument.
        if (exists) {
            /*当用户已经存在时进行提示*/
            Toast.makeText(this, "该用户已经存在，请重新输入！", Toast.LENGTH_SHORT).show();
            et_phoneNumber.requestFocus();
            et_phoneNumber.setText("");
            et_sms.setText("");

        } else {
            //第一步成功，开始第二步
            et_sms.requestFocus();
            ((RegisterPresenter) presenter).confirmNewUser(et_phoneNumber.getText().toString(), "3415");
        }
    }

    @Override
    public void showStepResult(boolean result, String resultMessage) {
        // Success starts the intent prepared in validateSMSCode and closes this step; any failure
        // shows the same wrong-code toast whatever resultMessage holds.
        if (result) {
            startActivity(pendingIntent);
            finish();
        } else {
            Toast.makeText(this, "验证码错误，请重新输入", Toast.LENGTH_SHORT).show();
            et_sms.setText("");
            et_sms.requestFocus();
        }
    }

    @Override
    public void setCodeButtonEnabled(boolean enabled) {
        // Only true restarts the timer; cancelling first makes a repeated call begin a fresh two
        // minutes rather than overlap a running countdown. False changes nothing.
        if (enabled) {
            //开始计时
            smsCountDownTimer.cancel();
            smsCountDownTimer.start();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick
    public void getSMSCode(View view) {
        // Checks run in order, empty phone first and then a missing companyId, and sendSmsCode is
        // called only when both pass; the phone is sent untrimmed.
        String phone = et_phoneNumber.getText().toString();
        if (phone.isEmpty()) {
            Toast.makeText(RegisterST1Activity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(companyId)) {
            Toast.makeText(RegisterST1Activity.this, "请先选择企业！", Toast.LENGTH_SHORT).show();
        } else {
            //业务逻辑判断
            if (!phone.isEmpty()) {
                ((RegisterPresenter) presenter).sendSmsCode(phone, companyId);
            }
        }
    }

    public void goToCompanyList(View view) {
        // Passes the current company id, null before any pick; the answer arrives in
        // onActivityResult under request code 21.
        Intent intent = new Intent(this, CompanyListActivity.class);
        intent.putExtra("selected_company_id", companyId);
        startActivityForResult(intent, 21);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 21 with RESULT_OK updates the company, so a cancelled pick keeps the
        // previous one. The id is replaced even when the name is empty, in which case the field
        // keeps showing the earlier name.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            companyId = data.getStringExtra("selected_company_id");
            companyName = data.getStringExtra("selected_company_name");
            if (!StringUtils.isEmpty(companyName)) {
                et_company_id.setText(companyName);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_st1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the default title before the toolbar becomes the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //自定义标题栏和左右图标
        toolbar.setNavigationIcon(R.mipmap.backarrow_bar_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the code button after the screen is
        // destroyed.
        smsCountDownTimer.cancel();
    }

    @OnClick
    public void validateSMSCode(View view) {
        //服务协议检查
        if (!cb_read.isChecked()) {
            Toast.makeText(RegisterST1Activity.this, "请同意服务协议", Toast.LENGTH_SHORT).show();
            return;
        }
        String phoneNumber = et_phoneNumber.getText().toString().trim();
        String activeCode = et_sms.getText().toString().trim();
        // The intent is stored, not started; showStepResult launches it only after the presenter
        // confirms the code. companyId and companyName are null when no company was chosen.
        pendingIntent = new Intent(RegisterST1Activity.this, RegisterST2Activity.class);
        pendingIntent.putExtra("ActiveCode", activeCode);
        pendingIntent.putExtra("PhoneNumber", phoneNumber);
        pendingIntent.putExtra("CompanyId", companyId);
        pendingIntent.putExtra("CompanyName", companyName);
        ((RegisterPresenter) presenter).validateSMSCode(phoneNumber, activeCode);
    }
}
