/*
 * Binds each topic row to a title and a GridView laid out as one horizontal line of video items.
 * convert hides the title when the row has no videos and sizes the grid so each video gets its own
 * fixed-width column. It then gives the grid a new SlideInfoListItemAdapter filled with that row's
 * videos. The context must be an Activity because the sizing reads display metrics through it.
 */
package com.belraro.ngsp.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.HuaTiInfoBean;

import java.util.List;

public class SlideInfoListAdapter extends CommonAdapter<HuaTiInfoBean.RowsBean> {
    private Context mContext;
    private int cWidth = 145 - 2;
    private int hSpacing = 10;

    public SlideInfoListAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);
        this.mContext = mContext;
    }

    public SlideInfoListAdapter(Context mContext, List<HuaTiInfoBean.RowsBean> datas, int layoutId) {
        super(mContext, datas, layoutId);
        this.mContext = mContext;
    }

    @Override
    public void convert(CommonViewHolder holder, HuaTiInfoBean.RowsBean itemData) {
        TextView tvtitle = holder.getView(R.id.tv_info_title);
        GridView gridView = holder.getView(R.id.grid);
        // getList must not be null; a row with no videos hides its title, the others show it.
        if (itemData.getList().size() == 0) {
            tvtitle.setVisibility(View.GONE);
        } else {
            tvtitle.setVisibility(View.VISIBLE);
        }
        tvtitle.setText(itemData.getName());
        // 145 is a width in dp; setHorizontalGridView converts it to pixels with the screen
        // density.
        setHorizontalGridView(gridView, itemData.getList().size(), 145);
        // A fresh item adapter per bind means a recycled row never shows the previous row's
        // videos.
        SlideInfoListItemAdapter adapter = new SlideInfoListItemAdapter(mContext, R.layout.item_slide_info_item);
        gridView.setAdapter(adapter);
        adapter.addDatas(itemData.getList());
    }

    private void setHorizontalGridView(GridView gridView, int list_item_num, int width) {
        int gridWidth, itemwidth;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Example: 4 videos at 145 dp on a density 2.0 screen give a grid 4 * 145 * 2 = 1160 px
        // wide with 290 px columns; the int cast truncates any fraction.
        gridWidth = (int) (list_item_num * width * density);
        itemwidth = (int) (width * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemwidth);
        // NO_STRETCH with one column per item keeps every item side by side in a single row whose
        // width equals the sum of the columns; an empty list gives a zero-width grid with zero
        // columns.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(list_item_num);
    }

}
