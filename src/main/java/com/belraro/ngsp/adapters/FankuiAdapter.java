package com.belraro.ngsp.adapters;

/**
 * Named as a field type by the feedback screens; no list uses it.
 */
public class FankuiAdapter {
}
