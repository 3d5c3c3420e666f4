package com.belraro.ngsp.adapters;

/**
 * Named as a field type by SearchActivity; no list uses it.
 */
public class MoHuSearchAdapter {
}
