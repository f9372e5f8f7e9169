/*
 * A screen for binding a bank card. It collects holder name, card number, branch and phone,
 * requires the agreement checkbox, and passes the fields with the stored token to
 * AddBankCardPresenter.bindCard. The bank name is not typed in: CardBinInfo derives it from the
 * card number when the card field loses focus, and it is kept in a field until bind sends it. The
 * presenter answers through onBindResult, which on success sets RESULT_OK and closes the screen.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bankcard.CardBinInfo;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.wallet.b.AddBankCardPresenter;
import com.taldanix.yjj.ntv.wallet.view.IAddBankView;

import java.util.HashMap;
import java.util.Map;

import com.orhanobut.logger.Logger;

/**
 *        Description: //绑定银行卡页面
 */

public class AddCardActivity extends ToolbarActivity implements IAddBankView {

    /**
     * These fields are package-visible so that AddCardActivity_ViewBinding can assign them when
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.wallet_et_name)
    EditText et_name;
    @BindView(R.id.wallet_et_bankcard_no)
    EditText et_bankcard;
    @BindView(R.id.wallet_et_branch)
    EditText et_branch;
    @BindView(R.id.wallet_et_phone)
    EditText et_phone;
    @BindView(R.id.wallet_cb_read)
    CheckBox wallet_cb_read;

    //根据银行卡号填充银行名称
    private String bankName;

    public static void start(Context context){
        Intent intent = new Intent(context,AddCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns true at the first argument that StringUtils.isEmpty rejects; called with no
     * arguments it returns false.
     */
    private boolean hasEmptyField(String... fields){
        boolean empty = false;

        for(String str : fields){
            if(StringUtils.isEmpty(str)){
                empty = true;
                break;
            }
        }
        return  empty;
    }

    @Override
    public void onBindResult(boolean isSuccess) {
        // A false result leaves the screen open, and this method shows no message for it.
        if(isSuccess){
            Toast.makeText(this,"绑定成功！",Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finishDelayed();
        }
    }

    public void bind(View view){
        Map<String,String> params = new HashMap<>();

        String name = et_name.getText().toString();
        String bankcardNo = et_bankcard.getText().toString();
        String branch = et_branch.getText().toString();
        String phone = et_phone.getText().toString();

        // The agreement check comes before the emptiness check, so an unchecked box is reported
        // even when fields are blank.
        if(!wallet_cb_read.isChecked()){
            Toast.makeText(this,"请仔细阅读安通快捷支付协议！",Toast.LENGTH_SHORT).show();
            return;
        }

        // bankName is not part of this check, so it may be sent as null.
        if(hasEmptyField(name,branch,bankcardNo,phone)){
            Toast.makeText(this,"数据录入不完整！",Toast.LENGTH_SHORT).show();
            return;
        }

        params.put("bankCardId",bankcardNo);
        // Holds the value from the last focus loss on the card field. It is null if the field
        // never lost focus, and it is not refreshed if the number was edited and bind was tapped
        // without focus moving away.
        params.put("bankName",bankName);
        params.put("bankBranch",branch);
        params.put("bankUserName",name);
        params.put("bankMobile",phone);
        new AddBankCardPresenter(this).bindCard(AppPrefs.getToken(),params);
    }

    @Override
    protected String getTitleText() {
        return "绑定银行卡";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_add_card);
        ButterKnife.bind(this);

        et_bankcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only a non-empty number is looked up; clearing the field keeps the previous
                // bankName.
                if(!hasFocus){
                    if(!StringUtils.isEmpty(et_bankcard.getText().toString())){
                        Logger.d("onFocusChange: 移除了焦点，且银行卡号不为空");
                        CardBinInfo cardNoHelper = new CardBinInfo(et_bankcard.getText().toString());
                        bankName = cardNoHelper.getBankName();
                        Logger.d("bankName: " + bankName);
                    }
                }
            }
        });

    }
}
