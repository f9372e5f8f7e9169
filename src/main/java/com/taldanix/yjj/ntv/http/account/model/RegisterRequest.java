/*
 * A mutable registration bean whose toMap output suits a FieldMap parameter such as
 * AccountApi.register. Setters fill the fields, optionally after reset clears them, and toMap then
 * copies a fixed subset of six into a new map. It matches the RegisterRequest in the account
 * package field for field, but a change to one class does not affect code that uses the other.
 */
package com.taldanix.yjj.ntv.http.account.model;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest {
    /**
     * toMap uses literal key strings, so renaming these capitalized fields does not change the
     * request keys; those strings must be edited separately.
     */
    private String UserName;
    private String FirstName;
    private String LastName;
    private String DisplayName;
    private String Email;
    private String Password;
    private boolean AutoLogin;
    private String Continue;
    private String Company;
    /**
     * Starts at 0 on a new object and becomes -1 after reset. Code that tests for an unset type
     * has to know which of the two paths ran.
     */
    private long UserType;
    private String ActiveCode;
    private String PhoneNumber;
    private String JoinCode;


    public String getActiveCode() {
        return ActiveCode;
    }

    public String getCompany() {
        return Company;
    }

    public String getContinue() {
        return Continue;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getJoinCode() {
        return JoinCode;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getUserName() {
        return UserName;
    }

    public long getUserType() {
        return UserType;
    }

    public boolean isAutoLogin() {
        return AutoLogin;
    }

    /**
     * Strings become empty instead of null, and AutoLogin becomes false. Calling this before toMap
     * means a field never set is sent as an empty string instead of a null map value.
     */
    public void reset() {
        UserName = "";
        FirstName = "";
        LastName = "";
        DisplayName = "";
        Email = "";
        Password = "";
        AutoLogin = false;
        Continue = "";
        Company = "";
        UserType = -1;
        ActiveCode = "";
        PhoneNumber = "";
        JoinCode = "";
    }

    public void setActiveCode(String activeCode) {
        ActiveCode = activeCode;
    }

    public void setAutoLogin(boolean autoLogin) {
        AutoLogin = autoLogin;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public void setContinue(String aContinue) {
        Continue = aContinue;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setJoinCode(String joinCode) {
        JoinCode = joinCode;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserType(long userType) {
        UserType = userType;
    }

    /**
     * Each call returns a new HashMap holding UserName, Password, Company, UserType as a boxed
     * Long, PhoneNumber and ActiveCode. For example, after only reset and setPhoneNumber("p"), the
     * map has PhoneNumber "p", UserType -1 and four empty strings. The other seven fields never
     * reach it.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> ret = new HashMap<>();
        ret.put("UserName", UserName);
        ret.put("Password", Password);
        ret.put("Company", Company);
        ret.put("UserType", UserType);
        ret.put("PhoneNumber", PhoneNumber);
        ret.put("ActiveCode", ActiveCode);
        return ret;
    }
}
