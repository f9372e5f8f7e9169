/*
 * Lists the user's bound bank cards and lets the user open a card's detail screen or add a card.
 * onCreate sets the layout, then initViews wires item clicks and an add-card footer. Loading goes
 * from loadData to loadCards, which asks BankCardPresenter for the current user's cards, and
 * setBankCards puts the result into the cards list the adapter was built on. When no card comes
 * back, an empty layout with an add button is shown instead.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.wallet.presenter.BankCardPresenter;
import com.taldanix.yjj.ntv.wallet.ui.widget.AddCardFooterView;
import com.taldanix.yjj.ntv.wallet.view.IBankcard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BankCardMngActivity extends RefreshListActivity implements IBankcard {

    /**
     * Backing list handed to the adapter in createAdapter; it is only cleared and refilled, never
     * reassigned, so the adapter keeps reading the same instance.
     */
    private List<Map> cards = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, BankCardMngActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loadPage(int page) {

    }

    private void loadCards(){
        new BankCardPresenter(this).loadBankCards(AppPrefs.getUserId());
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new BankCardAdapter(cards);
    }

    @Override
    public void setBankCards(List<Map> cards) {
        // Replaces the contents in place; the item click below indexes this list by adapter
        // position, so it must match the adapter's rows.
        this.cards.clear();
        this.cards.addAll(cards);
        getAdapter().notifyDataSetChanged();
        // Empty result: show the empty layout with a hint and an action button that opens
        // AddCardActivity; the button's listener is set again on each empty result.
        if (this.cards.size()==0){
            findViewById(R.id.ll_empty_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_hint)).setText("未绑定任何银行卡");
            findViewById(R.id.bt_action).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddCardActivity.start(BankCardMngActivity.this);
                }
            });
        }else {
            findViewById(R.id.ll_empty_layout).setVisibility(View.GONE);
        }
        // Ends the refresh indicator in both branches.
        finishRefresh();
    }

    @Override
    protected void loadData() {
        loadCards();
    }

    private void initViews() {
        findViewById(R.id.ll_empty_layout).setVisibility(View.GONE);
        // getAdapter is used right after this call, so the list must be set up here before the
        // click listener and footer are attached.
        setupListPaged(findViewById(R.id.wallet_rv_cards), false);
        getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each card map is expected to hold String values under these four keys; a value
                // of another type makes the cast throw ClassCastException.
                Map map = cards.get(position);
                String bankCardId = (String) map.get("bankCardId");
                String bankName = (String) map.get("bankName");
                String bankMobile = (String) map.get("bankMobile");
                String bankUserName = (String) map.get("bankUserName");
                BankCardDetailActivity.start(BankCardMngActivity.this, bankName,
                        bankUserName, bankMobile, bankCardId);
            }
        });
        AddCardFooterView addCardFooterView = new AddCardFooterView(this);
        addCardFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCardActivity.start(BankCardMngActivity.this);
            }
        });
        getAdapter().addFooterView(addCardFooterView);
    }

    @Override
    protected String getTitleText() {
        return "银行卡管理";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_bank_card_mng);
        initViews();
    }
}
