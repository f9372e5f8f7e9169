package com.taldanix.yjj.ntv.wallet.view;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

import java.util.Map;

/**
 * 钱包首页：显示账户余额
 */
public interface IWalletHome extends IBaseView {
    /**
     * @param map 含 settleAmount（待结算金额）与 cashAmount（可提现余额）
     */
    void showBalance(Map<String, Object> map);
}
