package com.belraro.ngsp.utils;

import com.belraro.ngsp.http.MyProgressCallBack;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils downloads.
 */
public class XUtil {

    /**
     * Downloads params' URL into savePath. A part already there is resumed (a Range request), so a
     * cancelled download goes on from where it stopped when it is started again. Cancel the
     * returned handle to pause.
     */
    public static Callback.Cancelable DownLoadFile(String savePath, RequestParams params, MyProgressCallBack<File> callback) {
        params.setSaveFilePath(savePath);
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setCancelFast(true);
        return x.http().get(params, callback);
    }
}
