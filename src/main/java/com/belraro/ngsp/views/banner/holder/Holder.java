package com.belraro.ngsp.views.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page. createView is called once, before UpdateUI, which fills the view with the
 * item at position in the list given to ConvenientBanner.setPages.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
