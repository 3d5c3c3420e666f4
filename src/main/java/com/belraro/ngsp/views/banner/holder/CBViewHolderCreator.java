package com.belraro.ngsp.views.banner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
