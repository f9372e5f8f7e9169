/*
 * Activity whose content is activity_base_bar, set after BaseActivity's onCreate setup has run.
 */
package com.taldanix.yjj.ntv.ui.base;

import android.os.Bundle;

import com.taldanix.yjj.ntv.R;

public class BaseBarActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_bar);
    }

}
