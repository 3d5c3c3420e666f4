/*
 * Small working replacement for SwipeMenuListView: a ListView whose rows carry the menu that the
 * SwipeMenuCreator built. A horizontal swipe to the left on a row (more than the touch slop, and
 * more sideways than up/down) opens that row's menu: the items shown as buttons at the row's
 * right, the row content moved left by their width. A swipe to the right, or a touch on another
 * row, closes it. Tapping a menu button calls onMenuItemClick(position, menu, index); the menu
 * closes when that returns false. Plain taps on rows still reach setOnItemClickListener.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

public class SwipeMenuListView extends ListView {
    /**
     * Only this constant is defined here; the library also defines DIRECTION_RIGHT as -1. In this
     * stub, any other value makes a rightward swipe open the menu.
     */
    public static final int DIRECTION_LEFT = 1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int direction = DIRECTION_LEFT;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private boolean swiping;
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        closeOpenRow();
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isSwipe(ev)) {
                    swiping = true;
                    cancelListTouch(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!swiping && isSwipe(ev)) {
                    cancelListTouch(ev);
                    finishSwipe(ev);
                    return true;
                }
                break;
        }
        if (swiping) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isSwipe(ev)) {
                    swiping = true;
                    cancelListTouch(ev);
                }
                if (swiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!swiping && isSwipe(ev)) {
                    swiping = true;
                    cancelListTouch(ev);
                }
                if (swiping) {
                    finishSwipe(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        touchPosition = pointToPosition((int) downX, (int) downY);
        if (openRow != null && openRow.position != touchPosition) {
            closeOpenRow();
        }
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return touchPosition != INVALID_POSITION && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    /** Opens the touched row's menu on a swipe in the menu's direction, closes it otherwise. */
    private void finishSwipe(MotionEvent ev) {
        swiping = false;
        float dx = ev.getX() - downX;
        View child = getChildAt(touchPosition - getFirstVisiblePosition());
        if (!(child instanceof MenuRow)) {
            return;
        }
        MenuRow row = (MenuRow) child;
        // Here any swipe past the touch slop in the menu's direction opens the menu. The library
        // opens it only after a fling or a drag past half the menu's width.
        boolean opens = direction == DIRECTION_LEFT ? dx < 0 : dx > 0;
        if (opens) {
            if (openRow != null && openRow != row) {
                closeOpenRow();
            }
            if (row.open()) {
                openRow = row;
            }
        } else {
            row.close();
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    /** Ends the list's own handling of this gesture (no scroll, no row click). */
    private void cancelListTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.close();
            openRow = null;
        }
    }

    /** One row: the adapter's view with the menu buttons behind it at the right. */
    private class MenuRow extends FrameLayout {
        private View content;
        private SwipeMenu menu;
        private LinearLayout menuView;
        private int menuWidth;
        private int position = INVALID_POSITION;

        MenuRow(Context context) {
            super(context);
        }

        void setContent(View view) {
            if (view == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        void setMenu(SwipeMenu swipeMenu) {
            menu = swipeMenu;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            menuView.setVisibility(GONE);
            menuWidth = 0;
            List<SwipeMenuItem> items = swipeMenu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                menuView.addView(makeButton(items.get(i), i));
                menuWidth += items.get(i).getWidth();
            }
            addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }

        /**
         * Each button shows only the item's title. The library's menu item view can also show an
         * icon, which this stub's SwipeMenuItem has no field for.
         */
        private View makeButton(SwipeMenuItem item, final int index) {
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setGravity(Gravity.CENTER);
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            int width = item.getWidth() > 0 ? item.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            button.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = false;
                    if (onMenuItemClickListener != null) {
                        keepOpen = onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                    if (!keepOpen && openRow == MenuRow.this) {
                        closeOpenRow();
                    }
                }
            });
            return button;
        }

        /** Shows the menu; false when this row has no menu items. */
        boolean open() {
            if (menuView == null || menuView.getChildCount() == 0) {
                return false;
            }
            // The menu appears and the content shifts in one step. The library slides them with an
            // animation and moves the row with the finger during the drag.
            menuView.setVisibility(VISIBLE);
            if (content != null) {
                content.setTranslationX(-menuWidth);
            }
            return true;
        }

        void close() {
            if (menuView != null) {
                menuView.setVisibility(GONE);
            }
            if (content != null) {
                content.setTranslationX(0);
            }
        }
    }

    /** Wraps the app's adapter so that each row view is a MenuRow around the app's view. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            View content;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                content = adapter.getView(position, row.content, parent);
            } else {
                row = new MenuRow(getContext());
                content = adapter.getView(position, null, parent);
            }
            row.setContent(content);
            if (row.menu == null && menuCreator != null) {
                // No view type is set on the menu before create(). The library sets the row's item
                // view type first, so a creator can build different menus for different row types.
                SwipeMenu menu = new SwipeMenu(getContext());
                menuCreator.create(menu);
                row.setMenu(menu);
            }
            // a row bound again (new data or another position) starts closed
            if (openRow == row) {
                openRow = null;
            }
            row.close();
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
