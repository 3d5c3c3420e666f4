/*
 * Android service that downloads one video file at a time through XUtil and keeps its
 * DownloadVideoModel in step with the download. Each intent carries the model as a serializable
 * extra plus an action: a start action cancels any running task and begins a new one, and a pause
 * action cancels it. Download callbacks set downState codes on the model, post byte progress on
 * EventBus and save the model to NSDb when the task finishes. Stopping or destroying the service
 * rewrites an in-progress model ("1") to "2", saves it and cancels the task.
 */
package com.belraro.ngsp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.belraro.ngsp.db.NSDb;
import com.belraro.ngsp.http.MyProgressCallBack;
import com.belraro.ngsp.model.DownloadVideoModel;
import com.belraro.ngsp.model.EventModel;
import com.belraro.ngsp.utils.XUtil;
import com.orhanobut.logger.Logger;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;

public class DownloadService extends Service {

    /**
     * Extra key under which callers put the DownloadVideoModel; onStartCommand reads it for every
     * action, not only for a start.
     */
    public static final String KEY_DOWNLOAD_MODEL = "download_model";
    public static final String DownloadStart = "DownloadStart";//开始下载---动作
    public static final String DownloadPaus = "DownloadPaus";//下载暂停---动作
    public static final String DownloadWait = "DownloadWait";//下载等待---动作

    /**
     * Handle of the current XUtil download; null until the first start and never reset afterwards,
     * so isCancelled() is what tells whether it is still live.
     */
    private Callback.Cancelable cancelable;
    /**
     * Model from the most recent intent, reassigned on every command including pause, so stop and
     * destroy act on the last model received, which may not be the instance a running callback is
     * updating.
     */
    DownloadVideoModel model;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean stopService(Intent name) {
        // Only state "1", which onStarted sets, is rewritten to "2", so a model already at "3"
        // (success) or "4" (error) keeps its code.
        if (model != null && "1".equals(model.getDownState())) {
            model.setDownState("2");
            try {
                NSDb.db.saveOrUpdate(model);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        Logger.e("stopService");
        cancleDownload();
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same persistence as stopService; if both run, the second pass changes nothing because
        // the state is no longer "1".
        if (model != null && "1".equals(model.getDownState())) {
            model.setDownState("2");
            try {
                NSDb.db.saveOrUpdate(model);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        Logger.e("Service执行onDestroy");
        cancleDownload();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A start action needs this extra, because startDownload reads getDownPath() and
            // getSavePath() from the model.
            model = (DownloadVideoModel) intent.getSerializableExtra(KEY_DOWNLOAD_MODEL);
            if (DownloadStart.equals(intent.getAction())) {
                // cancelable is overwritten by startDownload, so the older task is cancelled first
                // to keep only one download active.
                if (cancelable != null && !cancelable.isCancelled()) {
                    cancelable.cancel();
                }
                startDownload(model);
            } else if (DownloadPaus.equals(intent.getAction())) {
                cancleDownload();
            } else if (DownloadWait.equals(intent.getAction())) {

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * The callback captures this model instance, so its updates land on it even after the field is
     * replaced by a later intent. Codes set here: "1" on start, "2" on cancel, "3" on success, "4"
     * on error.
     */
    private void startDownload(final DownloadVideoModel model) {
        RequestParams params = new RequestParams(model.getDownPath());
        cancelable = XUtil.DownLoadFile(model.getSavePath(), params, new MyProgressCallBack<File>() {
            @Override
            public void onStarted() {
                super.onStarted();
                model.setDownState("1");
            }

            @Override
            public void onWaiting() {
                super.onWaiting();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Persists the model with whatever state and byte counts the earlier callbacks
                // left on it.
                try {
                    NSDb.db.saveOrUpdate(model);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
                model.setDownState("2");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                model.setDownState("4");
            }

            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                model.setDownState("3");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
                // total and current are byte counts; the model changes only in memory until
                // onFinished saves it, while subscribers get each step as an EventModel keyed by
                // getFileID().
                model.setFileSize(total);
                model.setComplete(current);
                EventModel eventModel = new EventModel();
                eventModel.setTotal(total);
                eventModel.setCurrent(current);
                eventModel.setVideoID(model.getFileID());
                EventBus.getDefault().post(eventModel);
                Logger.e("进度" + current);
            }
        });
    }


    private boolean isDownloadIng() {
        // True while a handle exists that has not been cancelled.
        return cancelable != null && (!cancelable.isCancelled());
    }

    private void cancleDownload() {
        // Does nothing when no task was ever started or it is already cancelled.
        if (cancelable != null && (!cancelable.isCancelled())) {
            cancelable.cancel();
        }
    }

}
