/*
 * Shows a confirm dialog for clearing the image cache. On OK, it clears Glide's disk and memory
 * caches and toasts the result through a Handler. clearCache is the entry point: it creates the
 * dialog that getGlideCache reads, so getGlideCache must not run before it. On OK, clearGlideCache
 * runs first, then clearGetCache posts the result message, then the dialog is dismissed.
 */
package com.belraro.ngsp.controller;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belraro.ngsp.R;
import com.belraro.ngsp.dialogs.AlertTwoBtnDialog;
import com.belraro.ngsp.utils.GlideCacheUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.io.File;

public class SettingController {
    private Context context;
    protected static final String TAG = "SettingController";
    private AlertTwoBtnDialog dialog;
    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the controller. A what of 1 shows the success toast and 2 the failure toast;
     * other codes are ignored.
     */
    private   Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort(context, "缓存清理成功");
                    break;
                case 2:
                    ToastUtil.showShort(context, "缓存清理失败");
            }
        }
    };
    public SettingController(Context context) {
        this.context = context;
    }

    /**
     * Passes the dialog's cache TextView and the image_manager_disk_cache folder under the app
     * cache directory to GlideCacheUtils. The dialog field is null until clearCache assigns it.
     */
    public void getGlideCache() {
        new GlideCacheUtils(dialog.getCache()).execute(new File(context.getCacheDir(), "image_manager_disk_cache")
        );
    }
    private void clearGlideCache() {
        // Glide requires clearDiskCache off the main thread and clearMemory on it. That is why the
        // disk step runs in a background task and clearMemory is called directly after execute,
        // without waiting for the task.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // 第一步：首先删除磁盘缓存
                Glide.get(context).clearDiskCache();
                return null;
            }
        }.execute();
        // 第二步：然后删除内存缓存
        Glide.get(context).clearMemory();

    }

    public void clearCache() {
        dialog = new AlertTwoBtnDialog(context, R.style.centerDialog_style);
        dialog.setTitle("缓存大小：");
        getGlideCache();
        dialog.setInfo("您确定清理缓存吗？");
        // 确定
        dialog.getButtonOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearGlideCache();
                clearGetCache();
                dialog.dismiss();
            }
        });
        // 取消
        dialog.getButtonCannel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void clearGetCache() {
        Message msg = Message.obtain();
        try {
        msg.what = 1;
        handler.sendMessage(msg);
        }catch (Exception e ){
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }

    }
}
