package com.belraro.ngsp.views.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belraro.ngsp.views.banner.holder.CBViewHolderCreator;
import com.belraro.ngsp.views.banner.holder.Holder;
import com.belraro.ngsp.views.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import com.belraro.ngsp.utils.DensityUtils;

/**
 * 轮播图
 * A ViewPager of pages made by the holders of a CBViewHolderCreator, one holder per page, with a
 * row of dots over its bottom edge. When it loops, the pager holds many rounds of the pages and
 * starts in the middle, so it can go on in both directions. startTurning moves to the next page
 * every given interval until stopTurning; a finger on the banner holds the turning.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Where the dots sit along the bottom edge.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /**
     * Rounds of the pages a looping pager holds.
     */
    private static final int LOOP_ROUNDS = 300;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private final List<ImageView> dots = new ArrayList<ImageView>();
    private int[] indicatorIds;

    private List<T> datas = new ArrayList<T>();
    private CBViewHolderCreator<? extends Holder<T>> holderCreator;
    private OnItemClickListener onItemClickListener;

    private boolean canLoop = true;
    private boolean turning = false;
    private long turningTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            turnNext();
            if (turning) {
                handler.postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.setMargins(DensityUtils.dp2px(getContext(), 10), 0, DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10));
        addView(indicatorLayout, params);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    /**
     * Shows one page per item of datas (null shows none), each made by a new holder of the
     * creator. The pages start at the first item.
     */
    public ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        resetPager(0);
        buildDots();
        return this;
    }

    /**
     * Dots from two drawables: [0] for the other pages, [1] for the page shown. null removes them.
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
        this.indicatorIds = pageIndicatorIds;
        buildDots();
        return this;
    }

    /**
     * Places the dots along the bottom edge; null hides them.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        if (align == null) {
            indicatorLayout.setVisibility(GONE);
            return this;
        }
        indicatorLayout.setVisibility(VISIBLE);
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    /**
     * Whether the last page leads on to the first one. The page shown stays the same.
     */
    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) {
            return;
        }
        int current = getCurrentIndex();
        this.canLoop = canLoop;
        resetPager(current);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 开始翻页: the next page every turningTime ms. Pages set later turn as well.
     */
    public ConvenientBanner startTurning(long turningTime) {
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        handler.postDelayed(turnTask, turningTime);
        return this;
    }

    /**
     * 停止翻页
     */
    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    /**
     * Index in the list of the page shown, -1 with no pages.
     */
    private int getCurrentIndex() {
        if (datas.isEmpty()) {
            return -1;
        }
        return viewPager.getCurrentItem() % datas.size();
    }

    private void turnNext() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null || datas.size() < 2) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            // Past the last page: back to the first (or to the middle rounds when looping).
            resetPager(0);
            return;
        }
        viewPager.setCurrentItem(next, true);
    }

    /**
     * Gives the pager a new adapter for the current pages and shows the item at index.
     */
    private void resetPager(int index) {
        if (holderCreator == null) {
            return;
        }
        viewPager.setAdapter(new BannerPageAdapter());
        int size = datas.size();
        if (size == 0) {
            return;
        }
        if (index < 0 || index >= size) {
            index = 0;
        }
        viewPager.setCurrentItem(startRound() * size + index, false);
        updateDots();
    }

    private boolean isLooping() {
        return canLoop && datas.size() > 1;
    }

    private int startRound() {
        return isLooping() ? LOOP_ROUNDS / 2 : 0;
    }

    private void buildDots() {
        indicatorLayout.removeAllViews();
        dots.clear();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(DensityUtils.dp2px(getContext(), 5), 0, DensityUtils.dp2px(getContext(), 5), 0);
            dots.add(dot);
            indicatorLayout.addView(dot);
        }
        updateDots();
    }

    private void updateDots() {
        int current = getCurrentIndex();
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the turning; it goes on when the finger leaves.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (turning) {
                handler.removeCallbacks(turnTask);
                handler.postDelayed(turnTask, turningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending turn is dropped: turning goes on when the banner is shown again.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    /**
     * Pages of the pager: position maps to the list index position % size. Each page gets its
     * own holder, and a tap on it reports its list index.
     */
    private class BannerPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = datas.size();
            return isLooping() ? size * LOOP_ROUNDS : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % datas.size();
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, datas.get(index));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
