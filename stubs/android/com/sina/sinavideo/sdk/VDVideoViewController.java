/*
 * Stand-in for the Sina video SDK controller (com.sina.sinavideo.sdk.VDVideoViewController): the
 * controller of the VDVideoView opened in a context; it passes commands to that view.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class VDVideoViewController {
    private static final Map<Context, VDVideoViewController> controllers = new WeakHashMap<Context, VDVideoViewController>();
    private final VDVideoView view;

    private VDVideoViewController(VDVideoView view) {
        this.view = view;
    }

    /** The controller of the view opened in this context, or null if none is open there. */
    public static synchronized VDVideoViewController getInstance(Context context) {
        return controllers.get(context);
    }

    static synchronized void bind(Context context, VDVideoView view) {
        controllers.put(context, new VDVideoViewController(view));
    }

    static synchronized void unbind(VDVideoView view) {
        Iterator<VDVideoViewController> it = controllers.values().iterator();
        while (it.hasNext()) {
            if (it.next().view == view) {
                it.remove();
            }
        }
    }

    public void setIsFullScreen(boolean fullScreen) {
        view.setIsFullScreen(fullScreen);
    }
}
