/*
 * A password-change screen that sets its title and inflates its layout; no other logic runs here.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;

/**
 *        Description: //修改密码
 */

public class AlterPwdActivity extends ToolbarActivity {

    /**
     * The intent carries no extras, so the screen needs no input.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,AlterPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_alter_pwd);
    }
}
