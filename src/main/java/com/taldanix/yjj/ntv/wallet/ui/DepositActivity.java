/*
 * Shows the deposit screen, whose one action, the wallet_bt_pay button, opens RechargeActivity.
 * ButterKnife.bind in onCreate hooks that button to OnPayClick through
 * DepositActivity_ViewBinding.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;

public class DepositActivity extends ToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, DepositActivity.class);
        context.startActivity(intent);
    }

    /**
     * The binding class wires wallet_bt_pay to this method by name, so renaming it needs both
     * sides changed.
     */
    @OnClick(R.id.wallet_bt_pay)
    void OnPayClick(View view) {
        RechargeActivity.start(this);
    }

    @Override
    protected String getTitleText() {
        return "保证金";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_deposit);
        // Bound after setContentView, because the binding looks up wallet_bt_pay in the inflated
        // layout and throws if it is absent.
        ButterKnife.bind(this);
    }
}
