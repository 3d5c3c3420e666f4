package com.belraro.ngsp.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Checks and deletes a file by its path.
 */
public class FistUtils {

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * True when the path named a file and it is gone now.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
