/*
 * Stand-in for a JPush core helper beside cn/jiguang/c/d/i.java, written just as that file calls
 * it: keeps the application context.
 */
package cn.jiguang.c.d;

import android.content.Context;

public class f {
    private static f instance;
    private Context context;

    public static synchronized f a() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    public void a(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }
}
