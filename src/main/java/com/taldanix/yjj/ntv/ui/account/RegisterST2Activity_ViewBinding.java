/*
 * Binder for RegisterST2Activity. The constructor looks up each required view, assigns the
 * activity's fields, and attaches handlers. Submit clicks go through a debounced listener to
 * login(View), and both visibility checkboxes forward check changes to onVisibilityChanged.
 * unbind() nulls the fields and detaches every listener, and a second call throws. The views are
 * held separately so their listeners can be removed after the activity's fields are cleared.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class RegisterST2Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which marks the binding as cleared.
     */
    private RegisterST2Activity target;

    /**
     * Kept only to detach listeners in unbind(); the activity's own fields are nulled first.
     */
    private View loginView;
    private View pwdVisibilityView;
    private View confirmPwdVisibilityView;

    @UiThread
    public RegisterST2Activity_ViewBinding(RegisterST2Activity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // type, so a layout change fails at bind time.
        target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
        target.et_set_pwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'et_set_pwd'", EditText.class);

        View view;
        // The same view serves as the bt_login field and as the click source, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'login'");
        target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
        loginView = view;
        // DebouncingOnClickListener ignores further clicks that arrive right after one has been
        // handled, which keeps a double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login(v);
            }
        });

        // Both checkboxes route to the same onVisibilityChanged, which tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.pwd_visibility, "field 'cb_pwd' and method 'onVisibilityChanged'");
        target.cb_pwd = Utils.castView(view, R.id.pwd_visibility, "field 'cb_pwd'", CheckBox.class);
        pwdVisibilityView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                target.onVisibilityChanged(compoundButton, b);
            }
        });

        view = Utils.findRequiredView(source, R.id.confirm_pwd_visibility, "field 'cb_confirm_pwd' and method 'onVisibilityChanged'");
        target.cb_confirm_pwd = Utils.castView(view, R.id.confirm_pwd_visibility, "field 'cb_confirm_pwd'", CheckBox.class);
        confirmPwdVisibilityView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                target.onVisibilityChanged(compoundButton, b);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterST2Activity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_confirm_pwd = null;
        target.et_set_pwd = null;
        target.bt_login = null;
        target.cb_pwd = null;
        target.cb_confirm_pwd = null;

        // Removing the listeners drops their references to target.
        loginView.setOnClickListener(null);
        loginView = null;
        ((CompoundButton) pwdVisibilityView).setOnCheckedChangeListener(null);
        pwdVisibilityView = null;
        ((CompoundButton) confirmPwdVisibilityView).setOnCheckedChangeListener(null);
        confirmPwdVisibilityView = null;
    }
}
