/*
 * Binder for SmsLoginActivity. It assigns the two icons, the two input fields and the get-code
 * button. Debounced clicks on the get-code button go to getSMSCode(View), and clicks on bt_login
 * go to login_sms(). bt_login has no field in the activity, so it is held only here. unbind()
 * nulls the fields, detaches both listeners, and throws if called twice.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class SmsLoginActivity_ViewBinding implements Unbinder {
    private SmsLoginActivity target;

    /**
     * Both button views are kept so unbind() can remove their click listeners.
     */
    private View smsButtonView;
    private View loginView;

    @UiThread
    public SmsLoginActivity_ViewBinding(SmsLoginActivity target, View source) {
        this.target = target;
        target.title_account = Utils.findRequiredViewAsType(source, R.id.title_account, "field 'title_account'", ImageView.class);
        target.title_pwd = Utils.findRequiredViewAsType(source, R.id.title_pwd, "field 'title_pwd'", ImageView.class);
        target.et_sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'et_sms'", EditText.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);

        View view;
        // This view is both the bt_get_sms field and the click source, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.bt_get_sms, "field 'bt_get_sms' and method 'getSMSCode'");

        target.bt_get_sms = Utils.castView(view, R.id.bt_get_sms, "field 'bt_get_sms'", Button.class);
        smsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getSMSCode(v);
            }
        });

        // Bound for its click only; the activity gets no reference to this button.
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'login_sms'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login_sms();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsLoginActivity target = this.target;
        // A second unbind throws instead of acting on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_account = null;
        target.title_pwd = null;
        target.et_sms = null;
        target.et_account = null;
        target.bt_get_sms = null;

        // Removing the listeners drops their references to the activity.
        smsButtonView.setOnClickListener(null);
        smsButtonView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
