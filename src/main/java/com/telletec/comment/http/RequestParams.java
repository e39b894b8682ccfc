package com.telletec.comment.http;

/**
 * 请求参数
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
