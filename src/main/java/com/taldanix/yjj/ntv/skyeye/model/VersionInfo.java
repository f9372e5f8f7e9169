/*
 * Serializable record of a new app version for a device. It holds the feature text and version,
 * the device id, band and model, and received, downloaded and installed times. No constructor is
 * declared, so instances come from the implicit no-argument constructor and are filled in through
 * setters. The uploaded flag starts false.
 */
package com.taldanix.yjj.ntv.skyeye.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private String newFeature;
    private String newVersion;
    private String deviceId;
    private String band;
    private String model;
    /**
     * All three times are plain strings with no format enforced. Each stays null until its setter
     * is called.
     */
    private String receivedTime;
    private String downloadedTime;
    private String installedTime;

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * Starts false for every new instance and changes only through setUploaded; nothing in the
     * class sets it itself.
     */
    private boolean uploaded = false;

    /**
     * The getters and setters below are direct field accessors with no checks, so null or empty
     * values are stored as given.
     */
    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDownloadedTime() {
        return downloadedTime;
    }

    public void setDownloadedTime(String downloadedTime) {
        this.downloadedTime = downloadedTime;
    }

    public String getInstalledTime() {
        return installedTime;
    }

    public void setInstalledTime(String installedTime) {
        this.installedTime = installedTime;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNewFeature() {
        return newFeature;
    }

    public void setNewFeature(String newFeature) {
        this.newFeature = newFeature;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(String receivedTime) {
        this.receivedTime = receivedTime;
    }
}
