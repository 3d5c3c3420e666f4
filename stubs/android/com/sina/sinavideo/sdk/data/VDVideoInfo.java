/*
 * Stand-in for the Sina video SDK video entry (com.sina.sinavideo.sdk.data.VDVideoInfo): the
 * fields the app fills.
 */
package com.sina.sinavideo.sdk.data;

public class VDVideoInfo {
    public String mTitle;
    public String mVideoId;
    public String mPlayUrl;
}
