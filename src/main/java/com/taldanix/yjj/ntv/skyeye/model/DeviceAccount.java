/*
 * Holds a device's account and login details. No accessors are declared, so fields are set only by
 * the constructors. The five-argument form leaves deviceBand and companyName null and loginType at
 * MANUAL_PWD. The eight-argument form sets all of them.
 */
package com.taldanix.yjj.ntv.skyeye.model;

public class DeviceAccount {
    private String deviceId;
    private String userName;
    private String userId;
    private String deviceRom;
    private String displayName;
    private String deviceBand;
    private String companyName;

    /**
     * Fixed at "isp" for every instance; no constructor changes it.
     */
    private String appType = "isp";
    /**
     * Values accepted for loginType. Neither constructor checks that its argument is one of them.
     */
    public final static int MANUAL_PWD = 0;
    public final static int MANUAL_SMS = 1;
    public final static int AUTO_PWD = 2;

    public DeviceAccount(String deviceId, String userName, String userId, String deviceRom, String displayName) {
        this.deviceId = deviceId;
        this.userName = userName;
        this.userId = userId;
        this.deviceRom = deviceRom;
        this.displayName = displayName;
    }

    /**
     * Field initialisers run before the constructor body wherever they appear in the class, so the
     * eight-argument constructor's loginType assignment overrides this default.
     */
    private int loginType = MANUAL_PWD;

    public DeviceAccount(String deviceId, String userName, String userId, String deviceRom, String displayName, String deviceBand, String companyName, int loginType) {
        this.deviceId = deviceId;
        this.userName = userName;
        this.userId = userId;
        this.deviceRom = deviceRom;
        this.displayName = displayName;
        this.deviceBand = deviceBand;
        this.companyName = companyName;
        this.loginType = loginType;
    }
}
