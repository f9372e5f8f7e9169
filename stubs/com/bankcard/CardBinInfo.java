// Stand-in for an outside bank-card-number helper (obfuscated in the app, not served here): tells
// the issuing bank and the card type from the number's issuer prefix. The prefix table is kept
// small: a few common prefixes of the large Chinese banks; an unknown prefix gives no bank name.
package com.bankcard;

public class CardBinInfo {
    private static final String[][] PREFIXES = {
            {"622202", "中国工商银行", "借记卡"},
            {"622848", "中国农业银行", "借记卡"},
            {"621700", "中国建设银行", "借记卡"},
            {"621661", "中国银行", "借记卡"},
            {"622588", "招商银行", "借记卡"},
            {"622575", "招商银行", "信用卡"},
    };

    private final String[] match;

    public CardBinInfo(String cardNo) {
        String digits = cardNo == null ? "" : cardNo.replace(" ", "");
        String[] found = null;
        for (String[] entry : PREFIXES) {
            if (digits.startsWith(entry[0])) {
                found = entry;
                break;
            }
        }
        match = found;
    }

    /** The issuing bank's name, or null when the prefix is not in the table. */
    public String getBankName() {
        return match == null ? null : match[1];
    }

    /** 借记卡 or 信用卡, or "" when the prefix is not in the table. */
    public String getCardType() {
        return match == null ? "" : match[2];
    }
}
