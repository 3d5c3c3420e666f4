package com.belraro.ngsp.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * A StringRequest whose answer Volley keeps in its cache, also for a POST and whatever cache
 * headers the server sends. The cache key holds the method, the URL and the form body, so other
 * parameters make another entry. A kept answer is given without asking the server for
 * SOFT_TTL; until TTL it is given at once and then refreshed from the server (the listener hears
 * both); after TTL the server is asked again.
 */
public class MyStringRequest extends StringRequest {
    public static final long SOFT_TTL = 3 * 60 * 1000L;
    public static final long TTL = 24 * 60 * 60 * 1000L;

    public MyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        setShouldCache(true);
    }

    @Override
    public String getCacheKey() {
        String key = super.getCacheKey();
        try {
            byte[] body = getBody();
            if (body != null) {
                key = key + "?" + new String(body, "UTF-8");
            }
        } catch (AuthFailureError | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return key;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        if (entry == null) {
            entry = new Cache.Entry();
            entry.data = response.data;
            entry.responseHeaders = response.headers;
        }
        long now = System.currentTimeMillis();
        entry.softTtl = now + SOFT_TTL;
        entry.ttl = now + TTL;
        return Response.success(parsed, entry);
    }
}
