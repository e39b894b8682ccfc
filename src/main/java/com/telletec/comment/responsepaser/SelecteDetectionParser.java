/*
 * Parses a detection reply. On success, the result object becomes a SelecteDetectionList with
 * fastjson, and getdetection returns that object's detection list.
 */
package com.telletec.comment.responsepaser;

import com.telletec.comment.entity.ComparisonAdviceList;
import com.telletec.comment.entity.SelecteDetectionList;

import java.util.List;

import org.json.JSONObject;

public class SelecteDetectionParser extends BasePaser {

	SelecteDetectionList sdl = new SelecteDetectionList();

	@Override
	public void parseobj(JSONObject response) {
		super.parseobj(response);
		if (getResultSuccess()) {
			if (getResultobjData() != null) {
				sdl = com.alibaba.fastjson.JSONObject.parseObject(getResultobjData()
						.toString(), SelecteDetectionList.class);
			}
			// Stays true even when result was null, which leaves the earlier sdl in place.
			resultSuccess = true;
		} else {
			resultSuccess = false;
		}
	}

	/**
	 * Replaces a null sdl with an empty one, so this getter never returns null.
	 */
	public SelecteDetectionList getsdlinfo() {
		if (sdl == null) {
			sdl = new SelecteDetectionList();
		}
		return sdl;
	}

	/**
	 * Reads sdl directly, without the null replacement done in getsdlinfo.
	 */
	public List<ComparisonAdviceList> getdetection() {
		return sdl.getDetection();
	}
}
