// Stand-in for Bugly's upgrade description (the upgrade service can't be had here).
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String versionName;
    public String newFeature;
    public int updateType;
    public String apkUrl;
    public long fileSize;
}
