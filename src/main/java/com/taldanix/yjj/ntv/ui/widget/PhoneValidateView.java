/*
 * A phone-number and SMS-code form that inflates its own layout, swaps field icons on focus, and
 * passes the phone number to an OnSendSmsListener when the send button is pressed. The click does
 * not start the countdown. The owner calls startCountDown, which disables the button for 120
 * seconds with a ticking label and then re-enables it as a resend button. The timer is cancelled
 * when the view leaves the window.
 */
package com.taldanix.yjj.ntv.ui.widget;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.taldanix.yjj.ntv.R;

/**
 * 通用的手机号验证View,用于发送短信验证码
 */

public class PhoneValidateView extends LinearLayout {

    private EditText phoneEdit;
    private EditText smsEdit;
    private Button sendSmsButton;

    private ImageView phoneIcon;
    private ImageView smsIcon;

    private CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The red span covers as many leading characters as the seconds value has digits: two
            // at 95 seconds left, one at 9.
            int startPosition = String.valueOf(millisUntilFinished / 1000).length();
            String text = String.format(getResources().getString(R.string.count_down_hint), millisUntilFinished / 1000);
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(colorSpan, 0, startPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sendSmsButton.setText(spannableString);
            // Disabling on every tick keeps the button inactive for the whole count.
            sendSmsButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            sendSmsButton.setEnabled(true);
            sendSmsButton.setText("重新发送");
        }
    };

    /**
     * Package-private; set through setOnSendSmsListener.
     */
    OnSendSmsListener listener;

    public PhoneValidateView(Context context) {
        super(context);
        initViews(context);
    }

    public PhoneValidateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PhoneValidateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {

        // Inflated with a null parent and added as a single child, so this LinearLayout wraps the
        // layout's root instead of merging with it.
        View view = LayoutInflater.from(context).inflate(R.layout.phone_validate_view, null);
        addView(view);
        phoneIcon = (ImageView) view.findViewById(R.id.title_phonenumber);
        smsIcon = (ImageView) view.findViewById(R.id.title_smscode);
        phoneEdit = (EditText) view.findViewById(R.id.et_phonenumber);
        smsEdit = (EditText) view.findViewById(R.id.et_sms);
        //输入电话框焦点监听
        phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (phoneEdit.getId() == v.getId()) {
                    if (hasFocus) {
                        phoneIcon.setImageResource(R.mipmap.regsiter_phone_pre);
                    } else {
                        Log.i(ContentValues.TAG, "onFocusChange: 失去焦点并且电话不为空");
                        phoneIcon.setImageResource(R.mipmap.regsiter_phone_def);
                    }
                }
            }
        });

        smsEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (smsEdit.getId() == view.getId()) {
                    if (hasFocus) {
                        smsIcon.setImageResource(R.mipmap.regsiter_word_pre);
                    } else {
                        smsIcon.setImageResource(R.mipmap.regsiter_word_def);
                    }
                }
            }
        });

        sendSmsButton = (Button) view.findViewById(R.id.bt_get_sms);

        sendSmsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; spaces or an incomplete number are passed on
                // unchanged.
                if (phoneEdit.getText().toString().equals("")) {
                    Toast.makeText(context, "请输入电话号码", Toast.LENGTH_SHORT).show();
                    phoneEdit.requestFocus();
                } else {
                    // Without a listener the press does nothing, and focus moves to the code field
                    // only after the listener has been called.
                    if (listener != null) {
                        listener.onSendSms(phoneEdit.getText().toString());
                        smsEdit.requestFocus();
                    }
                }
            }
        });
    }

    public void startCountDown() {
        countDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops ticks from updating the button after the view is detached.
        countDownTimer.cancel();
    }

    public void setOnSendSmsListener(OnSendSmsListener listener) {
        this.listener = listener;
    }

    public interface OnSendSmsListener {

        void onSendSms(String phone);
    }

    /**
     * Both getters return the raw text, untrimmed and unchecked.
     */
    public String getPhoneNumber() {
        return phoneEdit.getText().toString();
    }

    public String getValidateCode() {
        return smsEdit.getText().toString();
    }
}
