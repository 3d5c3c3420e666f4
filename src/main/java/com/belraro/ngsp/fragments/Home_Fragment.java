/*
 * The home tab: a ListView whose header is an auto-turning image banner and whose rows are a paged
 * video list, both fetched with AHttpClient posts when the view is built. Pull-to-refresh and
 * load-more on the SpringView set page and isLoaded, then fetch only the video list again.
 * isLoaded decides whether the reply replaces the adapter's rows or is appended to them. Tapping a
 * banner page opens VideoActivity with that item's id, labels and share count. The banner turns
 * while the fragment is resumed and stops on pause.
 */
package com.belraro.ngsp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.activities.MyActivity;
import com.belraro.ngsp.activities.SearchActivity;
import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.adapters.HomeListAdapter;
import com.belraro.ngsp.base.fragment.BaseTitleFragment;
import com.belraro.ngsp.beans.HomeBannerBean;
import com.belraro.ngsp.beans.HomeListBean;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.AHttpClient;
import com.belraro.ngsp.utils.DensityUtils;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.belraro.ngsp.views.banner.ConvenientBanner;
import com.belraro.ngsp.views.banner.holder.CBViewHolderCreator;
import com.belraro.ngsp.views.banner.holder.Holder;
import com.belraro.ngsp.views.banner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

/**
 * 首页
 */

public class Home_Fragment extends BaseTitleFragment {
    @BindView(R.id.common_listView)
    ListView lv_listView;
    @BindView(R.id.springView)
    SpringView springView;

    /**
     * The one-based page number sent to the server. Load-more raises it before the request and a
     * failed load-more lowers it again. For example: page 2 is shown, load-more asks for 3, the
     * call fails, page returns to 2, and the next load-more asks for 3 again.
     */
    int page = 1;
    /**
     * False for the first load and for refresh, when the reply replaces the rows; true for
     * load-more, when the reply is appended.
     */
    protected boolean isLoaded = false;
    private HomeListAdapter adapter;
    /**
     * Created in handleView; onResume and onPause call it, so handleView must have run before
     * them.
     */
    ConvenientBanner banner;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void handleView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.handleView(view, inflater, container, savedInstanceState);
        infoSpringView();
        titleBar.LeftRemoveAllViews();
        titleBar.addLeftTextImageViews(R.drawable.gangw);
        titleBar.addRightTextImageViews(R.drawable.ssw);
        titleBar.CenterPadding(25, 0, 0, 0);
        banner = new ConvenientBanner(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 202));
        banner.setLayoutParams(params);
        adapter = new HomeListAdapter(context, R.layout.item_home_list);
        // The banner is added as a header before setAdapter, an order that older ListView versions
        // require.
        lv_listView.addHeaderView(banner);  // 添加头布局
        lv_listView.setAdapter(adapter);
        getBanners();
        getVidemoList();

    }

    @Override
    protected void leftClick(View v) {
        Intent intent = new Intent(getActivity(), MyActivity.class);
        startActivity(intent);
    }

    @Override
    protected void rightClick(View v) {
        super.rightClick(v);
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }


    /**
     * Refresh and load-more both go through here, so they fetch the video list again but never the
     * banner.
     */
    protected void requestData() {
        getVidemoList();
    }


    /**
     * 获取视频列表
     */
    private void getVidemoList() {
        AHttpClient client = new AHttpClient(context, "http://ngsp.example/appTvid01Video/selectBeanAppList.ph") {
            @Override
            public void success(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // Only code "40000" counts as success. Any other code shows a toast and, on
                // load-more, steps page back just as failed() does.
                if ("40000".equals(res.getCode())) {
                    HomeListBean bean = FastJsonUtils.parseBean(res.getResobj(), HomeListBean.class);
                    if (isLoaded) {
                        // On load-more, an empty or missing rows list only shows the no-more
                        // toast, and the rows already shown stay.
                        if ((bean.getRows() == null) || (bean.getRows().size() == 0)) {
                            ToastUtil.showShort(context, "没有更多了");
                        } else {
                            adapter.addDatas(bean.getRows());
                        }
                    } else {
                        // A first load or refresh puts this page's rows in place of everything
                        // shown.
                        adapter.replaceDatas(bean.getRows());
                    }
                } else {
                    ToastUtil.showShort(context, "数据获取失败!");
                    if (isLoaded) {
                        page--; // the failed page is asked again next time
                    }
                }
            }

            @Override
            public void failed() {
                ToastUtil.showShort(context, "网络不给力");
                if (isLoaded) {
                    page--;
                }
            }
        };
        // page is read when the request is built, so requestFirst and requestNext must set it
        // before they call requestData.
        client.addParameter("page", "" + page);
        client.post();
    }

    /**
     * 获取轮播图
     */
    private void getBanners() {
        AHttpClient client = new AHttpClient(context, "http://ngsp.example/appTvid01Video/searchByLimit.ph") {
            @Override
            public void success(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                    List<HomeBannerBean> bean = FastJsonUtils.parseBeanList(res.getResobj(), HomeBannerBean.class);
                    // The banner is set up only after its data arrives; a failed call or another
                    // code leaves it without pages.
                    startLunBo(bean);
                } else {
                    ToastUtil.showShort(context, "数据获取失败!");
                }
            }

            @Override
            public void failed() {
            }
        };
        client.addParameter("page", "" + page);
        client.post();
    }


    @Override
    protected void handleClick(int id) {
        super.handleClick(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        banner.startTurning(2500);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    /**
     * Builds the banner pages from list and keeps list for the click handler. The handler indexes
     * list with the tapped position and passes that item's uuid, labels and share count to
     * VideoActivity as extras.
     */
    private void startLunBo(final List<HomeBannerBean> list) {
        banner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, list)

                //设置两个点图片作为翻页指示器
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.weixuanzhong, R.drawable.xuanzhong})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        HomeBannerBean bean = list.get(position);
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("key_video_id", bean.getCvid01Uuid());
                        intent.putExtra("key_video_Labels", bean.getCvid01Labels());
                        intent.putExtra("key_video_tuijian_num", bean.getCvid01Shares());
                        startActivity(intent);
                    }
                })
        ;
        //只有一张图时
        if (list.size() == 1) {
            //不循环
            banner.setCanLoop(false);
            //去掉指示器
            banner.setPageIndicator(null)
                    .setPageIndicatorAlign(null);
        }
    }


    /**
     * The holder for one banner page. createView inflates and stores a FrameLayout, and UpdateUI
     * looks up the title and image inside that stored view, so createView must run on the same
     * holder first.
     */
    public class LocalImageHolderView implements Holder<HomeBannerBean> {
        private FrameLayout view;

        @Override
        public View createView(Context context) {
            //通过布局文件创建翻页视图
            view = (FrameLayout) View.inflate(context, R.layout.common_item_view, null);
            return view;
        }


        @Override
        public void UpdateUI(final Context context, final int position, final HomeBannerBean data) {
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView miaoshu = (TextView) view.findViewById(R.id.tv_miaoshu);
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_title.setText(data.getCvid01Title());
            // Shows the mrt drawable while loading and when the load fails, then crops the cover
            // to fill the ImageView.
            Glide.with(context)
                    .load(data.getCvid01CarouselFigureCover()) //网络地址
                    .placeholder(R.drawable.mrt)  //占位图
                    .error(R.drawable.mrt)  //错误占位图，为空显示占位图的图片
                    .centerCrop()
                    .into(iv_image); //显示图片

        }


    }


    private void infoSpringView() {

        // Both callbacks wait 200 ms on a new Handler, start the request, and end the refresh or
        // load animation at once. The request is asynchronous, so the animation ends before its
        // reply arrives.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestFirst();
                        springView.onFinishFreshAndLoad();
                    }
                }, 200);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestNext();
                        springView.onFinishFreshAndLoad();
                    }
                }, 200);
            }
        });
        springView.setType(SpringView.Type.OVERLAP);
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
    }

    /**
     * Refresh: returns to page 1 with isLoaded false, so the reply replaces the list.
     */
    private void requestFirst() {
        page = 1;
        isLoaded = false;
        requestData();
    }

    /**
     * Load-more: moves to the next page with isLoaded true, so the reply is appended.
     */
    private void requestNext() {
        page++;
        isLoaded = true;
        requestData();
    }


}
