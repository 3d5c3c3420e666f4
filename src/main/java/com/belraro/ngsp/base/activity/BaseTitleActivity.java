package com.belraro.ngsp.base.activity;

import android.view.Gravity;
import android.view.View;

import com.belraro.ngsp.R;
import com.belraro.ngsp.views.TitleBarView;

/**
 * Activity with the common title bar: the same setup as BaseTitleFragment, done in initViews so
 * that it is ready when initData runs (subclasses that override initViews call super first).
 */
public class BaseTitleActivity extends BaseActivity {
    protected TitleBarView titleBar;

    @Override
    protected void initViews() {
        super.initViews();
        // The title bar is optional. Layouts without R.id.titleBar skip all setup, and setTtle
        // then does nothing.
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        if (titleBar != null) {
            initTitleBar();
        }
    }

    /**
     * 初始化
     */
    private void initTitleBar() {
        titleBar.initViewWeight(0, 1, 0, false, getResources().getColor(R.color.white));
        titleBar.setTitleBarCenterLayoutGravity(Gravity.CENTER);
        titleBar.setTitleBarLeftLayoutGravity(Gravity.CENTER);
        titleBar.setTitleBarRightLayoutGravity(Gravity.CENTER);
        titleBar.LeftPadding(10, 0, 0, 0);
        titleBar.RightPadding(0, 0, 10, 0);
        titleBar.setTitleBarBackgroundResource(R.drawable.shape_tllebar_bg);
        // The left area shows the back arrow; a tap goes back through leftClick.
        titleBar.addLeftTextImageViews(R.drawable.szfh);
        titleBar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {
            @Override
            public void center(View v) {
                centerClick(v);
            }

            @Override
            public void left(View v) {
                leftClick(v);
            }

            @Override
            public void right(View v) {
                rightClick(v);
            }
        });
    }

    /**
     * 返回
     */
    protected void leftClick(View v) {
        finish();
    }

    protected void rightClick(View v) {

    }

    protected void centerClick(View v) {

    }

    protected void setTtle(String title) {
        if (titleBar != null) {
            // The center is cleared first, so repeated calls replace the title.
            titleBar.CenterRemoveAllViews();
            titleBar.addCenterTextViews(title, 18, getResources().getColor(R.color.color_common_text));
        }
    }

}
