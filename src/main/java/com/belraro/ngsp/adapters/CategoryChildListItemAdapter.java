/*
 * Shows one video entry per row with its title, category, duration and cover image, and opens
 * VideoActivity for that video when the row is tapped.
 */
package com.belraro.ngsp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belraro.ngsp.R;
import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.HomeListBean;

import java.util.List;

public class CategoryChildListItemAdapter extends CommonAdapter<HomeListBean.RowsBean.ListBean> {
    private Context mContext;

    public CategoryChildListItemAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);
        this.mContext = mContext;
    }

    public CategoryChildListItemAdapter(Context mContext, List<HomeListBean.RowsBean.ListBean> datas, int layoutId) {
        super(mContext, datas, layoutId);
        this.mContext = mContext;
    }

    @Override
    public void convert(CommonViewHolder holder, final HomeListBean.RowsBean.ListBean itemData) {
        holder.setText(R.id.tv_video_name, itemData.getCvid01_title());
        holder.setText(R.id.tv_type, itemData.getCvid02_category());
        holder.setText(R.id.tv_time, itemData.getCvid01_video_duration());
        // The cover is loaded from its URL, with the mrt drawable as the placeholder.
        holder.setImageByUrl(R.id.iv_video_pic, itemData.getCvid01_cover(), R.drawable.mrt);

        // The listener is set on the whole row view on every bind, so a recycled row opens the
        // item it now shows. It passes the uuid under key_video_id and the labels under
        // key_video_Labels.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoActivity.class);
                intent.putExtra("key_video_id", itemData.getCvid01_uuid());
                intent.putExtra("key_video_Labels", itemData.getCvid01_labels());
                mContext.startActivity(intent);
            }
        });
    }
}
