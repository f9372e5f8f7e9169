/*
 * Serializable record of a patch delivered to a device. The constructor sets every field except
 * uploaded, which starts false. Only newFeature can be read back. Only applyPatchTime and uploaded
 * can be changed after construction.
 */
package com.taldanix.yjj.ntv.skyeye.model;

import java.io.Serializable;

public class DevicePatch implements Serializable {
    public String getNewFeature() {
        return newFeature;
    }

    private String newFeature;
    private String applyPatchTime;

    public void setApplyPatchTime(String applyPatchTime) {
        this.applyPatchTime = applyPatchTime;
    }

    public DevicePatch(String deviceId, String band, String model, String curVersion, String newFeature, String receivePatchTime, String applyPatchTime) {
        this.deviceId = deviceId;
        this.band = band;
        this.model = model;
        this.curVersion = curVersion;
        this.newFeature = newFeature;
        this.receivePatchTime = receivePatchTime;
        this.applyPatchTime = applyPatchTime;
    }

    private String deviceId;
    private String band;
    private String model;
    private String curVersion;
    private String receivePatchTime;

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * The initialiser runs before the constructor body, so each new instance starts with uploaded
     * false until setUploaded is called.
     */
    private boolean uploaded = false;
}
