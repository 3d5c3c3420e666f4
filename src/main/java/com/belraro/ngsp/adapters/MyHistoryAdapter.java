package com.belraro.ngsp.adapters;

import android.content.Context;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.HistoryBean;

import java.util.List;

/**
 * 观看历史: each row shows the record's video (obj): cover, title, category and duration.
 * Taps are the list's own (MyHistoryFragment).
 */
public class MyHistoryAdapter extends CommonAdapter<HistoryBean> {

    public MyHistoryAdapter(Context mContext, List<HistoryBean> datas) {
        super(mContext, datas, R.layout.item_history);
    }

    /**
     * Shows list in place of the current rows.
     */
    public void setList(List<HistoryBean> list) {
        replaceDatas(list);
    }

    @Override
    public void convert(CommonViewHolder holder, HistoryBean itemData) {
        HistoryBean.ObjBean video = itemData.getObj();
        if (video == null) {
            video = new HistoryBean.ObjBean();
        }
        holder.setText(R.id.tv_history_name, video.getCvid01Title());
        holder.setText(R.id.tv_history_type, video.getCategory());
        holder.setText(R.id.tv_history_time, video.getCvid01VideoDuration());
        holder.setImageByUrl(R.id.iv_history_pic, video.getCvid01Cover(), R.drawable.mrt);
    }
}
