/*
 * Lays out a flat list of categories as alternating ListView rows: even rows show two categories
 * side by side and odd rows show one, so every three list items make two rows. getCount,
 * getItemViewType and getView share this mapping from row position to list index. Each tile loads
 * its picture through GlideUtils and shows the category name. Tapping a tile opens
 * CategoryChildActivity with that category's name and uuid. Views are recycled per row type
 * through a ViewHolder that xUtils injection fills.
 */
package com.belraro.ngsp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.activities.CategoryChildActivity;
import com.belraro.ngsp.beans.CategoryListBean;
import com.belraro.ngsp.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CategoryAdapter extends BaseAdapter {

    private List<CategoryListBean> list;
    private Context context;

    public CategoryAdapter(Context context, List<CategoryListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Each full group of three items gives two rows, and a leftover of one or two items adds one
     * more two-slot row. For example, 7 items give 7/3*2+1 = 5 rows, 6 items give 4, and an empty
     * list gives 0.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (list.size() % 3 == 0) {
            count = (list.size() / 3) * 2;
        } else {
            count = (list.size() / 3) * 2 + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Even rows are the two-tile kind (type 0) and odd rows the single-tile kind (type 1).
     */
    @Override
    public int getItemViewType(int position) {

        return position % 2 == 0 ? 0 : 1;
    }

    /**
     * Two types let the ListView keep separate recycle pools, so a convertView passed in already
     * has the layout that matches its position's type.
     */
    @Override
    public int getViewTypeCount() {

        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        // Inflates the layout for this row's type. x.view().inject then fills the holder's
        // annotated fields from it, and the holder is cached in the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            if (type == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_category_two_view, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_category_one_view, null);
            }
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (type == 0) {
            // The left tile of even row p is list item p/2*3: row 0 shows item 0, row 2 item 3,
            // row 4 item 6.
            GlideUtils.show(context, list.get(position / 2 * 3).getCvid02Picture(), holder.twoViewLeft, R.drawable.category_ji);
            holder.leftText.setText(list.get(position / 2 * 3).getCvid02Category());
            // Listeners are set on every bind, replacing the one left from the row that a recycled
            // view showed before, and each captures this call's position.
            holder.twoViewLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CategoryChildActivity.class);
                    intent.putExtra("titleName", list.get(position / 2 * 3).getCvid02Category());
                    intent.putExtra("cvid02Uuid", list.get(position / 2 * 3).getCvid02Uuid());
                    context.startActivity(intent);
                }
            });
            // The right slot exists only if the list reaches past the left item. With 7 items, row
            // 4 has item 6 alone and the right image is hidden and its caption cleared. VISIBLE is
            // restored explicitly because a recycled view may still be GONE.
            if (list.size() > (position / 2 * 3 + 1)) {
                holder.twoViewRight.setVisibility(View.VISIBLE);
                // The right tile is the next item, so row 2 shows item 4 here.
                GlideUtils.show(context, list.get(position / 2 * 3 + 1).getCvid02Picture(), holder.twoViewRight, R.drawable.category_ji);
                holder.rightText.setText(list.get(position / 2 * 3 + 1).getCvid02Category());
                holder.twoViewRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CategoryChildActivity.class);
                        intent.putExtra("titleName", list.get(position / 2 * 3 + 1).getCvid02Category());
                        intent.putExtra("cvid02Uuid", list.get(position / 2 * 3 + 1).getCvid02Uuid());
                        context.startActivity(intent);
                    }
                });

            } else {
                holder.twoViewRight.setVisibility(View.GONE);
                holder.rightText.setText("");
            }

        } else {
            // Odd row p shows item p + (p+1)/2, the third item of its group: row 1 gives 1+1 =
            // item 2, and row 3 gives 3+2 = item 5.
            GlideUtils.show(context, list.get(position + (position + 1) / 2).getCvid02Picture(), holder.oneView, R.drawable.category_ou);
            holder.oneText.setText(list.get(position + (position + 1) / 2).getCvid02Category());
            holder.oneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CategoryChildActivity.class);
                    intent.putExtra("titleName", list.get(position + (position + 1) / 2).getCvid02Category());
                    intent.putExtra("cvid02Uuid", list.get(position + (position + 1) / 2).getCvid02Uuid());
                    context.startActivity(intent);
                }
            });

        }
        return convertView;
    }

    /**
     * Holds fields for both layouts. Each holder is used only with the layout it was injected
     * from: the two-tile fields for type 0 and the single-tile fields for type 1.
     */
    private class ViewHolder {
        @ViewInject(R.id.iv_leftView)
        private ImageView twoViewLeft;
        @ViewInject(R.id.iv_rightView)
        private ImageView twoViewRight;
        @ViewInject(R.id.tv_left)
        private TextView leftText;
        @ViewInject(R.id.tv_right)
        private TextView rightText;
        @ViewInject(R.id.iv_oneView)
        private ImageView oneView;
        @ViewInject(R.id.tv_one)
        private TextView oneText;
    }
}
