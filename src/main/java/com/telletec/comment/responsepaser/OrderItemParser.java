/*
 * Parses one order's details. On success, the result object becomes an OrderInfo, and the names of
 * its fittings are joined with commas into sb.
 */
package com.telletec.comment.responsepaser;

import com.telletec.comment.entity.OrderFittingsInfo;
import com.telletec.comment.entity.OrderInfo;

import org.json.JSONObject;

public class OrderItemParser extends BasePaser {

	OrderInfo info = new OrderInfo();
	StringBuilder sb=new StringBuilder();

	 @Override
	 public void parseobj(JSONObject response) {
		super.parseobj(response);
		if (this.getResultSuccess()) {
			if (getResultobjData() != null) {
				// When result is null, info keeps its previous value but the parse still counts as
				// successful.
				info=com.alibaba.fastjson.JSONObject.parseObject(getResultobjData().toString(), OrderInfo.class);
				for (OrderFittingsInfo ofi : info.getOrderFittingList()) {
					sb.append(ofi.getFittingsName()+",");
				}
			}
			resultSuccess=true;
		}else{
			resultSuccess=false;
		}
		// Drops the trailing comma; for example, fittings A and B give "A,B," and then "A,B".
		if (sb.length()>0) {
			sb.deleteCharAt(sb.length() - 1);
		}
	}

	public StringBuilder getfittingname(){
		return sb;
	}

	public OrderInfo getOrderInfo() {
		if (info == null) {
			info = new OrderInfo();
		}
		return info;
	}

}
