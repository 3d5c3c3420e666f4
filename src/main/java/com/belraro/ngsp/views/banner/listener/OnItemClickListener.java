package com.belraro.ngsp.views.banner.listener;

/**
 * Tap on a banner page; position is the page's index in the list given to setPages.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
