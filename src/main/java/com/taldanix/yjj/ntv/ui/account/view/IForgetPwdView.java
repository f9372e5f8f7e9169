package com.taldanix.yjj.ntv.ui.account.view;

/**
 * Adds code errors, whether the account exists and the code button to the password-change view.
 */
public interface IForgetPwdView extends IAlterPwdView {
    void showCodeError(String msg);
    void onAccountChecked(boolean exists);
    void setCodeButtonEnabled(boolean enabled);
}
