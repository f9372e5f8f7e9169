package com.taldanix.yjj.ntv.ui.account.view;

/**
 * Adds code errors and enable states for the next and code buttons to the password-change view.
 */
public interface IForgetPwdView extends IAlterPwdView {
    void showCodeError(String msg);
    void setNextEnabled(boolean enabled);
    void setCodeButtonEnabled(boolean enabled);
}
