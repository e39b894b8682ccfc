/*
 * Parses a notice list reply. After the base parse, a type of 1 maps the result array to
 * NoticeInfo objects with fastjson. A mapping failure marks the parse unsuccessful and keeps the
 * previous list.
 */
package com.telletec.comment.responsepaser;

import com.alibaba.fastjson.JSON;
import com.telletec.comment.entity.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NoticeParser extends BasePaser {

	/**
	 * Starts empty, so callers get an empty list until a successful parse.
	 */
	List<NoticeInfo> nrm = new ArrayList<NoticeInfo>();

	@Override
	public void parseobj_array(JSONObject response) {
		super.parseobj_array(response);
		if (getResultCode() == 1) {
			 try {
			nrm = JSON.parseArray(getResultArrayData().toString(),
					NoticeInfo.class);
			resultSuccess=true;
			} catch (Exception e) {
				e.printStackTrace();
				resultSuccess=false;
			}
		}
	}

	public List<NoticeInfo> getNotice(){
		return nrm;
	}
	
}
