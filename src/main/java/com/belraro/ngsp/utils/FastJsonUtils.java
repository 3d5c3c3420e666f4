package com.belraro.ngsp.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to beans with fastjson. A String field that meets an object or array value (as
 * ResBean.resobj does) receives that value's JSON text, so it can be parsed again here.
 */
public class FastJsonUtils {
    private static final String TAG = "FastJsonUtils";

    /**
     * One bean from a JSON object; null when the text is empty or is not JSON for that bean.
     */
    public static <T> T parseBean(String jsonString, Class<T> cls) {
        try {
            return JSON.parseObject(jsonString, cls);
        } catch (Exception e) {
            Log.e(TAG, "parseBean: " + e.getMessage());
            return null;
        }
    }

    /**
     * A list of beans from a JSON array; an empty list when the text is empty or not an array.
     */
    public static <T> List<T> parseBeanList(String jsonString, Class<T> cls) {
        List<T> list = null;
        try {
            list = JSON.parseArray(jsonString, cls);
        } catch (Exception e) {
            Log.e(TAG, "parseBeanList: " + e.getMessage());
        }
        return list != null ? list : new ArrayList<T>();
    }
}
