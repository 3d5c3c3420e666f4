/*
 * Lists videos page by page, either by a name search or by category filters, chosen from intent
 * extras that requestData reads. When the "type" extra is "1" the name endpoint is used, otherwise
 * the filtered one. Both callbacks append rows to the adapter when the inherited isLoaded flag is
 * set and replace them otherwise. The page number, isLoaded, the adapter, the progress dialog and
 * nextPageFailed come from BaseDataActivity. onPause cancels both request tags, and if the adapter
 * is still empty it sets listCancelled so that onResume calls requestData again.
 */
package com.belraro.ngsp.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.adapters.CategoryChildListAdapter;
import com.belraro.ngsp.base.activity.BaseDataActivity;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.beans.HomeListBean;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频列表
 */
public class CategoryChildActivity extends BaseDataActivity {

    private TextView tv_emptyView;

    /**
     * Overwritten in requestData by the extra, which is null when absent; null is not "1", so it
     * leads to the filtered list.
     */
    private String type = "-1";
    private String cvid02Uuid;
    private String cvid01labels;
    private String name;
    private String titleName;
    /**
     * Set in onPause only while the adapter is empty, and cleared by the next onResume.
     */
    private boolean listCancelled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_catrgoty_child;
    }

    @Override
    protected void leftClick(View v) {
        super.leftClick(v);
    }

    @Override
    protected void rightClick(View v) {
        // Opening search also finishes this screen, so going back from search does not return to
        // this list.
        super.rightClick(v);
        startActivity(new Intent(this,SearchActivity.class));
        finish();
    }

    @Override
    protected void initData() {
        super.initData();

        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        // titleName is filled in requestData, so the custom title shows only if that ran before
        // initData; otherwise the title is 搜索结果.
        if (!TextUtils.isEmpty(titleName))
            setTtle(titleName);
        else
            setTtle("搜索结果");
        titleBar.LeftPadding(10,10,10,10);
        titleBar.CenterPadding(0,0,0,0);
        titleBar.RightRemoveAllViews();
        titleBar.addRightTextImageViews(R.drawable.ss);
    }

    @Override
    protected CommonAdapter getAdapter() {
        return new CategoryChildListAdapter(context,R.layout.item_category_child_listview);
    }

    @Override
    protected void requestData() {
        super.requestData();

        // Extras are read again on every call, including the one from onResume, so a retry uses
        // the same filters and name.
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        titleName = getIntent().getStringExtra("titleName");
        cvid02Uuid = getIntent().getStringExtra("cvid02Uuid");
        cvid01labels = getIntent().getStringExtra("cvid01labels");
        // Only the exact string "1" selects the name search.
        if ("1".equals(type))
            getSearchVidemoList();
        else
            getVidemoList();
    }

    private void getVidemoList()
    {
        showProgress();
        Map<String,String> params = new HashMap<>();
        // Empty filters are left out of the request instead of being sent as empty strings.
        if(!TextUtils.isEmpty(cvid02Uuid))
            params.put("cvid02uuid",cvid02Uuid);
        if(!TextUtils.isEmpty(cvid01labels))
            params.put("cvid01labels",cvid01labels);
        // Concatenation turns the inherited int page into its decimal text, e.g. 2 becomes "2".
        params.put("page",""+page);
        HttpVolley.RequestPost(context, "http://video-service.example/appTvid01Video/selectBeanAppListBL.ph", "videolist", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                ResBean res = FastJsonUtils.parseBean(result,ResBean.class);
                if ("40000".equals(res.getCode())){
                    HomeListBean bean = FastJsonUtils.parseBean(res.getResobj(),HomeListBean.class);
                    // On an appended page an empty result only shows a toast and keeps the rows
                    // already listed.
                    if (isLoaded){
                        if (bean.getRows() != null && bean.getRows().size() != 0){
                            adapter.addDatas(bean.getRows());
                        }else {
                            ToastUtil.showShort(context,"没有更多了");
                        }
                    }else {
                        // The empty-result toast is shown only when the type extra is "2";
                        // replaceDatas runs either way.
                        if ("2".equals(type) && (bean.getRows() == null || bean.getRows().size() == 0)) {
                            ToastUtil.showShort(context,"暂没有搜索内容");
                        }
                        adapter.replaceDatas(bean.getRows());

                    }
                }else {
                    ToastUtil.showShort(context,"数据获取失败!");
                    // A bad code and a network error both call nextPageFailed, so the base class
                    // is told of every failure the same way.
                    nextPageFailed();
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgress();
                ToastUtil.showShort(context,"网络不给力");
                nextPageFailed();
            }
        });
    }

    private void getSearchVidemoList()
    {
        showProgress();
        Map<String,String> params = new HashMap<>();
        params.put("name",name);
        params.put("page",""+page);
        HttpVolley.RequestPost(context, "http://video-service.example/appTvid01Video/selectBeanByName.ph", "searchvideolist", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                ResBean res = FastJsonUtils.parseBean(result,ResBean.class);
                if ("40000".equals(res.getCode())){
                    HomeListBean bean = FastJsonUtils.parseBean(res.getResobj(),HomeListBean.class);
                    if (isLoaded){
                        if (bean.getRows() != null && bean.getRows().size() != 0){
                            adapter.addDatas(bean.getRows());
                        }else {
                            ToastUtil.showShort(context,"没有更多了");
                        }
                    }else {
                        if ("1".equals(type) && bean.getRows() == null || bean.getRows().size() == 0) {
                            ToastUtil.showShort(context,"暂没有搜索内容");
                        }
                        adapter.replaceDatas(bean.getRows());

                    }
                }else {
                    // Unlike the filtered list, this failure toast appends the response code.
                    ToastUtil.showShort(context,"数据获取失败!"+res.getCode());
                    nextPageFailed();
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgress();
                ToastUtil.showShort(context,"网络不给力");
                nextPageFailed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before requestData so a single resume sends one request.
        if (listCancelled) {
            listCancelled = false;
            requestData();
        }
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both tags are cancelled because the request in flight depends on the type extra.
        MyApp.getHttpQueue().cancelAll("videolist");
        MyApp.getHttpQueue().cancelAll("searchvideolist");
        // a first page not yet shown is asked again on resume
        listCancelled = adapter.getCount() == 0;
        // Dismissed here because a cancelled Volley request never reaches its callbacks, which
        // would otherwise do it.
        dismissProgress();
        MobclickAgent.onPause(this);

    }
}
