/*
 * Wallet home screen: shows the withdrawable balance and a settlement amount, and links to the
 * transaction list, bank card management, payment password, deposit and withdraw screens. onResume
 * asks WalletPresenter for the balance on every return to the foreground. showBalance, the
 * IWalletHome callback, then fills the two TextViews and stores the withdrawable amount that the
 * withdraw button checks.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.wallet.presenter.WalletPresenter;
import com.taldanix.yjj.ntv.wallet.view.IWalletHome;
import com.seal.jienorlib.utils.StatusBarUtil;

import java.math.BigDecimal;
import java.util.Map;

public class WalletActivity extends BaseActivity implements IWalletHome {

    /**
     * Cash amount truncated to two decimals; 0 until the first balance arrives, so until then the
     * withdraw button shows a toast instead of opening WithdrawActivity.
     */
    private double withdrawable;

    @BindView(R.id.wallet_tv_account)
    TextView tv_account;
    @BindView(R.id.wallet_tv_settle_amount)
    TextView wallet_tv_settle_amount;
    private String masterId;
    private WalletPresenter presenter;

    @Override
    public void showBalance(Map<String, Object> map) {
        // Both keys must map to Double values; otherwise the casts throw.
        double settleAmount = (double) map.get("settleAmount");
        double cashAmount =  (double) map.get("cashAmount");
        BigDecimal cash = BigDecimal.valueOf(cashAmount);
        BigDecimal settle = BigDecimal.valueOf(settleAmount);
        double dbAmt = 0.0d;
        double dbSettle = 0.0d;
        try {
            // ROUND_DOWN truncates toward zero, so 12.349 becomes 12.34 and the amount is never
            // rounded up.
            dbAmt = cash.setScale(2,   BigDecimal.ROUND_DOWN).doubleValue();
            dbSettle = settle.setScale(2,   BigDecimal.ROUND_DOWN).doubleValue();
            withdrawable = dbAmt;
        } catch (Exception e) {
            e.printStackTrace();
        }
        wallet_tv_settle_amount.setText(String.format(getResources().getString(R.string.settle_amount_value), dbSettle));
        // String.valueOf of the double drops trailing zeros, so 12.30 shows as 12.3.
        tv_account.setText(String.valueOf(dbAmt));
    }

    @OnClick(R.id.wallet_bt_account_detail)
    public void naviToAccountDetail(View view) {
        TransactionListActivity.start(this);
    }

    @OnClick(R.id.wallet_rl_bankcard_mgn)
    public void naviToBankMng(View view) {
        BankCardMngActivity.start(this);
    }

    @OnClick(R.id.wallet_rl_paymeng_pwd)
    public void naviToPwdSettings(View view) {
        AlterPwdActivity.start(this);
    }

    @OnClick(R.id.wallet_bt_withdraw)
    public void naviToWithdraw(View view) {
        if (withdrawable <= 0) {
            Toast.makeText(this, "余额不足，无法提现", Toast.LENGTH_SHORT).show();
            return;
        }
        WithdrawActivity.start(this, withdrawable);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_wallet);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarTranslucent(this, false);
        findViewById(R.id.wallet_bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepositActivity.start(WalletActivity.this);
            }
        });
        // May be null when the extra is absent; it is passed to loadBalance as it is.
        masterId = getIntent().getStringExtra("master_id");
        presenter = new WalletPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick(R.id.wallet_bt_back)
    public void onFinish(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the shown balance after the user
        // returns from the deposit or withdraw screens.
        presenter.loadBalance(masterId);
    }
}
