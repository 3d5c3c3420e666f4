/*
 * Lists downloaded video entries from DownloadVideoModel, one row each with the file name,
 * category, the getShichang value and the file image, which falls back to the mrt drawable. No
 * click handling is attached to rows here.
 */
package com.belraro.ngsp.adapters;

import android.content.Context;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.model.DownloadVideoModel;

import java.util.List;

public class HuanCunAdapter extends CommonAdapter<DownloadVideoModel> {
    public HuanCunAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);

    }

    public HuanCunAdapter(Context mContext, List<DownloadVideoModel> datas, int layoutId) {
        super(mContext, datas, layoutId);
    }


    @Override
    public void convert(CommonViewHolder holder, DownloadVideoModel itemData) {
        holder.setText(R.id.tv_video_name, itemData.getFileName());
        holder.setText(R.id.tv_type, itemData.getCategory());
        holder.setText(R.id.tv_time, itemData.getShichang());
        // Loads the image from getFileImage, with mrt shown as the placeholder.
        holder.setImageByUrl(R.id.iv_video_pic, itemData.getFileImage(), R.drawable.mrt);
    }

}
