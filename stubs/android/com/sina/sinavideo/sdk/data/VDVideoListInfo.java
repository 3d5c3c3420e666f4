/*
 * Stand-in for the Sina video SDK play list (com.sina.sinavideo.sdk.data.VDVideoListInfo): an
 * ordered list of VDVideoInfo.
 */
package com.sina.sinavideo.sdk.data;

import java.util.ArrayList;
import java.util.List;

public class VDVideoListInfo {
    private final List<VDVideoInfo> videos = new ArrayList<VDVideoInfo>();

    public void addVideoInfo(VDVideoInfo info) {
        videos.add(info);
    }

    public int getVideoListSize() {
        return videos.size();
    }

    /** The entry at index, or null when there is none. */
    public VDVideoInfo getVideoInfo(int index) {
        return index >= 0 && index < videos.size() ? videos.get(index) : null;
    }
}
