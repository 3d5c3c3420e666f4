/*
 * Shortens a count string, truncating: "123456" gives 12 + "." + 3456/1000 = "12.3万".
 */
package com.belraro.ngsp.utils;

public class CustomUtils {
    // 一万及以上的数字格式化为 "x.y万"
    public static String formatWan(String wan) {
        int w = Integer.valueOf(wan);
        return w < 10000 ? String.valueOf(w) : w / 10000 + "." + (w % 10000) / 1000 + "万";
    }
}
