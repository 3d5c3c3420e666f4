/*
 * The category tab. Each time the fragment resumes, it posts a Volley request for the category
 * list, and each pause cancels that request by its tag. A reply whose code is "40000" is parsed
 * into CategoryListBean items, which replace the contents of the list field that backs the
 * ListView's adapter. The title bar gets an icon on each side: the left one opens MyActivity and
 * the right one opens SearchActivity.
 */
package com.belraro.ngsp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.activities.MyActivity;
import com.belraro.ngsp.activities.SearchActivity;
import com.belraro.ngsp.adapters.CategoryAdapter;
import com.belraro.ngsp.base.fragment.BaseTitleFragment;
import com.belraro.ngsp.beans.CategoryListBean;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 01:分类...
 */
public class CategoryFragment extends BaseTitleFragment {
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.lin_rootView)
    LinearLayout mRootView;
    private RelativeLayout[] relativeLayouts;
    private CategoryAdapter adapter;
    /**
     * One list instance is kept for the fragment's life and every adapter created below wraps it,
     * so clearing or filling it changes what the ListView shows.
     */
    private List<CategoryListBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void handleView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.handleView(view, inflater, container, savedInstanceState);
        titleBar.LeftRemoveAllViews();
        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        titleBar.addLeftTextImageViews(R.drawable.gang);
        titleBar.addRightTextImageViews(R.drawable.ss);
        titleBar.CenterPadding(25, 0, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than once in handleView means every return to this tab fetches the
        // list again.
        getCategoryList();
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

    @Override
    protected void handleClick(int id) {
        super.handleClick(id);
    }

    //请求分类列表
    private void getCategoryList() {
        Map<String, String> params = new HashMap<>();
        params.put("cvid05IsDelete", "0");
        // The "category_list" tag given here is the one onPause cancels, so the two must stay
        // equal.
        HttpVolley.RequestPost(getActivity(), "http://ngsp.example/appTvid02VideoCategory/searchAll.ph"
                , "category_list", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // Any other code, or an error reply, leaves the list and the adapter as they were.
                if ("40000".equals(res.getCode())) {
                    List<CategoryListBean> bean = FastJsonUtils.parseBeanList(res.getResobj(), CategoryListBean.class);
                    // A null or empty result still clears the backing list, but no new adapter is
                    // set: the one already shown is told of the change.
                    list.clear();
                    // Each non-empty reply creates a fresh CategoryAdapter over the same list and
                    // sets it, instead of notifying the old one.
                    if (bean != null && bean.size() > 0) {
                        list.addAll(bean);
                        adapter = new CategoryAdapter(getActivity(), list);
                        mListView.setAdapter(adapter);
                    } else if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(VolleyError error) {

            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Cancelling by tag drops the pending request so its onSuccess does not run after the
        // fragment is paused; onResume then issues a new one.
        MyApp.getHttpQueue().cancelAll("category_list");
    }
}
