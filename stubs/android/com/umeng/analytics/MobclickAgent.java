/*
 * Stand-in for the UMeng analytics SDK (com.umeng.analytics.MobclickAgent): page resume/pause
 * calls are accepted and nothing is reported anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
