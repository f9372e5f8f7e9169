/*
 * Runs the withdrawal screen, where the user enters an amount, picks one of their bank cards and
 * submits the request. start passes the remaining cash through the intent extra "cashAmount",
 * which initViews shows formatted. onCreate builds two presenters: BankCardPresenter loads the
 * user's cards and delivers them to setBankCards, and WithdrawPresenter performs the withdrawal.
 * Clicking the card row opens BankCardPicker over whatever list has arrived, and the chosen card
 * id is stored for submission. The card list is reloaded when a child screen started with request
 * code 0x15 returns RESULT_OK.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.wallet.presenter.BankCardPresenter;
import com.taldanix.yjj.ntv.wallet.presenter.WithdrawPresenter;
import com.taldanix.yjj.ntv.wallet.ui.widget.BankCardPicker;
import com.taldanix.yjj.ntv.wallet.view.IBankcard;
import com.taldanix.yjj.ntv.wallet.view.IWithDraw;

import java.util.List;
import java.util.Map;

public class WithdrawActivity extends ToolbarActivity implements View.OnClickListener,IBankcard,IWithDraw {

    @BindView(R.id.wallet_tv_withdraw_amount)
    EditText et_amount;
    @BindView(R.id.wallet_tv_amount_left)
    TextView amount_left;
    @BindView(R.id.tv_chosen_bankcard)
    TextView tv_chosen;
    private WithdrawPresenter withdrawPresenter;
    private BankCardPresenter cardPresenter;
    /**
     * This stays null until the card presenter calls setBankCards, and the picker receives it as
     * it stands at the moment of the click.
     */
    private List<Map> bankCards;
    /**
     * This is empty until a card is picked, and the withdraw button refuses to submit while it is
     * empty.
     */
    private String selectedCardId;

    private void initViews() {
        Intent intent = getIntent();
        // The amount defaults to 0 when the extra is missing, for example when the activity is
        // launched without going through start.
        double leftAmount = intent.getDoubleExtra("cashAmount",0);
        amount_left.setText(String.format(getResources().getString(R.string.wallet_amount_left_val),leftAmount));
        findViewById(R.id.wallet_bt_withdraw).setOnClickListener(this);
        findViewById(R.id.wallet_rl_choose_card).setOnClickListener(this);
    }

    public static void start(Context ctx, double amountLeft){
       Intent intent = new Intent(ctx,WithdrawActivity.class);
       intent.putExtra("cashAmount",amountLeft);
       ctx.startActivity(intent);
    }

    /**
     * 设置银行卡列表
     * @param bankCards
     */
    @Override
    public void setBankCards(List<Map> bankCards) {
        this.bankCards = bankCards;
    }

    /**
     * 提现操作结束
     * @param success
     */
    @Override
    public void onWithdrawDone(boolean success) {
    }


    @Override
    public boolean onAlertConfirmed() {
        finishDelayed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 0x15 reloads the cards, so any other result
        // keeps the current list.
        if(requestCode == 0x15){
            if(resultCode == Activity.RESULT_OK){
                cardPresenter.loadBankCards(AppPrefs.getUserId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wallet_rl_choose_card){
            BankCardPicker.show(this, bankCards, new BankCardPicker.CardSelectCallback() {
                @Override
                public void onCardSelected(Map cardSelected) {
                    // Each card is a map whose "bankCardId" and "bankName" values are read as
                    // Strings.
                    String cardId = (String) cardSelected.get("bankCardId");
                    String bankName = (String) cardSelected.get("bankName");
                    selectedCardId = cardId;
                    // The label shows the bank name and the last four characters of the id, so an
                    // id ending in 6789 displays as "<bankName>(6789)".
                    tv_chosen.setText(bankName + "("+cardId.substring(cardId.length()-4)+")");
                }
            });
        } else if (v.getId() == R.id.wallet_bt_withdraw){
            String userId = AppPrefs.getUserId();
            try {
                // Empty or non-numeric text throws NumberFormatException, which the catch below
                // reports as an invalid amount.
                double amountWithdraw = Double.parseDouble(et_amount.getText().toString());
                // The check is <= 0, so negative amounts are rejected along with zero, both with
                // the "amount cannot be zero" message. The amount is checked before the card, so
                // the user sees at most one message per click.
                if(amountWithdraw <= 0){
                    Toast.makeText(this, "提现金额不能为零！", Toast.LENGTH_SHORT).show();
                } else if(StringUtils.isEmpty(selectedCardId)){
                    Toast.makeText(this, "请选择银行卡账号", Toast.LENGTH_SHORT).show();
                } else {
                    withdrawPresenter.withdraw(userId,selectedCardId,amountWithdraw);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Toast.makeText(this, "金额数值不合法！",Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind and initViews, because both look
        // up views inside it.
        setContentView(R.layout.wallet_activity_withdraw);
        withdrawPresenter = new WithdrawPresenter(this);
        ButterKnife.bind(this);
        initViews();
        cardPresenter = new BankCardPresenter(this);
        // The cards are requested as soon as the screen is created, so the list is usually present
        // before the user taps the card row.
        cardPresenter.loadBankCards(AppPrefs.getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return "提现";
    }
}
