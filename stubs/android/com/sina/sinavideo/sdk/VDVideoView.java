/*
 * Stand-in for the Sina video SDK player view (com.sina.sinavideo.sdk.VDVideoView). No video is
 * decoded: it keeps the list it was opened with, which entry plays, whether it plays and whether
 * it is full screen. The host (a test) tells it that the video ended or failed with
 * notifyCompletion() / notifyError(what, extra), which call the listeners the app set.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;
import com.sina.sinavideo.sdk.utils.VDVideoFullModeController;

public class VDVideoView extends FrameLayout {
    private ViewGroup container;
    private VDVideoListInfo listInfo;
    private int currentIndex = -1;
    private boolean playing;
    private boolean fullScreen;
    private VDVideoExtListeners.OnVDVideoCompletionListener completionListener;
    private VDVideoExtListeners.OnVDVideoErrorListener errorListener;

    public VDVideoView(Context context) {
        super(context);
    }

    public VDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVDVideoViewContainer(ViewGroup container) {
        this.container = container;
    }

    /** Takes the play list; nothing plays until play(index). */
    public void open(Context context, VDVideoListInfo listInfo) {
        this.listInfo = listInfo;
        currentIndex = -1;
        playing = false;
        VDVideoViewController.bind(context, this);
    }

    /** Starts the entry at index of the opened list (ignored when there is no such entry). */
    public void play(int index) {
        if (listInfo == null || listInfo.getVideoInfo(index) == null) {
            return;
        }
        currentIndex = index;
        playing = true;
    }

    public void setCompletionListener(VDVideoExtListeners.OnVDVideoCompletionListener listener) {
        completionListener = listener;
    }

    public void setErrorListener(VDVideoExtListeners.OnVDVideoErrorListener listener) {
        errorListener = listener;
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        VDVideoFullModeController.getInstance().setIsFullScreen(fullScreen);
    }

    /** Back in full screen leaves full screen and takes the key; other keys are not taken. */
    public boolean onVDKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fullScreen) {
            setIsFullScreen(false);
            return true;
        }
        return false;
    }

    public void onPause() {
        playing = false;
    }

    public void onStop() {
        playing = false;
    }

    public void release(boolean keepList) {
        playing = false;
        if (fullScreen) {
            setIsFullScreen(false);
        }
        if (!keepList) {
            listInfo = null;
            currentIndex = -1;
        }
        VDVideoViewController.unbind(this);
    }

    /** For the host: the playing video reached its end. */
    public void notifyCompletion() {
        VDVideoInfo info = getCurrentVideo();
        playing = false;
        if (completionListener != null) {
            completionListener.onVDVideoCompletion(info, 0);
        }
    }

    /** For the host: the playing video failed with (what, extra). */
    public void notifyError(int what, int extra) {
        VDVideoInfo info = getCurrentVideo();
        playing = false;
        if (errorListener != null) {
            errorListener.onVDVideoError(info, what, extra);
        }
    }

    public VDVideoListInfo getListInfo() {
        return listInfo;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** The entry that plays (or last played), null before play. */
    public VDVideoInfo getCurrentVideo() {
        return listInfo == null ? null : listInfo.getVideoInfo(currentIndex);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean getIsFullScreen() {
        return fullScreen;
    }
}
