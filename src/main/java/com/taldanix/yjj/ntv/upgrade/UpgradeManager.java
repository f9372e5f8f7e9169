/*
 * Bridges the Bugly Beta SDK's upgrade and patch callbacks to two listeners that the UI registers
 * on one shared instance. The getters build new adapter objects to hand to Beta. Each adapter
 * reads the current listener field when an event arrives, so a listener set or cleared later still
 * takes effect. An event that arrives while no listener is set is dropped.
 */
package com.taldanix.yjj.ntv.upgrade;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

/**
 * 升级与补丁：把 Bugly 的升级、补丁回调转给界面设置的监听器（界面未设置时不处理）
 */
public class UpgradeManager {
    private static UpgradeManager instance;
    private PatchListener patchListener;
    private UpgradeListener upgradeListener;

    /**
     * Creates the shared instance lazily, and is synchronized on the class so that concurrent
     * first calls still produce one object.
     */
    public static synchronized UpgradeManager getInstance() {
        if (instance == null) {
            instance = new UpgradeManager();
        }
        return instance;
    }

    public void setPatchListener(PatchListener patchListener) {
        this.patchListener = patchListener;
    }

    public void setUpgradeListener(UpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    /**
     * 给 Beta.upgradeStateListener：有新版本时交出 Beta 的升级信息，没有时通知无升级
     */
    public UpgradeStateListener getUpgradeStateListener() {
        // Only the success and no-version events reach the listener; failure, in-progress and
        // download-completed events are ignored here.
        return new UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean isManual) {
            }

            @Override
            public void onUpgradeSuccess(boolean isManual) {
                if (upgradeListener != null) {
                    // Fetches the upgrade details from Beta when the event fires, because the
                    // callback itself does not pass them in.
                    upgradeListener.onUpgradeFound(Beta.getUpgradeInfo());
                }
            }

            @Override
            public void onUpgradeNoVersion(boolean isManual) {
                if (upgradeListener != null) {
                    upgradeListener.onNoUpgrade();
                }
            }

            @Override
            public void onUpgrading(boolean isManual) {
            }

            @Override
            public void onDownloadCompleted(boolean isManual) {
            }
        };
    }

    /**
     * 给 Beta.betaPatchListener：补丁各阶段转给 PatchListener
     */
    public BetaPatchListener getBetaPatchListener() {
        // Maps each patch stage one to one onto PatchListener, with Beta's saved and total lengths
        // becoming progress and total.
        return new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFile) {
                if (patchListener != null) patchListener.onPatchReceived(patchFile);
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                if (patchListener != null) patchListener.onDownloadProgress(savedLength, totalLength);
            }

            @Override
            public void onDownloadSuccess(String msg) {
                if (patchListener != null) patchListener.onDownloadSuccess(msg);
            }

            @Override
            public void onDownloadFailure(String msg) {
                if (patchListener != null) patchListener.onDownloadFailure(msg);
            }

            @Override
            public void onApplySuccess(String msg) {
                if (patchListener != null) patchListener.onApplySuccess(msg);
            }

            @Override
            public void onApplyFailure(String msg) {
                if (patchListener != null) patchListener.onApplyFailure(msg);
            }

            @Override
            public void onPatchRollback() {
                if (patchListener != null) patchListener.onPatchRollback();
            }
        };
    }

    /**
     * Each method receives Beta's own string argument for that stage, forwarded unchanged.
     */
    public interface PatchListener {
        void onPatchRollback();

        void onDownloadProgress(long progress, long total);

        void onPatchReceived(String filePath);

        void onDownloadSuccess(String filePath);

        void onDownloadFailure(String filePath);

        void onApplySuccess(String filePath);

        void onApplyFailure(String filePath);
    }

    /**
     * At most one of these fires per upgrade check that ends in success or no-version; a failed
     * check calls neither.
     */
    public interface UpgradeListener {
        void onNoUpgrade();

        void onUpgradeFound(UpgradeInfo info);
    }
}
