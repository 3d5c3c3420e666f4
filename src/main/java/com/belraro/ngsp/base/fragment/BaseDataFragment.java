/*
 * Base for paged list screens with pull-to-refresh. handleView finds the SpringView and list view,
 * wires refresh and load-more, attaches the adapter from getAdapter, makes the first request and
 * forwards item clicks to itemClicked. The paging state lives in page and isLoaded. requestFirst
 * resets it and requestNext advances it, and subclasses read it inside requestData. The layout
 * must contain R.id.springView and R.id.common_listView.
 */
package com.belraro.ngsp.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

public class BaseDataFragment extends BaseTitleFragment {
    protected SpringView springView;
    protected AbsListView listView;
    protected CommonAdapter adapter;
    /**
     * False after a refresh and true after a load-more, so requestData can tell the two apart.
     */
    protected boolean isLoaded = false;
    /**
     * Page to request, starting at 1. After a refresh followed by two load-mores it is 3.
     */
    protected int page = 1;
    @Override
    protected void handleView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.handleView(view, inflater, container, savedInstanceState);
        springView = (SpringView) view.findViewById(R.id.springView);
        listView = (AbsListView) view.findViewById(R.id.common_listView);
        // SpringView is configured before the first request, so its listener is in place by the
        // time data starts loading.
        infoSpringView();
        adapter = getAdapter();
        if (adapter != null){
            listView.setAdapter(adapter);
        }
        // Runs after the adapter is set, so requestData can already use adapter.
        requestFirst();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object itemDate = adapter.getItem(position);
                itemClicked(position,itemDate);
            }
        });
    }

    /**
     * The default null leaves the list without an adapter. Subclasses override this to supply one.
     */
    protected CommonAdapter getAdapter(){
        return null;
    }

    /**
     * Hook that subclasses fill in to load the page in page. The default does nothing.
     */
    protected void requestData() {

    }

    protected void itemClicked(int positon,Object itemData){

    }
    /**
     * SpringView
     */
    private void infoSpringView() {
        // Both callbacks wait 200 ms, call the request method and then close the header or footer.
        // The close happens as soon as requestData returns, whether or not any asynchronous
        // loading it starts has finished.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A Handler created without arguments posts to the Looper of the thread that calls
                // onRefresh.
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
                },200);
            }
        });
        // FOLLOW type with the default header and footer. The context is the one BaseFragment sets
        // in onCreateView.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
    }

    private void setemptyView(){

    }

    /**
     * 刷新
     */
    private void requestFirst(){
        // The page resets to 1 before requestData, so a refresh always reloads from the first
        // page.
        page = 1;
        isLoaded = false;
        requestData();
    }

    private void aVoid() {
    }
    /**
     * 下一页
     */
    private void requestNext() {
        // The page increments before requestData, so the call sees the next page number, for
        // example 1 becomes 2.
        page++;
        isLoaded = true;
        requestData();
    }
}
