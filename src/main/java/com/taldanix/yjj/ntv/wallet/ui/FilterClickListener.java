/*
 * Callback for a tap on a transaction filter item, with its position and view.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.view.View;

/**
 * 交易筛选项点击
 */
public interface FilterClickListener {
    void onFilterClick(int position, View view);
}
