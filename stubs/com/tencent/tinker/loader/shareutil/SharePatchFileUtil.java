// Stand-in for Tinker's patch-file helpers (Tinker, the hot-fix library, is not served here): where
// patch files live, and deleting one.
package com.tencent.tinker.loader.shareutil;

import android.content.Context;

import java.io.File;

public class SharePatchFileUtil {
    public static File getPatchDirectory(Context context) {
        return new File(context.getApplicationInfo().dataDir, "tinker");
    }

    /**
     * Returns true when the file is gone afterwards, also when it never existed.
     */
    public static boolean safeDeleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        return file.delete();
    }
}
