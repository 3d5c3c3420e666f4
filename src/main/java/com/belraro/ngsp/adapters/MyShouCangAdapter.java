package com.belraro.ngsp.adapters;

import android.content.Context;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.ShouCangBean;

import java.util.List;

/**
 * 我的收藏: each row shows the favourite's video (obj): cover, title, category and duration.
 * Taps are the list's own (MyShouCangFragment).
 */
public class MyShouCangAdapter extends CommonAdapter<ShouCangBean> {

    public MyShouCangAdapter(Context mContext, List<ShouCangBean> datas) {
        super(mContext, datas, R.layout.item_shoucang);
    }

    /**
     * Shows list in place of the current rows.
     */
    public void setList(List<ShouCangBean> list) {
        replaceDatas(list);
    }

    @Override
    public void convert(CommonViewHolder holder, ShouCangBean itemData) {
        ShouCangBean.ObjBean video = itemData.getObj();
        if (video == null) {
            video = new ShouCangBean.ObjBean();
        }
        holder.setText(R.id.tv_shoucang_name, video.getCvid01Title());
        holder.setText(R.id.tv_shoucang_type, video.getCategory());
        holder.setText(R.id.tv_shoucang_time, video.getCvid01VideoDuration());
        holder.setImageByUrl(R.id.iv_shoucang_pic, video.getCvid01Cover(), R.drawable.mrt);
    }
}
