package com.belraro.ngsp.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.belraro.ngsp.MyApp;

/**
 * activity样板
 * onCreate sets the layout from getLayoutId, binds the views, registers the activity with MyApp
 * (so logout can finish it), then runs initViews and initData in that order.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * The activity itself, set before any hook runs.
     */
    protected Context context;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // getLayoutId returns 0 unless overridden, so every subclass must return a real layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        MyApp.addActivity(this);
        initViews();
        initData();
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Runs first, right after the views are bound.
     */
    protected void initViews() {

    }

    /**
     * Runs after initViews, as the last step of onCreate.
     */
    protected void initData() {

    }

    /**
     * 显示进度条
     * One dialog per activity; calling it while it already shows does nothing.
     */
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak the window.
        dismissProgress();
        MyApp.removeActivity(this);
        super.onDestroy();
    }
}
