/*
 * Stand-in for a JPush core message handler beside cn/jiguang/c/d/i.java, written just as that
 * file calls it. Nothing is delivered.
 */
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

public class a {
    private static a instance;

    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public static void a(Context context, String name, long connection, Bundle bundle, long current) {
    }
}
