/*
 * Stand-in for the UMeng common SDK setup (com.umeng.commonsdk.UMConfigure): init and the log
 * switch are accepted; no vendor service is contacted.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
