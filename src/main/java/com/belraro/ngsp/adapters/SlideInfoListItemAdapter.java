/*
 * Binds one video of a topic row: cover image, title, duration and a flow of label chips. Tapping
 * the item opens VideoActivity with the video's uuid and labels. SlideInfoListAdapter creates and
 * fills one instance per row grid. Labels go through a new TagAdapter on each bind, which inflates
 * item_slide_labels for each string in the label list.
 */
package com.belraro.ngsp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.HuaTiInfoBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SlideInfoListItemAdapter extends CommonAdapter<HuaTiInfoBean.RowsBean.ListBean> {
    private Context mContext;
    /**
     * Replaced on every addLabels call, so it refers only to the tag adapter of the item bound
     * last.
     */
    private TagAdapter tagAdapter;

    public SlideInfoListItemAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);
        this.mContext = mContext;
    }

    public SlideInfoListItemAdapter(Context mContext, List<HuaTiInfoBean.RowsBean.ListBean> datas, int layoutId) {
        super(mContext, datas, layoutId);
        this.mContext = mContext;

    }

    @Override
    public void convert(CommonViewHolder holder, final HuaTiInfoBean.RowsBean.ListBean itemData) {
        holder.setImageByUrl(R.id.iv_pic, itemData.getCvid01_cover(), R.drawable.mrt);
        holder.setText(R.id.tv_video_name, itemData.getCvid01_title());
        holder.setText(R.id.tv_time, itemData.getCvid01_video_duration());
        TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tf_biaoqian);
        addLabels(tagFlowLayout, itemData.getLabel());
        // The listener is reset on every bind so a recycled view opens the video it currently
        // shows; itemData is final so the anonymous class can capture it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoActivity.class);
                // VideotuijianAdapter sends the same two extra keys, so both entry points hand
                // VideoActivity the id and labels under identical names.
                intent.putExtra("key_video_id", itemData.getCvid01_uuid());
                intent.putExtra("key_video_Labels", itemData.getCvid01_labels());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 添加标签数据
     *
     * @param tf_flowLayout
     * @param list
     ***/
    private void addLabels(final TagFlowLayout tf_flowLayout, List<String> list) {
        // A new TagAdapter over this item's label list replaces any previous one, so recycled
        // views do not keep old labels.
        tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                // Inflating with attachToRoot false takes layout params from tf_flowLayout without
                // adding the view, leaving placement to the flow layout.
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_slide_labels, tf_flowLayout, false);
                view.setText(bean);
                return view;
            }
        };
        tf_flowLayout.setAdapter(tagAdapter);
        tf_flowLayout.getSelectedList();
    }
}
