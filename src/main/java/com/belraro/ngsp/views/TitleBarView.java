/*
 * Builds three row areas inside itself at construction, and the add methods put image or text
 * views into them. Each area and each added view gets its own click listener, all routed through
 * onLeft, onCenter or onRight to the single listener, if one is set. initViewWeight sets how wide
 * the areas are and whether a bottom line shows, and dispatchDraw paints that line after the
 * children.
 */
package com.belraro.ngsp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belraro.ngsp.utils.DensityUtils;

/**
 * Title bar with three areas side by side: left, center and right. Each area is a row that takes
 * the views added to it; a tap anywhere in an area (or on a view in it) goes to the listener's
 * left, center or right. Paddings are given in dp, text sizes in sp.
 */
public class TitleBarView extends LinearLayout {
    /**
     * Created once in init and added in left, center, right order; the public methods fill, clear
     * and size them.
     */
    private LinearLayout leftLayout;
    private LinearLayout centerLayout;
    private LinearLayout rightLayout;
    /**
     * May be null; taps are then dropped by the on* methods.
     */
    private onTitleBarClickListener listener;
    /**
     * Set by initViewWeight and read in dispatchDraw.
     */
    private boolean showLine = false;
    private Paint linePaint;

    public interface onTitleBarClickListener {
        void left(View v);

        void center(View v);

        void right(View v);
    }

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // 48 dp, e.g. 144 px at density 3.
        setMinimumHeight(DensityUtils.dp2px(getContext(), 48));
        setWillNotDraw(false);
        linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);

        // The areas must exist before the listeners and initViewWeight below touch them.
        leftLayout = newArea(context);
        centerLayout = newArea(context);
        rightLayout = newArea(context);
        // A tap on the area's empty space reports the area itself as v.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeft(v);
            }
        });
        centerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCenter(v);
            }
        });
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRight(v);
            }
        });
        addView(leftLayout);
        addView(centerLayout);
        addView(rightLayout);
        // By default the center takes the room the sides leave.
        initViewWeight(0, 1, 0, false, Color.LTGRAY);
    }

    /**
     * Each area centres its views vertically; its width comes later from initViewWeight.
     */
    private LinearLayout newArea(Context context) {
        LinearLayout area = new LinearLayout(context);
        area.setOrientation(HORIZONTAL);
        area.setGravity(Gravity.CENTER_VERTICAL);
        return area;
    }

    /**
     * Weights of the left, center and right areas; an area with weight 0 is as wide as its
     * views. showLine draws a one-pixel line of lineColor along the bottom.
     */
    public void initViewWeight(int leftWeight, int centerWeight, int rightWeight, boolean showLine, int lineColor) {
        // Each call replaces the params of all three areas. With 0, 1, 0 as in init, the sides
        // wrap their views and the center gets the rest; with 1, 1, 1 each area is a third of the
        // width whatever it holds.
        leftLayout.setLayoutParams(areaParams(leftWeight));
        centerLayout.setLayoutParams(areaParams(centerWeight));
        rightLayout.setLayoutParams(areaParams(rightWeight));
        this.showLine = showLine;
        linePaint.setColor(lineColor);
        // Redraws so a changed line shows at once.
        invalidate();
    }

    private LayoutParams areaParams(int weight) {
        // A weight of 0 or below means the area wraps its views; with a positive weight the width
        // starts at 0 and LinearLayout shares out the leftover space by weight.
        if (weight > 0) {
            return new LayoutParams(0, LayoutParams.MATCH_PARENT, weight);
        }
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setTitleBarLeftLayoutGravity(int gravity) {
        leftLayout.setGravity(gravity);
    }

    public void setTitleBarCenterLayoutGravity(int gravity) {
        centerLayout.setGravity(gravity);
    }

    public void setTitleBarRightLayoutGravity(int gravity) {
        rightLayout.setGravity(gravity);
    }

    /**
     * Values are dp, e.g. 16 becomes 32 px at density 2; all four paddings of the area are
     * replaced.
     */
    public void LeftPadding(int left, int top, int right, int bottom) {
        leftLayout.setPadding(DensityUtils.dp2px(getContext(), left), DensityUtils.dp2px(getContext(), top), DensityUtils.dp2px(getContext(), right), DensityUtils.dp2px(getContext(), bottom));
    }

    /**
     * Same dp conversion as LeftPadding, for the center area.
     */
    public void CenterPadding(int left, int top, int right, int bottom) {
        centerLayout.setPadding(DensityUtils.dp2px(getContext(), left), DensityUtils.dp2px(getContext(), top), DensityUtils.dp2px(getContext(), right), DensityUtils.dp2px(getContext(), bottom));
    }

    /**
     * Same dp conversion as LeftPadding, for the right area.
     */
    public void RightPadding(int left, int top, int right, int bottom) {
        rightLayout.setPadding(DensityUtils.dp2px(getContext(), left), DensityUtils.dp2px(getContext(), top), DensityUtils.dp2px(getContext(), right), DensityUtils.dp2px(getContext(), bottom));
    }

    public void setTitleBarBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setTitleBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * 左侧添加图片
     */
    public void addLeftTextImageViews(int resId) {
        // The image gets its own listener because a clickable child takes the tap, which then
        // would not reach the area's listener.
        ImageView view = newImage(resId);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeft(v);
            }
        });
        // Views are appended, so repeated calls line images up left to right until
        // LeftRemoveAllViews clears them.
        leftLayout.addView(view);
    }

    /**
     * 右侧添加图片
     */
    public void addRightTextImageViews(int resId) {
        ImageView view = newImage(resId);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRight(v);
            }
        });
        rightLayout.addView(view);
    }

    /**
     * 中间添加文字, size in sp.
     */
    public void addCenterTextViews(String text, int size, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // The one-argument setTextSize takes sp.
        view.setTextSize(size);
        view.setTextColor(color);
        // A long title is cut with an ellipsis at the end instead of wrapping onto more lines.
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCenter(v);
            }
        });
        // WRAP_CONTENT, so the center area's gravity decides where the text sits.
        centerLayout.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private ImageView newImage(int resId) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(resId);
        // Shrinks an image larger than the view and never enlarges a smaller one.
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Removes only the added views; the area and its own listener stay.
     */
    public void LeftRemoveAllViews() {
        leftLayout.removeAllViews();
    }

    public void CenterRemoveAllViews() {
        centerLayout.removeAllViews();
    }

    public void RightRemoveAllViews() {
        rightLayout.removeAllViews();
    }

    /**
     * Replaces any earlier listener; null stops click reports.
     */
    public void setOnTitleBarClickListener(onTitleBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by the area's listener and its child views' listeners, so the null check covers both.
     */
    private void onLeft(View v) {
        if (listener != null) {
            listener.left(v);
        }
    }

    private void onCenter(View v) {
        if (listener != null) {
            listener.center(v);
        }
    }

    private void onRight(View v) {
        if (listener != null) {
            listener.right(v);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn after the children so it lies over them, on the last pixel row from
        // getHeight() - 1 to getHeight().
        super.dispatchDraw(canvas);
        if (showLine) {
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), linePaint);
        }
    }
}
