/*
 * Stand-in for JPush core's logger, written just as cn/jiguang/c/d/i.java calls it.
 */
package cn.jiguang.d;

import android.util.Log;

public class d {

    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void g(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void h(String tag, String msg) {
        Log.e(tag, msg);
    }
}
