/*
 * Picks an icon for a bank name by matching substrings against five fixed names, and keeps the
 * given name for display. A null name gets a generic label, and a name that matches nothing gets
 * the default icon.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import com.taldanix.yjj.ntv.R;

/**
 * 银行名称对应的图标；未知银行用默认图标，名称原样显示
 */
public class BankInfo {
    private static final String[] NAMES = {"工商银行", "农业银行", "建设银行", "中国银行", "招商银行"};
    private static final int[] ICONS = {R.drawable.wallet_bank_red, R.drawable.wallet_bank_green,
            R.drawable.wallet_bank_blue, R.drawable.wallet_bank_red, R.drawable.wallet_bank_red};

    private String bankName;
    private int iconRes;

    private BankInfo(String bankName, int iconRes) {
        this.bankName = bankName;
        this.iconRes = iconRes;
    }

    public static BankInfo fromName(String name) {
        if (name == null) {
            return new BankInfo("银行卡", R.drawable.wallet_bank_default);
        }
        for (int i = 0; i < NAMES.length; i++) {
            // The test is contains, not equals, so "中国工商银行" still matches "工商银行". NAMES and ICONS
            // pair by index, and the first match in array order wins.
            if (name.contains(NAMES[i])) {
                return new BankInfo(name, ICONS[i]);
            }
        }
        return new BankInfo(name, R.drawable.wallet_bank_default);
    }

    public String getBankName() {
        return bankName;
    }

    public int getIconRes() {
        return iconRes;
    }
}
