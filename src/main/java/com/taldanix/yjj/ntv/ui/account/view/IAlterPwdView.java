/*
 * View callbacks for a password change: a password error, or the change done.
 */
package com.taldanix.yjj.ntv.ui.account.view;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

public interface IAlterPwdView extends IBaseView{
    public void showPwdError(String msg);
    public void onPwdAltered();
}
