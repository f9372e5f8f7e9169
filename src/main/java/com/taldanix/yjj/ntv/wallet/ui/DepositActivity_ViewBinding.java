/*
 * Hooks DepositActivity's pay button to its OnPayClick method and undoes that hook in unbind.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class DepositActivity_ViewBinding implements Unbinder {
    private DepositActivity target;

    private View payButton;

    @UiThread
    public DepositActivity_ViewBinding(final DepositActivity target, View source) {
        this.target = target;

        payButton = Utils.findRequiredView(source, R.id.wallet_bt_pay, "method 'OnPayClick'");
        // The debouncing listener drops rapid repeat clicks, which helps keep a double tap from
        // opening RechargeActivity twice.
        payButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnPayClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DepositActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The button is kept in a field so its listener can be removed here.
        payButton.setOnClickListener(null);
        payButton = null;
    }
}
