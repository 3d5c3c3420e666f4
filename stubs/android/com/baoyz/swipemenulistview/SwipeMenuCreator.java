/*
 * Small working replacement for SwipeMenuListView's menu creator: the app fills each row's
 * SwipeMenu with its items.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
