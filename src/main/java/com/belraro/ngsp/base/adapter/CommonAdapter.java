/*
 * Adapts a list of items to rows that all use one layout resource. Each getView call gets a view
 * holder for the row, passes it to the subclass's convert with the item at that position, then
 * returns the holder's view. Subclasses only supply the layout id and convert.
 */
package com.belraro.ngsp.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonAdapter<T> extends RefreshAdapter<T> {
    /**
     * Layout resource used for every row. It is fixed at construction and passed to
     * CommonViewHolder.get on each getView.
     */
    protected final int mItemLayoutId;


    public CommonAdapter(Context context,int layoutId) {
        super(context);
        this.mItemLayoutId = layoutId;

    }

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas);
        mItemLayoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        final CommonViewHolder holder = getViewHolder(convertView,parent,position);
        // Anything in the data list that is not a T only fails once convert uses it.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    private CommonViewHolder getViewHolder(View convertView, ViewGroup parent, int position){
        return CommonViewHolder.get(mContext,convertView,parent,mItemLayoutId,position);
    }

    /**
     * Called once per getView with this row's holder and item. Subclasses fill the row's views
     * here.
     */
    public abstract void convert(CommonViewHolder holer, T itemData);
}
