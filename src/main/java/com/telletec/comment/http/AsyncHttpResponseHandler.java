/*
 * Adds a request id to the library's response handler. It also keeps every instance in a static
 * set from construction until onFinish. The set holds the handler while its request is running.
 */
package com.telletec.comment.http;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 请求回调，在android-async-http之上记录请求编号
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	// android-async-http 1.4.4只以弱引用持有回调，请求结束前在这里保留，否则回调被回收后结果会丢失
	private static final Set<AsyncHttpResponseHandler> pending = Collections
			.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

	/**
	 * Set by the caller through setRequestId so a shared callback can tell requests apart.
	 */
	protected int requestId;

	public AsyncHttpResponseHandler() {
		// Registered at construction, so the handler stays held until onFinish runs.
		pending.add(this);
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	@Override
	public void onFinish() {
		// A subclass that overrides onFinish must call super, or the handler stays in the set.
		pending.remove(this);
	}

}
