/*
 * Stand-in for a JPush core packet helper, written just as cn/jiguang/c/d/i.java calls it:
 * returns a copy of the payload unchanged.
 */
package cn.jiguang.c.e.a.a;

public class b {

    public static byte[] a(byte[] data, int version) {
        return data == null ? new byte[0] : data.clone();
    }
}
