package com.belraro.ngsp.utils;

import java.util.Locale;

/**
 * Number to text.
 */
public class NumberUtils {

    /**
     * Two decimals, e.g. 45.678 -> "45.68" (the download percentage).
     */
    public static String formatTwoDecimals(double number) {
        return String.format(Locale.US, "%.2f", number);
    }
}
