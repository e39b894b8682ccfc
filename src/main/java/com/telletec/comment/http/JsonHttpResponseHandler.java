/*
 * Turns a successful response body into JSON. It parses the first value in the text and passes an
 * object or an array to the matching onSuccess overload. Anything else, or a parse error, goes to
 * onFailure.
 */
package com.telletec.comment.http;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 返回JSON的请求回调，所有失败都交给onFailure(Throwable, String)
 */
public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {

	public void onSuccess(JSONObject response) {
	}

	public void onSuccess(JSONArray response) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		try {
			// Reads only the first JSON value: "{}" gives a JSONObject and "[1]" a JSONArray,
			// while a bare string or number goes to onFailure.
			Object json = new JSONTokener(content).nextValue();
			if (json instanceof JSONObject) {
				onSuccess((JSONObject) json);
			} else if (json instanceof JSONArray) {
				onSuccess((JSONArray) json);
			} else {
				onFailure(new JSONException("Unexpected response: " + content), content);
			}
		} catch (JSONException e) {
			onFailure(e, content);
		}
	}

}
