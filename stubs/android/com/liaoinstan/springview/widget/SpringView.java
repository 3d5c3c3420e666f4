/*
 * Small working replacement for SpringView (pull-to-refresh container): it wraps one child, the
 * list. A vertical drag of more than 50dp, downwards while the list cannot scroll up, calls
 * onRefresh; upwards while it cannot scroll down, calls onLoadmore. The header/footer shows
 * until onFinishFreshAndLoad. Type FOLLOW moves the list with the finger, OVERLAP leaves it still.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {
    private static final int PULL_THRESHOLD_DP = 50;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    public enum Type {
        OVERLAP, FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener listener;
    private Type type = Type.OVERLAP;
    private View header;
    private View footer;
    private final int touchSlop;
    private final int threshold;
    private float downY;
    private int pull;
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The trigger distance is a fixed 50dp here for both directions, whereas the library's
        // SpringView takes its drag heights from the header and footer it is given.
        threshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setHeader(View view) {
        header = replace(header, view, Gravity.TOP);
    }

    public void setFooter(View view) {
        footer = replace(footer, view, Gravity.BOTTOM);
    }

    /** Closes the header and the footer after a refresh or a load. */
    public void onFinishFreshAndLoad() {
        busy = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        View content = getContent();
        if (content != null) {
            // The content jumps back to its resting place at once in this stub; the library's
            // SpringView scrolls it back with an animation.
            content.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullDirection(ev.getY() - downY);
                }
                if (pull != 0) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a drag with no move event in between still counts
                float dy = ev.getY() - downY;
                if (pull == 0) {
                    pull = pullDirection(dy);
                }
                if (pull != 0) {
                    release(dy);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullDirection(dy);
                }
                follow(dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (pull == 0) {
                    pull = pullDirection(dy);
                }
                release(dy);
                return true;
            case MotionEvent.ACTION_CANCEL:
                release(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** PULL_DOWN / PULL_UP when a drag of dy can pull the header / footer, else 0. */
    private int pullDirection(float dy) {
        View content = getContent();
        if (content == null || busy || listener == null) {
            return 0;
        }
        if (dy > touchSlop && !canScroll(content, -1)) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && !canScroll(content, 1)) {
            return PULL_UP;
        }
        return 0;
    }

    private boolean canScroll(View content, int direction) {
        if (content instanceof AbsListView) {
            return ((AbsListView) content).canScrollList(direction);
        }
        return content.canScrollVertically(direction);
    }

    private void follow(float dy) {
        View content = getContent();
        // Only FOLLOW moves the list in this stub; in the library both types drag the content, and
        // they differ in whether the header moves with it.
        if (content == null || type != Type.FOLLOW || pull == 0) {
            return;
        }
        if ((pull == PULL_DOWN && dy > 0) || (pull == PULL_UP && dy < 0)) {
            content.setTranslationY(dy / 2);
        }
    }

    private void release(float dy) {
        int direction = pull;
        pull = 0;
        if (direction == PULL_DOWN && dy > threshold) {
            busy = true;
            show(header);
            listener.onRefresh();
        } else if (direction == PULL_UP && -dy > threshold) {
            busy = true;
            show(footer);
            listener.onLoadmore();
        } else if (!busy) {
            onFinishFreshAndLoad();
        }
    }

    private void show(View indicator) {
        if (indicator != null) {
            indicator.setVisibility(VISIBLE);
            indicator.bringToFront();
        }
    }

    /** The wrapped child: the first child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }
}
