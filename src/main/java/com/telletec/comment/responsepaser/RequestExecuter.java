/*
 * Callbacks that follow each request, by its id, from start through finish to a parsed result or
 * an error.
 */
package com.telletec.comment.responsepaser;

/**
 * 用于执行http请求
 * 
 *
 */
public interface RequestExecuter {

	boolean onFinishRequest(int requestId);

	boolean onBeforeRequest(int requestId);

	boolean onResponseSuccess(BasePaser response, int requestId);

	boolean onResponseError(Throwable e, String errorResponse, int requestId);
}
