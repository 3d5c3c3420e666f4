/*
 * Shows a screen with an auto-turning banner of videos above a list of topics, both reloaded from
 * the server each time the fragment resumes. The banner comes through AHttpClient: its response
 * envelope is parsed and the item list goes to startLunBo, which sets up the pages, the indicator
 * and a click handler that opens VideoActivity. The topics come through HttpVolley under the tag
 * "huatilist" and are copied into huatilist, which backs a new HuaTiAdapter. onPause cancels the
 * tagged Volley requests and stops the banner, and the left title-bar image opens MyActivity.
 */
package com.belraro.ngsp.fragments;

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
import com.belraro.ngsp.activities.MyActivity;
import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.adapters.HuaTiAdapter;
import com.belraro.ngsp.base.fragment.BaseTitleFragment;
import com.belraro.ngsp.beans.Discover;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.beans.SlideBannerBean;
import com.belraro.ngsp.http.AHttpClient;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.belraro.ngsp.views.banner.ConvenientBanner;
import com.belraro.ngsp.views.banner.holder.CBViewHolderCreator;
import com.belraro.ngsp.views.banner.holder.Holder;
import com.belraro.ngsp.views.banner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements AdapterView.OnItemClickListener so the fragment can register itself on the topic list
 * in initData.
 */
public class SlideFragment extends BaseTitleFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.lv_huati)
    ListView lvHuati;

    private List<SlideBannerBean> bannerList = new ArrayList<>();
    private HuaTiAdapter huaTiAdapter;
    /**
     * Backing list for the topic adapter; each successful topic response clears and refills it, so
     * it holds only the latest response's items.
     */
    private List<Discover> huatilist = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.actitivy_slide;
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears the left side of the title bar before adding one image with 10 padding on each
        // side, so the left area shows only that image.
        titleBar.LeftRemoveAllViews();
        titleBar.addLeftTextImageViews(R.drawable.gangw);
        titleBar.LeftPadding(10, 10, 10, 10);
        lvHuati.setOnItemClickListener(this);
    }

    @Override
    protected void leftClick(View v) {
        super.leftClick(v);
        Intent intent = new Intent(getActivity(), MyActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent on every resume, so coming back to this screen reloads the banner
        // and the topics.
        GetBanner();
        GetHuaTi();
        // Pages turn automatically every 2000 ms until onPause calls stopTurning.
        banner.startTurning(2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Volley cancels by the tag set when a request was added; GetHuaTi uses "huatilist", so a
        // cancelled topic request delivers neither onSuccess nor onError.
        MyApp.getHttpQueue().cancelAll("slidebanner");
        MyApp.getHttpQueue().cancelAll("huatilist");
        // 禁止自动轮播
        banner.stopTurning();
    }

    /**
     * Page holder for the banner: createView inflates the page and keeps it in view, and UpdateUI
     * fills that same view, so UpdateUI depends on createView having run first on this holder.
     */
    public class LocalImageHolderView implements Holder<SlideBannerBean> {
        private FrameLayout view;

        @Override
        public View createView(Context context) {
            view = (FrameLayout) View.inflate(context, R.layout.common_item_view, null);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, SlideBannerBean bean) {
            TextView tvTile = (TextView) view.findViewById(R.id.tv_title);
            TextView tvh = (TextView) view.findViewById(R.id.tv_huati_tiale);
            TextView tv = (TextView) view.findViewById(R.id.tv_miaoshu);
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tvh.setText(bean.getCvid01Title());
            // With no unit given, setTextSize uses scaled pixels, so 16 here means 16sp.
            tvh.setTextSize(16);

            // The same drawable is shown while the picture loads and when loading fails.
            Glide.with(context)
                    .load(bean.getCvid01SidesPicture())
                    .placeholder(R.drawable.mrt)
                    .error(R.drawable.mrt)
                    .into(iv_image);
        }
    }

    /**
     * The banner asks the creator for a new LocalImageHolderView for each page, and the list is
     * captured for the click handler so page positions index into it.
     */
    private void startLunBo(final List<SlideBannerBean> list) {
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, list)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.weixuanzhong, R.drawable.xuanzhong})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes the same list given to setPages, so page 0 opens the
                        // video of the first bean.
                        SlideBannerBean bean = list.get(position);
                        Intent intent = new Intent(context, VideoActivity.class);
                        // Sends the clicked item's uuid, labels and share count to VideoActivity
                        // under these extra keys.
                        intent.putExtra("key_video_id", bean.getCvid01Uuid());
                        intent.putExtra("key_video_Labels", bean.getCvid01Labels());
                        intent.putExtra("key_video_tuijian_num", bean.getCvid01Shares());
                        startActivity(intent);
                    }
                });
        // With exactly one page, looping and the indicator are turned off; with two or more, or an
        // empty list, the looping setup above stays as it is.
        if (list.size() == 1) {
            banner.setCanLoop(false);
            banner.setPageIndicator(null).setPageIndicatorAlign(null);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 滑动轮播url
     */
    private void GetBanner() {
        // Sends a POST with no added parameters to the banner endpoint; AHttpClient routes the
        // body to success and errors to failed.
        AHttpClient client = new AHttpClient(context, AHttpClient.HTTP_URL + "appTvid01Video/searchSidesByLimit.ph") {

            @Override
            public void failed() {

            }

            @Override
            public void success(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // The item list in resobj is parsed only when the code equals the string "40000";
                // any other code shows a short toast and leaves the banner unchanged.
                if ("40000".equals(res.getCode())) {
                    List<SlideBannerBean> bean = FastJsonUtils.parseBeanList(res.getResobj(), SlideBannerBean.class);
                    startLunBo(bean);
                } else {
                    ToastUtil.showShort(context, "数据获取失败!");
                }
            }
        };
        client.post();
    }

    private void GetHuaTi() {
        // Empty map, so the POST carries no form fields.
        Map<String, String> params = new HashMap<>();
        // RequestPost first cancels any queued request with the tag "huatilist", so if resumes
        // come quickly only the newest topic request delivers.
        HttpVolley.RequestPost(getActivity(), AHttpClient.HTTP_URL + "appTvid06TopicFirst/selectListapp",
                "huatilist", params, new VolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                        if ("40000".equals(res.getCode())) {
                            List<Discover> bean = FastJsonUtils.parseBeanList(res.getResobj(), Discover.class);
                            // Clear before addAll so the list is replaced rather than appended to;
                            // a new adapter is then set on the list each time.
                            huatilist.clear();
                            huatilist.addAll(bean);
                            huaTiAdapter = new HuaTiAdapter( context, huatilist);
                            lvHuati.setAdapter(huaTiAdapter);
                        } else {
                            ToastUtil.showShort(context, "获取话题失败");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Reached on any Volley error, such as a timeout or a failed connection.
                        ToastUtil.showShort(context, "网络不给力");
                    }
                });
    }
}
