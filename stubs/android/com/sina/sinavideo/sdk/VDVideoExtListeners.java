/*
 * Stand-in for the Sina video SDK listener holder (com.sina.sinavideo.sdk.VDVideoExtListeners):
 * the completion and error listeners the app sets on VDVideoView.
 */
package com.sina.sinavideo.sdk;

import com.sina.sinavideo.sdk.data.VDVideoInfo;

public class VDVideoExtListeners {

    public interface OnVDVideoCompletionListener {
        void onVDVideoCompletion(VDVideoInfo info, int what);
    }

    public interface OnVDVideoErrorListener {
        void onVDVideoError(VDVideoInfo info, int what, int extra);
    }
}
