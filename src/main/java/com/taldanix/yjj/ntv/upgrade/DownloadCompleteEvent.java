/*
 * Carries a downloaded installer file and an auto-check flag as an immutable event, and judges
 * success by whether the file exists.
 */
package com.taldanix.yjj.ntv.upgrade;

import java.io.File;

/**
 * 安装包下载结束的事件（EventBus）：file 为下载好的安装包
 */
public class DownloadCompleteEvent {
    private final File file;
    private final boolean autoCheck;

    public DownloadCompleteEvent(File file, boolean autoCheck) {
        this.file = file;
        this.autoCheck = autoCheck;
    }

    public File getFile() {
        return file;
    }

    public boolean isAutoCheck() {
        return autoCheck;
    }

    /**
     * 文件存在才算下载成功
     */
    public boolean isSuccess() {
        // A null file and a file that has since been deleted both count as failure.
        return file != null && file.exists();
    }
}
