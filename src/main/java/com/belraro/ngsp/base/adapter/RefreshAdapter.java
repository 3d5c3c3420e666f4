package com.belraro.ngsp.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of items behind a list screen. addDatas appends a page (load more), replaceDatas
 * and notifyDatas put a new list in place (refresh). A null list counts as an empty one.
 */
public abstract class RefreshAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;

    public RefreshAdapter(Context context) {
        this(context, null);
    }

    public RefreshAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = new ArrayList<T>();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 加载更多: appends the items after the ones shown.
     */
    public void addDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新: the items shown become a copy of datas.
     */
    public void replaceDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Same as replaceDatas: shows datas in place of the current items.
     */
    public void notifyDatas(List<T> datas) {
        replaceDatas(datas);
    }
}
