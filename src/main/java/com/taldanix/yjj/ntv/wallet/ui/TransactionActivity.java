/*
 * Shows one transaction's details from a TransactionListBean passed in the intent under "data".
 * When the transaction carries an order number, it also offers a menu item that opens its order.
 * ButterKnife fills the six TextView fields in onCreate before they are set from the bean, and the
 * menu callbacks read the same bean afterwards.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.ui.order.OrderDetailActivity;
import com.taldanix.yjj.ntv.wallet.bean.TransactionListBean;

public class TransactionActivity extends ToolbarActivity {

    /**
     * Set in onCreate and read later by both menu callbacks, which the framework calls after
     * onCreate.
     */
    private TransactionListBean transaction;

    @BindView(R.id.wallet_tv_amount)
    TextView wallet_tv_amount;
    @BindView(R.id.wallet_tv_channel)
    TextView wallet_tv_channel;
    @BindView(R.id.wallet_tv_purpose)
    TextView wallet_tv_purpose;
    @BindView(R.id.wallet_tv_time)
    TextView wallet_tv_time;
    @BindView(R.id.wallet_tv_term)
    TextView wallet_tv_term;
    @BindView(R.id.wallet_tv_no)
    TextView wallet_tv_no;

    /**
     * The bean travels as a Parcelable extra; start is how this screen should be opened, since
     * onCreate dereferences the extra without a null check.
     */
    public static void start(Context context, TransactionListBean transaction) {
        Intent intent = new Intent(context, TransactionActivity.class);
        intent.putExtra("data", transaction);
        context.startActivity(intent);
    }


    @Override
    protected String getTitleText() {
        return "交易详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_transaction);
        // Binding must follow setContentView so the six views exist.
        ButterKnife.bind(this);
        transaction = getIntent().getParcelableExtra("data");
        wallet_tv_amount.setText(transaction.getTransactionAmount());
        wallet_tv_channel.setText(transaction.getChannel());
        wallet_tv_purpose.setText(transaction.getTransactionName());
        wallet_tv_time.setText(transaction.getTransactionTime());
        wallet_tv_term.setText(transaction.getWay());
        wallet_tv_no.setText(transaction.getId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The check-order menu is inflated only when StringUtils.isEmpty reports the order number
        // as not empty; otherwise the default menu applies.
        if (!StringUtils.isEmpty(transaction.getOrderNo())) {
            getMenuInflater().inflate(R.menu.trans_detail, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (transaction.getOrderNo() != null) {
            switch (item.getItemId()) {

                case R.id.item_check_order:
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    // OrderDetailActivity receives the transaction's id as orderId and its order
                    // number as billNumber.
                    intent.putExtra("orderId", transaction.getId());
                    intent.putExtra("billNumber", transaction.getOrderNo());
                    startActivity(intent);
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
