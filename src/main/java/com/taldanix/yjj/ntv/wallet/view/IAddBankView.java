/*
 * View side of card binding: told whether the bind request succeeded.
 */
package com.taldanix.yjj.ntv.wallet.view;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

/**
 * 绑定银行卡：绑定结果
 */
public interface IAddBankView extends IBaseView {
    void onBindResult(boolean isSuccess);
}
