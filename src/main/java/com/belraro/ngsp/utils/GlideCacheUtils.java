package com.belraro.ngsp.utils;

import android.os.AsyncTask;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

/**
 * Adds up the size of the folders it is executed with (Glide's disk cache) off the main thread and
 * shows it in the TextView, e.g. "1.25MB".
 */
public class GlideCacheUtils extends AsyncTask<File, Void, String> {
    private final TextView textView;

    public GlideCacheUtils(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected String doInBackground(File... dirs) {
        long size = 0;
        for (File dir : dirs) {
            size += getFolderSize(dir);
        }
        return formatSize(size);
    }

    @Override
    protected void onPostExecute(String size) {
        if (textView != null) {
            textView.setText(size);
        }
    }

    /**
     * Bytes in the file or, for a folder, in all files below it; 0 when it does not exist.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
