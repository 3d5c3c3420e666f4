/*
 * Singleton that downloads a splash image with the FileDownloader library and reports each task
 * event to registered observers. startDownload queues a task that writes to savePath under the tag
 * "splsh", and one shared listener logs every callback and hands the task to each
 * DownloadStatusUpdater. When a "splsh" task completes, the file is copied to saveNewPath, the
 * source is deleted after a clean copy, and the task URL is passed to MyApp. The updater list is
 * the shared state, and notifications iterate over a copy of it.
 */
package com.belraro.ngsp.service;

import android.util.Log;

import com.belraro.ngsp.MyApp;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadManager {
    private ArrayList<DownloadStatusUpdater> updaterList = new ArrayList<>();
    /**
     * Final location of a finished image; savePath is only the download target and is deleted once
     * the copy succeeds.
     */
    public static final String saveNewPath = "/mnt/sdcard/system/YangQi/splshNew.png";
    public static final String savePath = "/mnt/sdcard/system/YangQi/splsh.png";
    /**
     * URL of the most recent startDownload call. A completed "splsh" task passes its own URL to
     * MyApp.
     */
    private String url;

    /**
     * Holder idiom: INSTANCE is built when HolderClass is first loaded on the first getImpl()
     * call, and JVM class initialisation makes that happen once.
     */
    public static FileDownloadManager getImpl() {
        return HolderClass.INSTANCE;
    }

    static final private class HolderClass {
        private final static FileDownloadManager INSTANCE = new FileDownloadManager();
    }

    /**
     * Every call uses the same savePath and tag, and url keeps only the latest argument.
     */
    public void startDownload(String downloadUrl) {
        url = downloadUrl;
        // setCallbackProgressTimes(100) caps progress callbacks at about 100 per task;
        // asInQueueTask().enqueue() only queues the task, and the start call below runs the queued
        // tasks bound to downloadListener.
        FileDownloader.getImpl().create(downloadUrl)
                .setPath(savePath)
                .setListener(downloadListener)
                .setCallbackProgressTimes(100)
                .setTag("splsh")
                .asInQueueTask()
                .enqueue();
        FileDownloader.getImpl().start(downloadListener, true);


    }

    /**
     * Observer for task events; the shown update() calls only update on each registered one.
     */
    public interface DownloadStatusUpdater {
        void update(BaseDownloadTask task);

        void blockComplete(BaseDownloadTask task);
    }

    public void addUpdater(DownloadStatusUpdater updater) {
        // Duplicates by equals are skipped, so an updater added twice is notified once and removed
        // by a single removeUpdater.
        if (!updaterList.contains(updater)) {
            updaterList.add(updater);
        }
    }

    public boolean removeUpdater(DownloadStatusUpdater updater) {
        // Returns false when the updater was not registered.
        return updaterList.remove(updater);
    }


    /**
     * One listener shared by every task; each callback logs with the task tag and forwards the
     * task to the updaters, and completed adds the splash handling.
     */
    FileDownloadListener downloadListener = new FileDownloadListener() {


        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            String tag = (String) task.getTag();
            Log.e("FileDownloadListener", "pending" + tag);
            update(task);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            String tag = (String) task.getTag();
            Log.e("FileDownloadListener", "connected" + tag);
            update(task);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            String tag = (String) task.getTag();
            Log.e("FileDownloadListener", "started" + tag);
            update(task);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            String tag = (String) task.getTag();
            Log.e("FileDownloadListener", "progress" + tag + "//////" + soFarBytes + "//////" + totalBytes);

            update(task);
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            String tag = (String) task.getTag();
            Log.e("FileDownloadListener", "blockComplete" + tag);
            update(task);
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            String tag = (String) task.getTag();
            Log.e("FileDownloadListener", "retry" + tag);
            update(task);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            String tag = (String) task.getTag();

            Log.e("FileDownloadListener", "completed" + tag);
            update(task);
            // Copy errors are only logged inside mCopyFile, so the task's URL is recorded either way.
            if ("splsh".equals(tag)) {
                // Runs after the updaters were notified, so they see completion before saveNewPath
                // is written.
                File fromFile = new File(savePath);
                File toFile = new File(saveNewPath);
                mCopyFile(fromFile, toFile);
                MyApp.setSplshUrrl(task.getUrl());
            }

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            String tag = (String) task.getTag();
            Log.e("FileDownloadListener", "paused" + tag);
            update(task);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            String tag = (String) task.getTag();

            Log.e("FileDownloadListener", "error");
            Log.e("FileDownloadListener", tag + e.toString());
            update(task);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            String tag = (String) task.getTag();
            Log.e("FileDownloadListener", "warn" + tag);
            update(task);
        }
    };

    private void update(BaseDownloadTask task) {
        @SuppressWarnings("unchecked")
        final List<DownloadStatusUpdater> updaterListCopy = (List<DownloadStatusUpdater>) updaterList.clone();
        for (DownloadStatusUpdater downloadStatusUpdater : updaterListCopy) {
            downloadStatusUpdater.update(task);
        }
    }

    /**
     * 剪切文件
     * **/
    public void mCopyFile(File fromFile, File toFile) {
        // Reads in 1 MB chunks. The source is deleted only when both streams close without an
        // exception; on an error both are closed by the try.
        try (FileInputStream fosfrom = new FileInputStream(fromFile);
             FileOutputStream fosto = new FileOutputStream(toFile)) {
            byte bt[] = new byte[1024 * 1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); //将内容写到新文件当中
            }
            fosfrom.close();
            fosto.close();
            deleteFile(fromFile);
        } catch (FileNotFoundException e) {
            Log.i("复制文件异常", e.toString());
        } catch (IOException e) {
            Log.i("复制文件异常", e.toString());
        }
    }
    /**删除文件 * **/
    public boolean deleteFile(File file) {
        // Returns false for a missing path or a directory; otherwise it returns File.delete()'s
        // result.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }



}
