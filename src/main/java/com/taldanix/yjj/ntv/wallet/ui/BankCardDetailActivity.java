/*
 * Shows one bound bank card and lets the user request unbinding. start packs bank name, holder
 * name, phone and card number as extras. onCreate reads them, maps the bank name to an icon and
 * display name through BankInfo, gets the card type from CardBinInfo, and shows the holder name
 * with its first character masked. unbind asks for confirmation, then calls
 * UnbindBankCardPresenter with the stored token and the card number kept in bankcardNo; the answer
 * arrives in onUnbindResult.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bankcard.CardBinInfo;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.wallet.b.UnbindBankCardPresenter;
import com.taldanix.yjj.ntv.wallet.view.IBankcardDtl;

/**
 *        Description: //银行卡详情界面
 */

public class BankCardDetailActivity extends ToolbarActivity implements IBankcardDtl {

    @BindView(R.id.wallet_iv_icon)
    ImageView wallet_iv_icon;
    @BindView(R.id.wallet_tv_bank_name)
    TextView wallet_tv_bank_name;
    @BindView(R.id.wallet_tv_no)
    TextView wallet_tv_no;
    @BindView(R.id.wallet_tv_account_name)
    TextView wallet_tv_account_name;
    @BindView(R.id.wallet_tv_phone)
    TextView wallet_tv_phone;

    //记录当前卡号
    private String bankcardNo;

    public static void start(Context context, String cardName, String accountName, String phone, String bankcardNo){
        Intent intent = new Intent(context,BankCardDetailActivity.class);
        intent.putExtra("cardName",cardName);
        intent.putExtra("accountName",accountName);
        intent.putExtra("phone",phone);
        intent.putExtra("bankcardNo",bankcardNo);
        context.startActivity(intent);
    }

    @Override
    public void onUnbindResult(boolean isSuccess) {
        // On success the screen shows a toast and closes; a false result does nothing here.
        if(isSuccess){
            Toast.makeText(this,"解绑申请成功",Toast.LENGTH_SHORT).show();
            finishDelayed();
        }
    }

    @Override
    protected String getTitleText() {
        return "银行卡详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_bank_card_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent != null){
            String cardName = intent.getStringExtra("cardName");
            String accountName = intent.getStringExtra("accountName");
            String phone = intent.getStringExtra("phone");
            // Kept in a field because the confirmation callback in unbind needs it later.
            this.bankcardNo =intent.getStringExtra("bankcardNo");

            BankInfo bankInfo = BankInfo.fromName(cardName);
            wallet_iv_icon.setImageResource(bankInfo.getIconRes());
            wallet_tv_bank_name.setText(bankInfo.getBankName());

            CardBinInfo bankcardInfo = new CardBinInfo(bankcardNo);
            String type = bankcardInfo.getCardType();
            // Shows the last four characters, so a 16-digit number ending in 1234 yields "1234".
            // The number needs at least four characters, because this line is outside the try
            // below and a shorter value throws.
            String cardInfoText = String.format(getResources().getString(R.string.wallet_card_info),bankcardNo.substring(bankcardNo.length() - 4),type);
            wallet_tv_no.setText(cardInfoText);

            //只遮盖首字
            wallet_tv_account_name.setText("*" + accountName.substring(1));

            // Keeps the first three characters and everything from index 7, so "abcdefghijk"
            // becomes "abc****hijk". A value shorter than seven characters throws, and the catch
            // then shows it unmasked.
            try {
                //只遮盖中间四位
                wallet_tv_phone.setText(phone.substring(0,3) + "****" + phone.substring(7));
            } catch (Exception e) {
                wallet_tv_phone.setText(phone);
                e.printStackTrace();
            }
        }
    }

    /**
     * Passing a null listener for the negative button still dismisses the dialog. The positive
     * button dismisses first and then sends the request.
     */
    public void unbind(View view){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要取消绑定吗?")
                .setNegativeButton("点错了", null)
                .setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Each confirmation creates a new presenter bound to this activity.
                        new UnbindBankCardPresenter(BankCardDetailActivity.this).unbind(AppPrefs.getToken(),bankcardNo);
                    }
                });
        dialog.create().show();
    }
}
