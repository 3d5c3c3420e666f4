/*
 * Screen with an auto-turning image banner above a list of topics. initData starts two requests:
 * the banner one through AHttpClient, whose accepted reply hands the parsed list to startLunBo,
 * and the topic one through HttpVolley under the tag "huatilist", whose accepted reply refills
 * huatilist and sets a new HuaTiAdapter. A banner tap opens VideoActivity with the item's id,
 * labels and share count; a topic tap opens SlideInfoActivity with the topic's id and name.
 * onResume starts turning and asks for topics again when the last pause cancelled them before any
 * arrived; onPause stops turning and cancels both tags.
 */
package com.belraro.ngsp.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.adapters.HuaTiAdapter;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.HuaTiBean;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.beans.SlideBannerBean;
import com.belraro.ngsp.http.AHttpClient;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.belraro.ngsp.views.banner.ConvenientBanner;
import com.belraro.ngsp.views.banner.holder.CBViewHolderCreator;
import com.belraro.ngsp.views.banner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlideActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.lv_huati)
    ListView lvHuati;
    private List<SlideBannerBean> bannerList = new ArrayList<>();
    private List<HuaTiBean> huatilist = new ArrayList<>();
    /**
     * True only when onPause cancelled the topic request while huatilist was still empty; onResume
     * clears it and requests once more.
     */
    private boolean huatiCancelled;

    private HuaTiAdapter huaTiAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.actitivy_slide;
    }

    @Override
    protected void initData() {
        super.initData();
        GetBanner();
        GetHuaTi();
        // The activity is the list's item listener, so taps arrive in onItemClick below.
        lvHuati.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.startTurning(2000);
        if (huatiCancelled) {
            huatiCancelled = false;
            GetHuaTi();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling by tag keeps the Volley callbacks from updating a paused screen. Topics not
        // yet shown are asked again on resume.
        MyApp.getHttpQueue().cancelAll("slidebanner");
        MyApp.getHttpQueue().cancelAll("huatilist");
        // Checked after cancelling, so topics already shown are not fetched again on resume.
        huatiCancelled = huatilist.isEmpty();
        dismissProgress();
        banner.stopTurning();
        MobclickAgent.onPause(this);
    }

    /**
     * 实例化轮播图片控件
     *
     * @param list
     */
    private void startLunBo(final List<SlideBannerBean> list) {
        // The creator makes a new LocalImageHolderView for each page, and the list passed here is
        // the one the banner click listener below indexes into; the indicator is centred
        // horizontally using the two given drawables.
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, list)
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置指示器的图标
                .setPageIndicator(new int[]{R.drawable.xuanzhong, R.drawable.weixuanzhong});

        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list given to setPages, so the tapped page's video id,
                // labels and share count are forwarded.
                SlideBannerBean bean = list.get(position);
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("key_video_id", bean.getCvid01Uuid());
                intent.putExtra("key_video_Labels", bean.getCvid01Labels());
                intent.putExtra("key_video_tuijian_num", bean.getCvid01Shares());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The bean comes from the adapter rather than huatilist, so it matches what the list is
        // showing at that position.
        HuaTiBean bean = (HuaTiBean) adapterView.getAdapter().getItem(position);
        Intent intent = new Intent(this, SlideInfoActivity.class);
        intent.putExtra("htid", bean.getCvid03Uuid());
        intent.putExtra("htbt", bean.getCvid03Name());
        startActivity(intent);
    }

    /**
     * 轮播图片UI初始化
     */
    public class LocalImageHolderView implements com.belraro.ngsp.views.banner.holder.Holder<SlideBannerBean> {
        private FrameLayout view;

        @Override
        public View createView(Context context) {
            view = (FrameLayout) View.inflate(context, R.layout.common_item_view, null);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, SlideBannerBean bean) {
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            // This local named view hides the field, so the field is reached through this.view on
            // this and the next line.
            TextView view = (TextView) this.view.findViewById(R.id.tv_miaoshu);
            ImageView iv_image = (ImageView) this.view.findViewById(R.id.iv_image);
            tv_title.setText(bean.getCvid01Title());
            Glide.with(context).load(bean.getCvid01SidesPicture()).placeholder(R.drawable.mrt).error(R.drawable.mrt).into(iv_image);
        }
    }

    private void GetBanner() {
        showProgress();
        AHttpClient httpClient = new AHttpClient(context, "http://app.example/appTvid01Video/searchSidesByLimit.ph") {

            @Override
            public void success(String result) {
                // Progress is hidden before parsing, so it is gone whether the reply is accepted
                // or not.
                dismissProgress();
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // Only code "40000" builds the banner; any other code leaves it unset and shows a
                // failure toast.
                if ("40000".equals(res.getCode())) {
                    List<SlideBannerBean> bean = FastJsonUtils.parseBeanList(res.getResobj(), SlideBannerBean.class);
                    startLunBo(bean);
                } else {
                    ToastUtil.showShort(context, "数据获取失败!");
                }

            }

            @Override
            public void failed() {
                dismissProgress();
                ToastUtil.showShort(context, "网络请求超时");
            }
        };
        // Nothing is sent until post is called on the client built above.
        httpClient.post();
    }

    private void GetHuaTi() {
        showProgress();
        Map<String, String> params = new HashMap<String, String>();
        // The topic request sends an empty parameter map under the tag that onPause cancels.
        HttpVolley.RequestPost(this, "http://app.example/appTvid03Topic/searchAllApp.ph", "huatilist", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                    List<HuaTiBean> bean = FastJsonUtils.parseBeanList(res.getResobj(), HuaTiBean.class);
                    // huatilist is refilled in place and a new adapter over it is set on each
                    // accepted reply; an empty result makes the next onPause set huatiCancelled.
                    huatilist.clear();
                    huatilist.addAll(bean);
                    huaTiAdapter = new HuaTiAdapter(context, huatilist);
                    lvHuati.setAdapter(huaTiAdapter);
                } else {
                    ToastUtil.showShort(context, "获取话题失败");
                }
                dismissProgress();
            }

            @Override
            public void onError(VolleyError error) {
                // On error huatilist keeps its contents, so an empty list still leads to a new
                // request after the next pause and resume.
                dismissProgress();

                ToastUtil.showShort(context, "网络不给力");
            }
        });
    }
}
