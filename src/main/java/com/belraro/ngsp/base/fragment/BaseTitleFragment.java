/*
 * Adds an optional title bar to BaseFragment. After the base handleView it looks up R.id.titleBar
 * and configures the bar only when the layout has one. The bar's left, center and right clicks are
 * routed to the empty leftClick, centerClick and rightClick hooks. setTtle replaces the center
 * area with a text title. Without a title bar the hooks are never called and setTtle does nothing.
 */
package com.belraro.ngsp.base.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belraro.ngsp.R;
import com.belraro.ngsp.views.TitleBarView;

public class BaseTitleFragment extends BaseFragment {
    protected TitleBarView titleBar;

    @Override
    protected void handleView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call runs first so the base class's handling happens before the title bar is
        // set up.
        super.handleView(view, inflater, container, savedInstanceState);
        titleBar = (TitleBarView) view.findViewById(R.id.titleBar);
        if (titleBar != null){
            initTitleBar();
        }
    }

    /**
     * 初始化
     */
    private void initTitleBar() {
        titleBar.initViewWeight(0,1,0,false,getResources().getColor(R.color.white));
        titleBar.setTitleBarCenterLayoutGravity(Gravity.CENTER);
        titleBar.setTitleBarLeftLayoutGravity(Gravity.CENTER);
        titleBar.setTitleBarRightLayoutGravity(Gravity.CENTER);
        titleBar.LeftPadding(10,0,0,0);
        titleBar.RightPadding(0,0,10,0);
        titleBar.setTitleBarBackgroundResource(R.drawable.shape_tllebar_bg);
        titleBar.addLeftTextImageViews(R.drawable.szfh);
        // Every click area is routed to an overridable hook, so subclasses react without touching
        // the listener.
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

    protected void leftClick(View v) {

    }

    protected void rightClick(View v) {

    }

    protected void centerClick(View v) {

    }

    /**
     * Clears the center area before adding the text, so each call leaves a single title in 18-size
     * text.
     */
    protected void setTtle(String title) {
        if(titleBar!=null){
            titleBar.CenterRemoveAllViews();
            titleBar.addCenterTextViews(title,18, getResources().getColor(R.color.color_common_text));
        }
    }

}
