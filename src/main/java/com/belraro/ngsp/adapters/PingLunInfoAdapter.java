package com.belraro.ngsp.adapters;

import android.content.Context;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.PingLunBean;
import com.belraro.ngsp.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 评论列表: the writer's head and name, the comment and its date.
 */
public class PingLunInfoAdapter extends CommonAdapter<PingLunBean> {

    public PingLunInfoAdapter(Context mContext, List<PingLunBean> datas) {
        super(mContext, datas, R.layout.item_pinglun);
    }

    @Override
    public void convert(CommonViewHolder holder, PingLunBean itemData) {
        holder.setImageByUrl(R.id.iv_pinglun_head, itemData.getCusrUserHeadPortrait(), R.drawable.headmrt);
        holder.setText(R.id.tv_pinglun_name, itemData.getCusrUserName());
        holder.setText(R.id.tv_pinglun_content, itemData.getCommContent());
        holder.setText(R.id.tv_pinglun_date, showDate(itemData.getCommCreateDate()));
    }

    /**
     * A date sent as epoch milliseconds is shown as yyyy-MM-dd HH:mm; other text as it is.
     */
    private static String showDate(String date) {
        if (date != null && date.matches("\\d{10,}")) {
            return DateUtils.date2String(new Date(Long.parseLong(date)), "yyyy-MM-dd HH:mm");
        }
        return date;
    }
}
