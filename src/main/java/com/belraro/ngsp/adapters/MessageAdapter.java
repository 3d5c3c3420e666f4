package com.belraro.ngsp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.MessageBean;
import com.belraro.ngsp.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 我的消息: title and date of each message. An unread one (newsIsRead not "1") has a dark bold
 * title and a red dot; a read one a grey title and no dot.
 */
public class MessageAdapter extends CommonAdapter<MessageBean> {
    private static final int COLOR_READ = Color.parseColor("#999999");

    public MessageAdapter(Context mContext, List<MessageBean> datas) {
        super(mContext, datas, R.layout.item_message);
    }

    /**
     * Shows list in place of the current rows.
     */
    public void setList(List<MessageBean> list) {
        replaceDatas(list);
    }

    public static boolean isRead(MessageBean bean) {
        return "1".equals(bean.getNewsIsRead());
    }

    @Override
    public void convert(CommonViewHolder holder, MessageBean itemData) {
        holder.setText(R.id.tv_msg_title, itemData.getNewsTitle());
        holder.setText(R.id.tv_msg_date, showDate(itemData.getNewsCreateDate()));
        TextView tvTitle = holder.getView(R.id.tv_msg_title);
        boolean read = isRead(itemData);
        tvTitle.setTextColor(read ? COLOR_READ : mContext.getResources().getColor(R.color.color_common_text));
        tvTitle.setTypeface(null, read ? Typeface.NORMAL : Typeface.BOLD);
        holder.getView(R.id.v_msg_unread).setVisibility(read ? View.GONE : View.VISIBLE);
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
