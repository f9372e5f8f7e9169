/*
 * Callbacks that views implement: loading and alert dialogs, submit progress, content loading and
 * errors, toasts, empty and success states. BaseActivity and BaseFragment implement them.
 */
package com.taldanix.yjj.ntv.ui.base;

/**
 * 所有View 类都要继承的接口类
 *
 */

public interface IBaseView {
    /*
    加载对话框相关
 */
    void showLoadingDialog();

    void hideLoadingDialog();

    /*
    Alert 对话框相关 用于显示些错误信息
    */
    void showAlertDialog(String message, BaseActivity.AlertType alertType);

    void hideAlertDialog();

    /*
    用于提交数据相关
     */
    void processSubmitting(String message, boolean cancelable);

    void processSubmitResponsed();

    /*
    用于加载数据相关
    */
    void processContentLoading();

    void processContentLoaded();

    void processError(String errorMessage);

    void showToast(String message);

    void showEmptyView();

    void showSuccess();

}
