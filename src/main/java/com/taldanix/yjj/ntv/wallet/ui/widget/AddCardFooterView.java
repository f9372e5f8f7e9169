/*
 * A LinearLayout that inflates the add-card footer layout into itself; attachToRoot true makes the
 * inflated views its children.
 */
package com.taldanix.yjj.ntv.wallet.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taldanix.yjj.ntv.R;

/**
 * 银行卡列表底部的“添加银行卡”一栏
 */
public class AddCardFooterView extends LinearLayout {

    public AddCardFooterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.wallet_footer_add_card, this, true);
    }
}
