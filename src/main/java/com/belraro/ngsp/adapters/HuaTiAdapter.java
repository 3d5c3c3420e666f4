package com.belraro.ngsp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.activities.SlideInfoActivity;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.Discover;
import com.belraro.ngsp.beans.HuaTiBean;
import com.belraro.ngsp.utils.GlideUtils;

import java.util.List;

/**
 * 话题列表 over either kind of list the screens hold:
 * - Discover groups (SlideFragment): the group's name above a sub-row per topic; a tap on a topic
 *   opens SlideInfoActivity with "htid" (cvid03Uuid) and "htbt" (cvid03Name).
 * - HuaTiBean topics (SlideActivity): one row with the topic's name; the list's own item click
 *   opens the topic.
 * getItem returns the bean of the row.
 */
public class HuaTiAdapter extends CommonAdapter<Object> {

    @SuppressWarnings("unchecked")
    public HuaTiAdapter(Context mContext, List<?> datas) {
        super(mContext, (List<Object>) datas, R.layout.item_huati);
    }

    @Override
    public void convert(CommonViewHolder holder, Object itemData) {
        LinearLayout llTopics = holder.getView(R.id.ll_huati_topics);
        // A reused row may hold the sub-rows of another group.
        llTopics.removeAllViews();
        if (itemData instanceof Discover) {
            Discover group = (Discover) itemData;
            holder.setText(R.id.tv_huati_name, group.getCvid06Name());
            if (group.getTvid03Topic() != null) {
                for (Discover.Tvid03TopicBean topic : group.getTvid03Topic()) {
                    llTopics.addView(topicView(llTopics, topic));
                }
            }
        } else if (itemData instanceof HuaTiBean) {
            holder.setText(R.id.tv_huati_name, ((HuaTiBean) itemData).getCvid03Name());
        }
        llTopics.setVisibility(llTopics.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private View topicView(LinearLayout parent, final Discover.Tvid03TopicBean topic) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_huati_topic, parent, false);
        TextView tvName = (TextView) view.findViewById(R.id.tv_topic_name);
        ImageView ivCover = (ImageView) view.findViewById(R.id.iv_topic_cover);
        tvName.setText(topic.getCvid03Name());
        GlideUtils.show(mContext, topic.getCvid03Cover(), ivCover, R.drawable.mrt);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SlideInfoActivity.class);
                intent.putExtra("htid", topic.getCvid03Uuid());
                intent.putExtra("htbt", topic.getCvid03Name());
                mContext.startActivity(intent);
            }
        });
        return view;
    }
}
