/*
 * Base for service classes that send JSON requests. It keeps an Android Context and hands each
 * request, with its numeric id, response handler and sign flag, to HttpUtils.request. It also
 * Base64-encodes strings as UTF-8.
 */
package com.telletec.comment.responsepaser;

import android.content.Context;

import com.telletec.comment.http.AsyncHttpResponseHandler;
import com.telletec.comment.util.HttpUtils;

import it.sauronsoftware.base64.Base64;

import org.json.JSONObject;

/**
 * 所有服务的根类
 * 
 */
public abstract class BaseDao {

    /**
     * Null when the no-argument constructor is used, and request then passes that null on to
     * HttpUtils.
     */
    protected Context context;

    public BaseDao() {
        super();
    }

    public BaseDao(Context context) {
        super();
        this.context = context;
    }

    protected void request(int requestId, JSONObject jsonObject,
            AsyncHttpResponseHandler handler, boolean isSign) {
        HttpUtils.request(context, requestId, jsonObject, handler, isSign);
    }

    public String encode(String s) {
        return Base64.encode(s, "UTF-8");
    }

}
