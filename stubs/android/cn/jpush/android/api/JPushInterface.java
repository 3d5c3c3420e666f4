/*
 * Stand-in for the JPush SDK entry point (cn.jpush.android.api.JPushInterface): no push server
 * is reached. It keeps only what the app hands it (debug flag, alias) so the app's calls run.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Collections;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debug;
    private static String alias;

    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Keeps the alias and answers the callback (if any) with code 0, as a successful set. */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (debug) {
            Log.d(TAG, "setAlias " + alias);
        }
        if (callback != null) {
            callback.gotResult(0, newAlias, Collections.<String>emptySet());
        }
    }
}
