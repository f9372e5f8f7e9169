/*
 * Builds and shows a list dialog with one "bank name(last four digits)" entry per card map. The
 * label comes from BankInfo.fromName, the same as in the card list. The tapped map goes back
 * through the callback, and the dialog is already showing when it is returned.
 */
package com.taldanix.yjj.ntv.wallet.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.taldanix.yjj.ntv.wallet.ui.BankInfo;

import java.util.List;
import java.util.Map;

/**
 * 选择银行卡的对话框：每项为“银行名称(卡号后四位)”，选中后回调该卡
 */
public class BankCardPicker {

    public interface CardSelectCallback {
        void onCardSelected(Map cardSelected);
    }

    public static AlertDialog show(Context context, final List<Map> cards, final CardSelectCallback callback) {
        // A null list gives a dialog with only the title and the cancel button.
        int count = cards == null ? 0 : cards.size();
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            Map card = cards.get(i);
            String cardId = (String) card.get("bankCardId");
            items[i] = BankInfo.fromName((String) card.get("bankName")).getBankName()
                    + "(" + cardId.substring(cardId.length() - 4) + ")";
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择银行卡")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which indexes items, and items was built in list order, so
                        // cards.get(which) is the tapped card. The callback runs after the dialog
                        // is dismissed.
                        callback.onCardSelected(cards.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }
}
