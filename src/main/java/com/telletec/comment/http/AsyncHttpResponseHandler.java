package com.telletec.comment.http;

/**
 * 请求回调，在android-async-http之上记录请求编号
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	protected int requestId;

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

}
