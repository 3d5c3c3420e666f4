package com.belraro.ngsp.base.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Base for list screens, the activity twin of BaseDataFragment. The layout must contain
 * R.id.springView and R.id.common_listView, and subclasses load the page numbered by page in
 * requestData. The views and the adapter are set up in initViews; the first page is requested
 * in initData, so a subclass reads what its requestData set right after super.initData().
 */
public class BaseDataActivity extends BaseTitleActivity {
    protected SpringView springView;
    protected AbsListView listView;
    protected CommonAdapter adapter;
    protected boolean isLoaded = false;
    protected int page = 1;

    @Override
    protected void initViews() {
        super.initViews();
        springView = (SpringView) findViewById(R.id.springView);
        listView = (AbsListView) findViewById(R.id.common_listView);
        infoSpringView();
        // The adapter is assigned before the first requestData, so it can already be filled.
        adapter = getAdapter();
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object itemDate = adapter == null ? null : adapter.getItem(position);
                itemClicked(position, itemDate);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        requestFirst();
    }

    protected CommonAdapter getAdapter() {
        return null;
    }

    protected void requestData() {

    }

    protected void itemClicked(int positon, Object itemData) {

    }

    /**
     * SpringView
     */
    private void infoSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // requestData runs 200 ms after the pull; the header closes when it returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /**下拉刷新 重置页面*/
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
                        /**上拉加载更多 累加页面*/
                        requestNext();
                        springView.onFinishFreshAndLoad();
                    }
                }, 200);
            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
    }

    /**
     * 刷新
     */
    private void requestFirst() {
        // page 1 with isLoaded false marks a first-page load.
        page = 1;
        isLoaded = false;
        requestData();
    }

    /**
     * A next page that failed is asked again at the next pull-up.
     */
    protected void nextPageFailed() {
        if (isLoaded) {
            page--;
        }
    }

    /**
     * 下一页
     */
    private void requestNext() {
        page++;
        isLoaded = true;
        requestData();
    }
}
