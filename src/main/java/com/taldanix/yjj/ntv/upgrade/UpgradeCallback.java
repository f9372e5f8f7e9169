/*
 * The single hook the upgrade dialog calls after its install button dismisses it.
 */
package com.taldanix.yjj.ntv.upgrade;

/**
 * 升级对话框的回调：用户点了安装。
 */
public interface UpgradeCallback {
    void onInstall();
}
