/*
 * Provides typed static accessors over one SharedPreferences instance, which is fetched from
 * AppLike on every call. Each value lives under a private key constant. Several public methods are
 * aliases that share a key, so a write through one is visible through all of them. Strings default
 * to an empty string and booleans to false, so an unset value and an explicitly stored empty value
 * read the same.
 */
package com.taldanix.yjj.ntv.util;

import android.content.SharedPreferences;

import com.taldanix.yjj.ntv.AppLike;

/**
 * 应用的本地设置，存放在 AppLike 的 SharedPreferences（sp_yjj）里。
 */
public class AppPrefs {
    /**
     * 默认服务器地址：本机。调试界面配置的地址优先。
     */
    public static final String DEFAULT_SERVER_URL = "http://localhost:8080";
    /**
     * Upload traffic uses the same default host as the main server.
     */
    public static final String DEFAULT_UPLOAD_SERVER_URL = DEFAULT_SERVER_URL;

    /**
     * These key names are what is stored on the device; renaming one leaves values saved under the
     * old name unreadable.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AUTH_ID = "auth_id";
    private static final String KEY_UPLOAD_TOKEN = "upload_token";
    private static final String KEY_UPLOAD_HOST = "upload_host";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_COMPANY_ID = "company_id";
    private static final String KEY_COMPANY_NAME = "company_name";
    private static final String KEY_CONFIG_SERVER_URL = "config_server_url";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_SMS_LOGIN = "sms_login";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_LOGIN_REQUIRED = "login_required";

    /**
     * Fetched on each call rather than cached, so this class holds no state of its own.
     */
    private static SharedPreferences sp() {
        return AppLike.getInstance().getSP();
    }

    private static String getString(String key) {
        // A missing key reads as an empty string.
        return sp().getString(key, "");
    }

    private static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read straight
        // after sees the new value, but a crash before the write finishes can lose it.
        sp().edit().putString(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getUserId() {
        return getString(KEY_USER_ID);
    }

    public static void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    /**
     * An alias of getToken; both read the same key.
     */
    public static String getUserToken() {
        return getString(KEY_TOKEN);
    }

    public static void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public static String getAuthId() {
        return getString(KEY_AUTH_ID);
    }

    public static void setAuthId(String authId) {
        putString(KEY_AUTH_ID, authId);
    }

    public static String getUploadToken() {
        return getString(KEY_UPLOAD_TOKEN);
    }

    public static void setUploadToken(String uploadToken) {
        putString(KEY_UPLOAD_TOKEN, uploadToken);
    }

    public static String getUploadHost() {
        return getString(KEY_UPLOAD_HOST);
    }

    public static void setUploadHost(String uploadHost) {
        putString(KEY_UPLOAD_HOST, uploadHost);
    }

    public static String getAccount() {
        return getString(KEY_ACCOUNT);
    }

    /**
     * Reads the same key as getAccount.
     */
    public static String getSavedAccount() {
        return getString(KEY_ACCOUNT);
    }

    public static void saveAccount(String account) {
        putString(KEY_ACCOUNT, account);
    }

    public static String getPassword() {
        return getString(KEY_PASSWORD);
    }

    public static void savePassword(String password) {
        putString(KEY_PASSWORD, password);
    }

    public static String getCompanyId() {
        return getString(KEY_COMPANY_ID);
    }

    public static void setCompanyId(String companyId) {
        putString(KEY_COMPANY_ID, companyId);
    }

    /**
     * saveCompanyId and setCurrentCompany both delegate to setCompanyId and write the same key.
     */
    public static void saveCompanyId(String companyId) {
        setCompanyId(companyId);
    }

    public static void setCurrentCompany(String companyId) {
        setCompanyId(companyId);
    }

    public static String getCompanyName() {
        return getString(KEY_COMPANY_NAME);
    }

    public static void setCompanyName(String companyName) {
        putString(KEY_COMPANY_NAME, companyName);
    }

    public static void saveCompanyName(String companyName) {
        setCompanyName(companyName);
    }

    public static String getConfigServerUrl() {
        return getString(KEY_CONFIG_SERVER_URL);
    }

    public static void setConfigServerUrl(String url) {
        putString(KEY_CONFIG_SERVER_URL, url);
    }

    /**
     * 网络层使用的服务器地址：配置过的地址优先，否则为默认地址。
     */
    public static String getServerUrl() {
        String configured = getConfigServerUrl();
        // Example: with nothing configured, or an empty string stored, this returns
        // DEFAULT_SERVER_URL. A value stored through setConfigServerUrl overrides it, and storing
        // an empty string restores the default.
        return StringUtils.isEmpty(configured) ? DEFAULT_SERVER_URL : configured;
    }

    public static String getUploadServerUrl() {
        String configured = getConfigServerUrl();
        // Follows the same configured URL as getServerUrl, so one setting moves both.
        return StringUtils.isEmpty(configured) ? DEFAULT_UPLOAD_SERVER_URL : configured;
    }

    public static void setLoggedIn(boolean loggedIn) {
        putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    public static boolean isLoggedIn() {
        // Stays false until setLoggedIn(true) has been stored.
        return sp().getBoolean(KEY_LOGGED_IN, false);
    }

    public static void setAutoLogin(boolean autoLogin) {
        putBoolean(KEY_AUTO_LOGIN, autoLogin);
    }

    public static void setSmsLogin(boolean smsLogin) {
        putBoolean(KEY_SMS_LOGIN, smsLogin);
    }

    public static boolean isSmsLogin() {
        // Defaults to false when the value has never been stored.
        return sp().getBoolean(KEY_SMS_LOGIN, false);
    }

    public static void setGuideShown(boolean shown) {
        putBoolean(KEY_GUIDE_SHOWN, shown);
    }

    public static boolean isGuideShown() {
        return sp().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void setLoginRequired(boolean required) {
        putBoolean(KEY_LOGIN_REQUIRED, required);
    }
}
