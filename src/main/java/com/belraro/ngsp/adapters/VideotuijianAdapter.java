/*
 * Binds the recommended videos on the playback screen: cover, title, play count formatted and
 * suffixed, and share count. Tapping an item starts a new VideoActivity for that video and
 * finishes the current one. The context passed in must therefore be a VideoActivity.
 */
package com.belraro.ngsp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belraro.ngsp.R;
import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;
import com.belraro.ngsp.beans.VideoDetaBean;
import com.belraro.ngsp.utils.CustomUtils;

import java.util.List;

/*视频播放列表*/
public class VideotuijianAdapter extends CommonAdapter<VideoDetaBean.RecommendsBean> {

    public VideotuijianAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);
    }

    public VideotuijianAdapter(Context mContext, List datas, int layoutId) {
        super(mContext, datas, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, final VideoDetaBean.RecommendsBean itemData) {
        holder.setImageByUrl(R.id.iv_video_pic, itemData.getCvid01Cover(), R.drawable.mrt);
        holder.setText(R.id.tv_video_name, itemData.getCvid01Title());
        // The play count is formatted by CustomUtils.formatWan and then suffixed.
        holder.setText(R.id.tv_play_number, CustomUtils.formatWan(itemData.getCvid01Plays() ) + "次观看");
        holder.setText(R.id.download_num, itemData.getCvid01Shares());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext here is the field inherited from CommonAdapter, as this class declares
                // none of its own.
                Intent intent = new Intent(mContext, VideoActivity.class);
                intent.putExtra("key_video_id", itemData.getCvid01Uuid());
                intent.putExtra("key_video_Labels", itemData.getCvid01Labels());
                mContext.startActivity(intent);
                ((VideoActivity) mContext).finish();
            }
        });
    }
}
