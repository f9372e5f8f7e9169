package com.taldanix.yjj.ntv.wallet.view;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * 银行卡列表
 */
public interface IBankcard extends IBaseView {
    /**
     * 设置银行卡列表
     */
    void setBankCards(List<Map> bankCards);
}
