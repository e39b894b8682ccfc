/*
 * Holds the decoded reply of one JSON request. A caller passes the response to one of three parse
 * methods. parse keeps a bare array. parseobj reads the type and msg fields and keeps result as an
 * object. parseobj_array does the same but keeps result as an array. Subclasses override these
 * methods, call the base version first, then map the kept data into entities and reset
 * resultSuccess.
 */
package com.telletec.comment.responsepaser;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasePaser {

	public static final String RESULT_RESULT = "result";

	public static final String RESULT_MSG = "msg";

	public static final String RESULT_TYPE = "type";

	/**
	 * Filled from the reply's type field, not from result.
	 */
	protected int resultCode;

	protected JSONObject resultObjData;

	protected JSONArray resultArrayData;

	protected boolean resultSuccess;

	protected String msg;

	protected String type;

	public boolean getResultSuccess() {
		return resultSuccess;
	}

	public int getResultCode() {
		return resultCode;
	}

	public JSONArray getResultArrayData() {
		return resultArrayData;
	}

	public JSONObject getResultobjData() {
		return resultObjData;
	}

	public String getType() {
		return type;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * 返回的数据为数组时使用
	 * 
	 * @param response
	 */
	public void parse(JSONArray response) {
		// Only stores the array, so resultCode and resultSuccess keep their defaults of 0 and
		// false unless an earlier parse set them.
		if (response != null) {
			Log.w("JSON",response.toString());
			resultArrayData=response;
		} 
	}

	/**
	 * 返回的数据为对象时使用
	 * 
	 * @param response
	 */
	public void parseobj(JSONObject response) {
		if (response != null) {
			Log.w("JSON",response.toString());
			try {
				resultCode=response.getInt(RESULT_TYPE);
				msg=response.getString(RESULT_MSG);
				// Only a type of 1 counts as success; for example, type 0 or 2 leaves
				// resultSuccess false.
				resultSuccess = ( resultCode == 1 ? true : false );
				// A missing or JSON-null result leaves resultObjData as it was, which is null on a
				// fresh parser.
				if (!response.isNull(RESULT_RESULT)) {
					JSONObject responseData = response.getJSONObject(RESULT_RESULT);
					if (responseData!=null) {
						resultObjData=responseData;
					}
				}
			} catch (JSONException e) {
				// A missing type or msg, or a result of the wrong kind, ends parsing here. Fields
				// set before the failure keep their values, and no exception reaches the caller.
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * 返回的数据最外层为对象且result中包含数组时使用
	 * 
	 * @param response
	 */
	public void parseobj_array(JSONObject response) {
		if (response != null) {
			Log.w("JSON",response.toString());
			try {
				resultCode=response.getInt(RESULT_TYPE);
				msg=response.getString(RESULT_MSG);
				resultSuccess = ( resultCode == 1 ? true : false );
				if (!response.isNull(RESULT_RESULT)) {
					// getJSONArray throws when result is an object rather than an array, and that
					// lands in the catch below.
					JSONArray responseData = response.getJSONArray(RESULT_RESULT);
					if (responseData!=null) {
						resultArrayData=responseData;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
}
