/*
 * Binds each bound-card map to one row. BankInfo.fromName turns the "bankName" entry into an icon
 * and a display name. The "bankCardId" entry gives the last four digits, which are shown through
 * the wallet_card_tail string. The list is held by reference, so the caller changes it and then
 * notifies the adapter.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;

import java.util.List;
import java.util.Map;

/**
 * 已绑定银行卡列表：银行图标、名称和卡号后四位
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.CardHolder> {
    /**
     * Each map must hold String values under "bankName" and "bankCardId"; a value of another type
     * makes the casts below throw.
     */
    private List<Map> cards;

    public BankCardAdapter(List<Map> cards) {
        this.cards = cards;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_bank_card, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Map card = cards.get(position);
        // A null bank name still yields a BankInfo, with the default icon and the generic card
        // label.
        BankInfo bankInfo = BankInfo.fromName((String) card.get("bankName"));
        String cardId = (String) card.get("bankCardId");
        holder.ivIcon.setImageResource(bankInfo.getIconRes());
        holder.tvBank.setText(bankInfo.getBankName());
        // substring(length - 4) needs a card id of at least four characters; for example
        // "6222020012345678" shows "5678".
        holder.tvCardNo.setText(holder.itemView.getResources().getString(R.string.wallet_card_tail,
                cardId.substring(cardId.length() - 4)));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvBank;
        TextView tvCardNo;

        CardHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.wallet_iv_item_icon);
            tvBank = itemView.findViewById(R.id.wallet_tv_item_bank);
            tvCardNo = itemView.findViewById(R.id.wallet_tv_item_card_no);
        }
    }
}
