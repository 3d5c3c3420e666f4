/*
 * Binds each RowsBean to a row that holds an inner ListView, whose entries are the row's own list
 * shown through CategoryChildListItemAdapter with the item_my_view layout.
 */
package com.belraro.ngsp.adapters;

import android.content.Context;
import android.widget.ListView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.HomeListBean;

import java.util.List;

public class CategoryChildListAdapter extends CommonAdapter<HomeListBean.RowsBean> {
    private Context mContext;

    public CategoryChildListAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);
        this.mContext = mContext;
    }

    public CategoryChildListAdapter(Context mContext, List<HomeListBean.RowsBean> datas, int layoutId) {
        super(mContext, datas, layoutId);
        this.mContext = mContext;
    }


    @Override
    public void convert(CommonViewHolder holder, HomeListBean.RowsBean itemData) {
        // A new inner adapter is made on every bind, so a recycled row never keeps the inner
        // adapter it had for an earlier item.
        ListView listView = (ListView) holder.getView(R.id.listView);
        CategoryChildListItemAdapter categoryChildListItemAdapter = new CategoryChildListItemAdapter(mContext, R.layout.item_my_view);
        listView.setAdapter(categoryChildListItemAdapter);
        categoryChildListItemAdapter.addDatas(itemData.getList());
    }
}
