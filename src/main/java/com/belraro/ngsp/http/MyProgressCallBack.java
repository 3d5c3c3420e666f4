package com.belraro.ngsp.http;

import org.xutils.common.Callback;

/**
 * xUtils progress callback with empty bodies: a caller overrides the steps it needs.
 */
public class MyProgressCallBack<T> implements Callback.ProgressCallback<T> {

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
