/*
 * Shows one topic's slide entries as a paged list, using the id and title passed in the launching
 * intent. requestData reads both extras and calls getSlideInfo, which posts the id and the base
 * class's page number, then replaces the adapter's rows or appends to them depending on isLoaded.
 * Requests carry a tag so onPause can cancel them, and onResume asks again when that left the list
 * empty.
 */
package com.belraro.ngsp.activities;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.adapters.SlideInfoListAdapter;
import com.belraro.ngsp.base.activity.BaseDataActivity;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.beans.HuaTiInfoBean;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 幻灯片内容
 */

public class SlideInfoActivity extends BaseDataActivity {
    /**
     * Sent as cvid03uuid; read again from the "htid" extra on every requestData.
     */
    private String htid;
    private String htbt;
    /**
     * True only between an onPause that found the list empty and the next onResume.
     */
    private boolean listCancelled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slide_info;
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        titleBar.addCenterTextViews(htbt,18,getResources().getColor(R.color.color_common_text));
        titleBar.LeftPadding(15,15,15,15);
        titleBar.setTitleBarCenterLayoutGravity(Gravity.CENTER_VERTICAL);
        titleBar.CenterPadding(0,0,18,0);
    }

    @Override
    protected CommonAdapter getAdapter() {
        return new SlideInfoListAdapter(context,R.layout.item_slide_info);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Extras are reread on each call, so the re-request from onResume uses the same id and
        // title.
        htid=getIntent().getStringExtra("htid");
        htbt=getIntent().getStringExtra("htbt");
        getSlideInfo();
    }

    private void getSlideInfo() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("cvid03uuid", htid);
        params.put("page", page + "");
        HttpVolley.RequestPost(this, "http://app.example/appTvid01Video/selectBean.ph", "slideinfolist", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // Only code "40000" counts as success; any other code toasts and calls
                // nextPageFailed. A null bean leaves the list unchanged.
                if ("40000".equals(res.getCode())) {
                    HuaTiInfoBean bean = FastJsonUtils.parseBean(res.getResobj(), HuaTiInfoBean.class);
                    if (bean != null) {
                        // isLoaded true means a later page, so rows are appended; otherwise they
                        // replace the list, as on a first load.
                        if (isLoaded){
                            // An empty later page ends paging with a "no more" toast; progress is
                            // dismissed here because the return skips the dismiss below.
                            if (bean.getRows()==null||bean.getRows().size()==0){
                                dismissProgress();
                                ToastUtil.showShort(context,"没有更多了");
                                return;
                            }
                            adapter.addDatas(bean.getRows());
                        }else{
                            adapter.replaceDatas(bean.getRows());
                        }
                    }
                } else {
                    ToastUtil.showShort(context, "获取数据失败");
                    nextPageFailed();
                }
                dismissProgress();
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgress();
                ToastUtil.showShort(context, "网络不给力");
                nextPageFailed();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending list request, matched by the "slideinfolist" string used in
        // getSlideInfo, so no callback runs against a paused screen. A first page not yet shown is
        // asked again on resume.
        MyApp.getHttpQueue().cancelAll("slideinfolist");
        // A list that already has rows keeps them and is not refetched, so a cancelled later page
        // is not retried on resume.
        listCancelled = adapter.getCount() == 0;
        dismissProgress();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listCancelled) {
            // Cleared before requestData so one resume gives one new request.
            listCancelled = false;
            requestData();
        }
        MobclickAgent.onResume(this);
    }
}
