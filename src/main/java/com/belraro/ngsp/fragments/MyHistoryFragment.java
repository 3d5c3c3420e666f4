/*
 * Shows the signed-in user's scan history from the server in a swipe-to-delete list, and opens a
 * tapped entry in VideoActivity. GetMyHistory posts the user id and, on result code "40000",
 * refills historylist and binds a new MyHistoryAdapter over it. The swipe menu and item taps both
 * read that same list by position. DeleteHistory posts one record's scan id and, on success, calls
 * GetMyHistory again so the list matches the server. Loading runs from handleView and again on
 * every onResume, each time only while MyApp.getUid() is non-empty, and onPause cancels both
 * tagged requests.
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
import com.belraro.ngsp.adapters.MyHistoryAdapter;
import com.belraro.ngsp.base.fragment.BaseFragment;
import com.belraro.ngsp.beans.HistoryBean;
import com.belraro.ngsp.beans.ResBean;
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

public class MyHistoryFragment extends BaseFragment {

    @BindView(R.id.lv_history)
    SwipeMenuListView lv_my_history;
    private MyHistoryAdapter myHistoryAdapter;
    /**
     * Single list shared by the adapter and both click listeners, which read it by row position.
     * It is emptied and refilled in place on each successful load and cleared in onDestroy.
     */
    private List<HistoryBean> historylist = new ArrayList<>();
    private String getCvid01_uuid;
    private String getCvid01_labels;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void handleView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.handleView(view, inflater, container, savedInstanceState);

        // The swipe menu and its delete listener are configured before the first load binds any
        // rows.
        initListView();

        //判断是否登录
        if (!TextUtils.isEmpty(MyApp.getUid())) {
            // With no user id no request is made and the list stays empty.
            GetMyHistory();
        }

        lv_my_history.setOnItemClickListener(listener);
    }

    @Override
    protected void handleClick(int id) {
        super.handleClick(id);
    }

    /**
     * 查找我的历史记录
     */
    private void GetMyHistory() {
        showProgress();
        Map<String, String> params = new HashMap<String, String>();
        params.put("cusrUserUuid", MyApp.getUid());
        HttpVolley.RequestPost(context, "http://ngsp.example/appSysScanrecord/searchForPage.ph",
                "chaxunlishi", params, new VolleyListener() {
                    @Override
                    public void onSuccess(String result) {

                        Logger.e("http://ngsp.example/appSysScanrecord/searchForPage.ph");

                        ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                        // Only result code "40000" updates the list; any other code leaves
                        // historylist and the adapter unchanged, and the progress is still
                        // dismissed below.
                        if ("40000".equals(res.getCode())) {
                            List<HistoryBean> bean = FastJsonUtils.parseBeanList(res.getResobj(), HistoryBean.class);
                            historylist.clear();
                            // A null or empty parse result leaves the list empty after the clear,
                            // so the previous rows disappear rather than staying on screen.
                            if (bean != null && bean.size() > 0)
                                historylist.addAll(bean);
                            // A fresh adapter is created and bound on every successful load,
                            // always over the same historylist instance.
                            myHistoryAdapter = new MyHistoryAdapter(context, historylist);
                            lv_my_history.setAdapter(myHistoryAdapter);
                            myHistoryAdapter.setList(historylist);
                        }
                        dismissProgress();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // On a network error the rows shown stay as they were; only the progress
                        // is dismissed and a short toast is shown.
                        dismissProgress();
                        ToastUtil.showShort(context, "网络不给力");
                    }
                });
    }

    /**
     * 删除
     */
    private void DeleteHistory(String videoID) {
        showProgress();
        Map<String, String> params = new HashMap<String, String>();
        // Deletion is keyed by the record's scan id (getScanUuid), not by the video id used when
        // opening the entry.
        params.put("scanUuid", videoID);
        HttpVolley.RequestPost(getActivity(), "http://ngsp.example/appSysScanrecord/updateById.ph",
                "deletelishi", params, new VolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                        // On success the whole list is refetched from the server instead of the
                        // row being removed locally, and only while a user id is still present.
                        if ("40000".equals(res.getCode())) {
                            if (!TextUtils.isEmpty(MyApp.getUid())) {
                                GetMyHistory();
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
        lv_my_history.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        //设置创建器
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row gets a single red delete item, 65 dp wide, converted to pixels for the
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
        lv_my_history.setMenuCreator(creator);
        //设置点击事件
        lv_my_history.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes historylist directly, which matches the rows because the
                // adapter was built on that same list. index is ignored since the menu holds one
                // item.
                HistoryBean bean = historylist.get(position);
                DeleteHistory(bean.getScanUuid());
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });
    }

    /**
     * Opens VideoActivity for a tapped entry, passing the video id and labels from the record's
     * nested obj under key_video_id and key_video_Labels.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            HistoryBean historyBean = historylist.get(position);
            Intent intent = new Intent(getActivity(), VideoActivity.class);
            intent.putExtra("key_video_id", historyBean.getObj().getCvid01Uuid());
            intent.putExtra("key_video_Labels", historyBean.getObj().getCvid01Labels());
            startActivity(intent);
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Drops any in-flight load or delete tagged with these names in the shared Volley queue,
        // so their responses are not handled while the fragment is paused.
        MyApp.getHttpQueue().cancelAll("chaxunlishi");
        MyApp.getHttpQueue().cancelAll("deletelishi");
    }


    @Override
    public void onResume() {
        super.onResume();
        //判断是否登录
        if (!TextUtils.isEmpty(MyApp.getUid())) {
            // Reloads on every resume, so the list also refreshes after returning from
            // VideoActivity. On first display this follows the load already started in handleView.
            GetMyHistory();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list when the fragment is destroyed.
        historylist.clear();
    }

}
