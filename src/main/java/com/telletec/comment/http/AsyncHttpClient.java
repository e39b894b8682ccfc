/*
 * Adds a post overload that takes a content type but does not use it. The call goes to the
 * library's three-argument post, so the request is sent as that post sends it.
 */
package com.telletec.comment.http;

import com.loopj.android.http.RequestHandle;

/**
 * 异步请求客户端
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

	public RequestHandle post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler, String contentType) {
		return post(url, params, responseHandler);
	}

}
