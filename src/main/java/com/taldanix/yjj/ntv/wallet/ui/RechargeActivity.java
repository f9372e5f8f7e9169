/*
 * Shows the recharge screen with a PaymentLayout; tapping that layout's choose-card control opens
 * a BankCardPicker over this activity. initPaymentLayout runs in onCreate after setContentView,
 * since it looks up wallet_payment in the inflated layout.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.wallet.ui.widget.BankCardPicker;
import com.taldanix.yjj.ntv.wallet.ui.widget.PaymentLayout;

import java.util.Map;

public class RechargeActivity extends ToolbarActivity {

    private void initPaymentLayout() {
        // If the layout lacks wallet_payment, findViewById returns null and the next call throws.
        PaymentLayout paymentLayout = findViewById(R.id.wallet_payment);
        paymentLayout.setOnChooseCardClickListener(new PaymentLayout.ChooseCardListener() {
            @Override
            public void onChooseCard() {
                //show card selection layout
                BankCardPicker.show(RechargeActivity.this, null, new BankCardPicker.CardSelectCallback() {
                    @Override
                    public void onCardSelected(Map map) {
                    }
                });
            }
        });
    }

    /**
     * Static entry point, called by DepositActivity's pay button; it passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "充值";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_recharge);
        initPaymentLayout();
    }
}
