/*
 * Stand-in for a JPush core state holder, written just as cn/jiguang/c/d/i.java uses it.
 */
package cn.jiguang.c.b;

public class b {
    public static int a_3 = 1;

    /** No push connection runs in this process. */
    public static boolean c() {
        return false;
    }
}
