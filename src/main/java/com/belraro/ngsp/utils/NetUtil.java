package com.belraro.ngsp.utils;

import android.content.Context;

/**
 * Whether the active connection is Wi-Fi.
 */
public class NetUtil {

    public static boolean isWifi(Context context) {
        return "WIFI".equals(NetUtils.getNetworkType(context));
    }
}
