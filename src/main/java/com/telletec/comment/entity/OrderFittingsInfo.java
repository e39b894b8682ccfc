/*
 * Holds the name of one fitting used on an order.
 */
package com.telletec.comment.entity;

/**
 * 订单配件
 */
public class OrderFittingsInfo {
	private String fittingsName;

	public String getFittingsName() {
		return fittingsName;
	}

	public void setFittingsName(String fittingsName) {
		this.fittingsName = fittingsName;
	}

}
