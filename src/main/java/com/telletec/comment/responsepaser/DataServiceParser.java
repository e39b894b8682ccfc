/*
 * Parses a statistics reply whose result is an array. After the base parse, a type of 1 maps the
 * array to ServiceStatisticsInfo objects with fastjson.
 */
package com.telletec.comment.responsepaser;

import com.alibaba.fastjson.JSON;
import com.telletec.comment.entity.ServiceStatisticsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DataServiceParser extends BasePaser{
	
	List<ServiceStatisticsInfo> ssi=new ArrayList<ServiceStatisticsInfo> ();
	
	@Override
	public void parseobj_array(JSONObject response) {
		super.parseobj_array(response);
		try {
			// If result was missing, the array is null and the resulting exception is caught
			// below. It marks the parse unsuccessful and keeps the old list.
			if (getResultCode()==1) {
				ssi = JSON.parseArray(getResultArrayData().toString(),ServiceStatisticsInfo.class);
				resultSuccess=true;
			}
		} catch (Exception e) {
		e.printStackTrace();
			resultSuccess=false;
		}
	}
	
	public List<ServiceStatisticsInfo> getDataService(){
		return ssi;
	}
	

}
