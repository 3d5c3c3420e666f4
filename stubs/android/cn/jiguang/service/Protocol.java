/*
 * Stand-in for JPush core's native Protocol, written just as cn/jiguang/c/d/i.java calls it.
 * There is no push connection: nothing is sent.
 */
package cn.jiguang.service;

public class Protocol {

    /** Returns the number of bytes that would be sent (none is sent). */
    public static int SendData(long connection, byte[] data, int timeout) {
        return data == null ? 0 : data.length;
    }
}
