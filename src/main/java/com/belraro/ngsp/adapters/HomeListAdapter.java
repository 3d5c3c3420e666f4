/*
 * Shows a list of date groups. Each row has a date heading and an inner ListView of that group's
 * videos bound by HomeListItemAdapter. The heading uses the Georgia font loaded from the app's
 * assets and is hidden for the first row only.
 */
package com.belraro.ngsp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.HomeListBean;

import java.util.List;

public class HomeListAdapter extends CommonAdapter<HomeListBean.RowsBean> {
    private Context mContext;

    public HomeListAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);
        this.mContext = mContext;
    }

    public HomeListAdapter(Context mContext, List<HomeListBean.RowsBean> datas, int layoutId) {
        super(mContext, datas, layoutId);
        this.mContext = mContext;
    }


    @Override
    public void convert(CommonViewHolder holder, HomeListBean.RowsBean itemData) {
        // The font is created from the georgia.ttf asset on every bind, so that file must exist in
        // the assets.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "georgia.ttf");
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        tv_time.setTypeface(typeFace);
        // Row 0 hides its heading but still gets its text. Visibility is set in both branches
        // because a view hidden at position 0 can be recycled to another position and must show
        // its heading again.
        if (holder.getPosition() == 0) {
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
            holder.setText(R.id.tv_time, itemData.getDatetime());
            ListView listView = (ListView) holder.getView(R.id.lv_item_listview);
            // A fresh inner adapter per bind keeps a recycled row from reusing the inner adapter
            // of the group it showed earlier.
            HomeListItemAdapter homeListItemAdapter = new HomeListItemAdapter(mContext, R.layout.item_my_view);
            listView.setAdapter(homeListItemAdapter);
            homeListItemAdapter.addDatas(itemData.getList());
        } else {
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, itemData.getDatetime());
            ListView listView = (ListView) holder.getView(R.id.lv_item_listview);
            HomeListItemAdapter homeListItemAdapter = new HomeListItemAdapter(mContext, R.layout.item_my_view);
            listView.setAdapter(homeListItemAdapter);
            homeListItemAdapter.addDatas(itemData.getList());
        }


    }

}
