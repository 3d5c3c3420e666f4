/*
 * Stand-in for a JPush core settings class, written just as cn/jiguang/c/d/i.java uses it.
 */
package cn.jiguang.c;

public class a_2 {
    public static String f = "";
}
