package com.taldanix.yjj.ntv.account;

import com.taldanix.yjj.ntv.http.task.model.CompanyListRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

/**
 * 关于登录的一些接口和结构
 */
 public interface LoginContract {
    /**
     * Login screen view. onLoginSuccess takes no arguments, while onLoginResult carries the
     * outcome, a message and an error type.
     */
    interface ILoginView extends IBaseView {
        /**
         * 登录成功
         */
        void onLoginSuccess();

        /**
         * 通知登录结果
         * @param isSuccess result
         * @param message   message
         * @param errorType 错误类型（用以判断下一步）
         */
        void onLoginResult(boolean isSuccess, String message, String errorType);
    }

    /**
     * Register screen view. showCompanyList receives the server's company list, onRegisterResult
     * reports the registration and onLoginSuccess the login that follows it.
     */
    interface IRegisterView extends IBaseView {
        void onLoginSuccess();

        void showCompanyList(CompanyListRes companyListRes);

        void onRegisterResult(boolean success);
    }

    interface ISMSLoginView extends IBaseView {
        void showPhoneNumber(String phoneNumber);// 显示用户手机号码

        void showError(String message);// 显示错误信息

        void setCodeButtonEnabled(boolean enabled);// 获取验证码是否可以点击

        void onLoginSuccess();// 登录成功
    }

    /**
     * First registration step. It shows phone errors and the step outcome with an error type, and
     * it receives whether the account exists and starts the code button's countdown.
     */
    interface IRegisterST1View extends  IBaseView {
        public void showPhoneError(String errorMessage);

        public void showStepResult(boolean result, String errorType);

        public void setCodeButtonEnabled(boolean enabled);

        public void onAccountChecked(boolean exists);
    }
}
