// Stand-in for Bugly's upgrade download task (the upgrade service can't be had here).
package com.tencent.bugly.beta.download;

import java.io.File;

public class DownloadTask {
    private final File saveFile;

    public DownloadTask(File saveFile) {
        this.saveFile = saveFile;
    }

    public File getSaveFile() {
        return saveFile;
    }
}
