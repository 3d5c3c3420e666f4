/*
 * Stand-in for the Sina video SDK full-screen state (com.sina.sinavideo.sdk.utils
 * .VDVideoFullModeController): one flag, set by VDVideoView.setIsFullScreen.
 */
package com.sina.sinavideo.sdk.utils;

public class VDVideoFullModeController {
    private static final VDVideoFullModeController instance = new VDVideoFullModeController();
    private boolean fullScreen;

    public static VDVideoFullModeController getInstance() {
        return instance;
    }

    public boolean getIsFullScreen() {
        return fullScreen;
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
