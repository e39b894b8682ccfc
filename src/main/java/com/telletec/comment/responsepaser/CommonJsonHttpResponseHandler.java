/*
 * Passes HTTP callbacks on to a RequestExecuter. Start is reported through onBeforeRequest. A JSON
 * object or array reply is parsed by HttpUtils according to requestId and handed to
 * onResponseSuccess. A failure goes to onResponseError. In both the success and failure paths,
 * onFinishRequest is called before the result or error is delivered.
 */
package com.telletec.comment.responsepaser;

import android.text.TextUtils;
import android.util.Log;

import com.telletec.Myapplication;
import com.telletec.comment.http.JsonHttpResponseHandler;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonJsonHttpResponseHandler extends JsonHttpResponseHandler {

	/**
	 * Receives every callback for this handler's request.
	 */
	private RequestExecuter executer;

	public CommonJsonHttpResponseHandler(RequestExecuter executer) {
		this.executer = executer;
	}

	@Override
	public void onSuccess(JSONObject response) {
		executer.onFinishRequest(requestId);
		executer.onResponseSuccess(HttpUtils.parseData(requestId, response),
				requestId);
		// The superclass callback runs only after the executer has received the parsed result.
		super.onSuccess(response);
	}

	@Override
	public void onSuccess(JSONArray response) {
		executer.onFinishRequest(requestId);
		executer.onResponseSuccess(HttpUtils.parseArrayData(requestId, response),
				requestId);
		super.onSuccess(response);
	}

	@Override
	public void onStart() {
		executer.onBeforeRequest(requestId);
	}

	@Override
	public void onFailure(Throwable error, String responseString) {
		executer.onFinishRequest(requestId);
		// 返回true表示调用方已自行处理异常，否则提示网络异常
		boolean handledByCaller = executer.onResponseError(error,
				responseString, requestId);
		if (!handledByCaller) {
			CommonFunction.ShowToast(Myapplication.getInstance(), "网络连接异常");
		}
		// The raw body is logged only when it is neither null nor empty.
		if (!TextUtils.isEmpty(responseString)) {
			Log.e("errorResponse", responseString);
		}
		error.printStackTrace();
	}

}
