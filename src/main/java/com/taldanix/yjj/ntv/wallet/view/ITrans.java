package com.taldanix.yjj.ntv.wallet.view;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * 交易明细列表
 */
public interface ITrans extends IBaseView {
    /**
     * @param transactions 一页交易记录
     * @param loadMore     true 为加载下一页，false 为重新加载
     */
    void showTransactions(List<Map> transactions, boolean loadMore);
}
