/*
 * Parses an order status list reply. After the base parse, a type of 1 maps the result array to
 * OrderStatusList objects with fastjson.
 */
package com.telletec.comment.responsepaser;

import com.alibaba.fastjson.JSON;
import com.telletec.comment.entity.OrderStatusList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderListParser extends BasePaser {

	List<OrderStatusList> info = new ArrayList<OrderStatusList>();

	@Override
	public void parseobj_array(JSONObject response) {
		super.parseobj_array(response);
		try {
			// A missing result array causes an exception that is caught below. It marks failure
			// and leaves the earlier list in place.
			if (getResultCode()==1) {
				info=JSON.parseArray(getResultArrayData().toString(),OrderStatusList.class);
				resultSuccess=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultSuccess=false;
		}
	}

	public List<OrderStatusList> getOrderlist() {
		return info;
	}

}
