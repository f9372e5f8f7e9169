/*
 * The body object for the JSON form of AccountApi.updatePwd. It holds the phone number, the new
 * password, its confirmation and the active code, all as plain settable strings.
 */
package com.taldanix.yjj.ntv.http.account.model;

public class UpdatePwdReq {

    private String mobilePhone;
    private String password;
    private String confirmPassword;
    private String activeCode;


    public UpdatePwdReq() {
    }

    /**
     * The argument order is phone, password, confirmation, then active code. The form-encoded
     * updatePwd takes the active code second instead. Mixing the two orders still compiles,
     * because all four parameters are strings.
     */
    public UpdatePwdReq(String mobilePhone, String password, String confirmPassword, String activeCode) {
        this.mobilePhone = mobilePhone;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.activeCode = activeCode;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPassword() {
        return password;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
