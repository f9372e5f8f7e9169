/*
 * View side of withdrawal: called when a withdrawal finishes, with its outcome.
 */
package com.taldanix.yjj.ntv.wallet.view;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

/**
 * 提现：提现操作结束
 */
public interface IWithDraw extends IBaseView {
    void onWithdrawDone(boolean success);
}
