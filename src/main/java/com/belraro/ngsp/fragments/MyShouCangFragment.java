/*
 * Shows the signed-in user's favorites from the server in a swipe-to-delete list, and opens a
 * tapped favorite in VideoActivity. GetMyShouCang posts the user id and, on result code "40000",
 * refills shoucanglist and binds a new MyShouCangAdapter over it. The swipe menu and item taps
 * both read that list by position. DeleteShouCang posts the user id with the favorite's video id
 * and, on success, reloads the whole list. Loading runs from handleView and from each onResume
 * only while MyApp.getUid() is non-empty, and onPause cancels both tagged requests.
 */
package com.belraro.ngsp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.adapters.MyShouCangAdapter;
import com.belraro.ngsp.base.fragment.BaseFragment;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.beans.ShouCangBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.DensityUtils;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 */

public class MyShouCangFragment extends BaseFragment {
    @BindView(R.id.lv_my_shoucang)
    SwipeMenuListView lv_my_shoucang;
    private MyShouCangAdapter myShouCangAdapter;
    /**
     * Single list shared by the adapter and both click listeners, which read it by row position.
     * It is emptied and refilled in place on each successful load and cleared in onDestroy.
     */
    private List<ShouCangBean> shoucanglist = new ArrayList<>();
    private String getCvid01_uuid;
    private String getCvid01_labels;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shoucang;
    }

    @Override
    protected void handleView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.handleView(view, inflater, container, savedInstanceState);

        // The swipe menu and its delete listener are configured before the first load binds any
        // rows.
        initListView();

        //判断是否登录
        if (!TextUtils.isEmpty(MyApp.getUid())) {
            // Without a user id no request is made and the list stays empty.
            GetMyShouCang();
        }

        lv_my_shoucang.setOnItemClickListener(listener);

    }

    @Override
    protected void handleClick(int id) {
        super.handleClick(id);
    }

    /**
     * 查找我的收藏
     */
    private void GetMyShouCang() {
        showProgress();
        Map<String, String> params = new HashMap<String, String>();
        params.put("cusrUserUuid", MyApp.getUid());
        HttpVolley.RequestPost(context, "http://ngsp.example/appSysCollection/searchAll.ph",
                "chaxunshoucang", params, new VolleyListener() {
                    @Override
                    public void onSuccess(String result) {

                        Logger.e("http://ngsp.example/appSysCollection/searchAll.ph");

                        ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                        // Only result code "40000" changes the list; any other code keeps the
                        // current rows and only dismisses the progress.
                        if ("40000".equals(res.getCode())) {
                            List<ShouCangBean> bean = FastJsonUtils.parseBeanList(res.getResobj(), ShouCangBean.class);
                            shoucanglist.clear();
                            // A null or empty parse result leaves the list empty after the clear,
                            // so all previous rows are removed.
                            if (bean != null && bean.size() > 0)
                                shoucanglist.addAll(bean);
                            // A new adapter is built and bound on every successful load, always
                            // over the same shoucanglist instance.
                            myShouCangAdapter = new MyShouCangAdapter(context, shoucanglist);
                            lv_my_shoucang.setAdapter(myShouCangAdapter);
                            myShouCangAdapter.setList(shoucanglist);
                        }
                        dismissProgress();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // On a network error the rows shown stay unchanged; the progress is
                        // dismissed and a short toast is shown.
                        dismissProgress();
                        ToastUtil.showShort(context, "网络不给力");
                    }
                });
    }

    /**
     * 删除
     */
    private void DeleteShouCang(String videoID){
        showProgress();
        Map<String, String> params = new HashMap<String, String>();
        // The favorite is identified by the user id plus the video id sent as collSourceUuid, not
        // by a separate favorite record id.
        params.put("cusrUserUuid", MyApp.getUid());
        params.put("collSourceUuid", videoID);
        HttpVolley.RequestPost(getActivity(), "http://ngsp.example/appSysCollection/deleteBeanByCollUuid.ph",
                "deleteshoucang", params, new VolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                        // On success the list is refetched rather than the row being removed
                        // locally, and only while a user id is still present.
                        if ("40000".equals(res.getCode())) {
                            if (!TextUtils.isEmpty(MyApp.getUid())) {
                                GetMyShouCang();
                            }
                        }
                        dismissProgress();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissProgress();
                        ToastUtil.showShort(context, "网络不给力");
                    }
                });
    }

    /**
     * 实例化ListView
     */
    private void initListView() {
        // Rows reveal their menu when swiped to the left.
        lv_my_shoucang.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        //设置创建器
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row gets one red delete item, 65 dp wide, converted to pixels for the
                // device density.
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                // 设置背景
                openItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
                // 设置宽度
                openItem.setWidth(DensityUtils.dp2px(getActivity(), 65));
                // 设置标题
                openItem.setTitle("删除");
                // 设置标题颜色大小
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.WHITE);
                // Add to menu
                menu.addMenuItem(openItem);
            }
        };
        // 给listView设置menuCreator
        lv_my_shoucang.setMenuCreator(creator);
        //设置点击事件
        lv_my_shoucang.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes shoucanglist directly, which matches the rows because the
                // adapter was built on that same list. index is ignored since the menu holds one
                // item.
                ShouCangBean bean = shoucanglist.get(position);
                // The video id from the nested obj is what DeleteShouCang sends as collSourceUuid.
                DeleteShouCang(bean.getObj().getCvid01Uuid());
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });
    }

    /**
     * Opens VideoActivity with the favorite's video id and labels under key_video_id and
     * key_video_Labels, the same keys the history list uses.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            ShouCangBean shoucangBean = shoucanglist.get(position);
            Intent intent = new Intent(getActivity(), VideoActivity.class);
            intent.putExtra("key_video_id", shoucangBean.getObj().getCvid01Uuid());
            intent.putExtra("key_video_Labels", shoucangBean.getObj().getCvid01Labels());
            startActivity(intent);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Drops any in-flight load or delete tagged with these names in the shared Volley queue,
        // so their responses are not handled after the pause.
        MyApp.getHttpQueue().cancelAll("chaxunshoucang");
        MyApp.getHttpQueue().cancelAll("deleteshoucang");
    }


    @Override
    public void onResume() {
        super.onResume();
        //判断是否登录
        if (!TextUtils.isEmpty(MyApp.getUid())) {
            // Reloads on every resume, so returning from VideoActivity refreshes the list. On
            // first display this follows the load already started in handleView.
            GetMyShouCang();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list when the fragment is destroyed.
        shoucanglist.clear();
    }
}
