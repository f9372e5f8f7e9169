/*
 * Shows the activity_validate layout and adds no behaviour beyond what BaseActivity provides.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;

public class ValidateActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate);
    }


}
