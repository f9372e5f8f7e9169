/*
 * View side of card details: told whether unbinding the card succeeded.
 */
package com.taldanix.yjj.ntv.wallet.view;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

/**
 * 银行卡详情：解绑结果
 */
public interface IBankcardDtl extends IBaseView {
    void onUnbindResult(boolean isSuccess);
}
