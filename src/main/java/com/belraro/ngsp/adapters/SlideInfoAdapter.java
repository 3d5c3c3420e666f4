/*
 * Binds each topic row of a list to an inflated item_slide_info view whose title comes from the
 * bean's name, and fills the row's horizontal strip (parentView) with twenty cards built in code.
 * getView reuses a recycled view through a ViewHolder that xUtils fills from @ViewInject ids, then
 * calls initScrollViewItem on every bind. That method rebuilds the cards with fixed image,
 * caption, time and two tag texts, then attaches click listeners that toast the card's index. The
 * card array lives in one field shared across binds.
 */
package com.belraro.ngsp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.beans.HuaTiInfoBean;
import com.belraro.ngsp.utils.ScreenUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.belraro.ngsp.views.HorizontalListView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*视频专题adapter*/
public class SlideInfoAdapter extends BaseAdapter {
    private Context context;
    private List<HuaTiInfoBean.RowsBean> list;

    public SlideInfoAdapter(Context context, List<HuaTiInfoBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list both yield 0 rows, so the adapter can be constructed with a null
        // list without getCount throwing.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the data itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row: inflate once, inject the annotated
        // holder fields, and store the holder as the tag so later reuses skip inflation and view
        // lookup.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_info, null);
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for recycled views too, so the card strip is rebuilt on every bind, not only when
        // the row is first inflated.
        initScrollViewItem(viewHolder, position);
        final HuaTiInfoBean.RowsBean bean = list.get(position);
        viewHolder.tvinfotitle.setText(bean.getName());
        return convertView;

    }

    private void initScrollViewItem(ViewHolder holder, int position) {
        // Clearing first keeps a recycled row from stacking new cards on top of the ones from its
        // previous position; without it a reused row would hold 40, then 60 cards.
        holder.parentView.removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        lins = new LinearLayout[20];
        for (int i = 0; i < lins.length; ++i) {
            LinearLayout m_l = new LinearLayout(context);
            // Each card is two fifths of the screen width in pixels, e.g. 1080 * 2 / 5 = 432 px on
            // a 1080 px wide screen.
            m_l.setLayoutParams(new AbsListView.LayoutParams(screenWidth * 2 / 5, AbsListView.LayoutParams.WRAP_CONTENT));
            m_l.setOrientation(LinearLayout.VERTICAL);
            m_l.setGravity(Gravity.CENTER_VERTICAL);
            m_l.setTag(i);
            m_l.setId(i);
            // setPadding takes raw pixels, so these paddings are not scaled by screen density.
            m_l.setPadding(8, 0, 8,17);
            ImageView imageView = new ImageView(context);
            // The image height tracks the screen width at 248/1080 of it: 248 px on a 1080 px
            // screen, 720 * 248 / 1080 = 165 px on a 720 px screen after integer division.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, screenWidth*248/1080));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.mrt);
            m_l.addView(imageView);
            TextView textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#555555"));
            textView.setPadding(0,8,0,0);
            textView.setText("叫你吃法国大餐");
            textView.getPaint().setFakeBoldText(true);//设置加粗
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            m_l.addView(textView);
            LinearLayout typeLin = new LinearLayout(context);
            typeLin.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            typeLin.setOrientation(LinearLayout.HORIZONTAL);
            typeLin.setGravity(Gravity.CENTER_VERTICAL);
            typeLin.setPadding(0, 7,0, 0);
            TextView timetv = new TextView(context);
            timetv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            timetv.setTextSize(12);
            timetv.setTextColor(Color.parseColor("#333333"));
            timetv.setText("17:11:42");
            timetv.setPadding(0,0,8,0);
            typeLin.addView(timetv);
            TextView textView1 = new TextView(context);
            textView1.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            textView1.setTextSize(12);
            textView1.setBackgroundResource(R.drawable.shape_type_bg);
            textView1.setPadding(5,0,5,0);
            textView1.setTextColor(Color.parseColor("#333333"));
            textView1.setText("旅行");
            typeLin.addView(textView1);
            TextView textView2 = new TextView(context);
            textView2.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            textView2.setTextSize(12);
            textView2.setBackgroundResource(R.drawable.shape_type_bg);
            textView2.setPadding(5,0,5,0);
            textView2.setVisibility(View.VISIBLE);
            textView2.setTextColor(Color.parseColor("#333333"));
            textView2.setText("吃货");
            typeLin.addView(textView2);
           // The card is kept in the array so the second loop can attach its listener after all
           // twenty cards are added.
           lins[i] = m_l;
            m_l.addView(typeLin);
            holder.parentView.addView(m_l);
        }
        //设置监听
        for (int ii = 0; ii < lins.length; ++ii) {
             // The index is copied into a per-iteration local because the anonymous listener can
             // only capture an effectively final variable; each card toasts its own index, 0 to
             // 19.
             int k = ii;
            lins[ii].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showShort(context,"点击了"+k);
                }
            });
        }
    }

    /**
     * Fields are assigned by x.view().inject from the ids in the annotations, so each id must
     * exist in item_slide_info.
     */
    private class ViewHolder {

        @ViewInject(R.id.tv_info_title)
        private TextView tvinfotitle;
        @ViewInject(R.id.HorizontalListView)
        private HorizontalListView listView;
        @ViewInject(R.id.lin_parentView)
        private LinearLayout parentView;
    }

    /**
     * Reassigned on every initScrollViewItem call, so it holds only the cards of the row bound
     * most recently.
     */
    private LinearLayout[] lins;
}
