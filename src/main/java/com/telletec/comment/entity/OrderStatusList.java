/*
 * Holds the summary of one order for a list row. It uses a subset of OrderInfo's fields under the
 * same names and types.
 */
package com.telletec.comment.entity;

/**
 * 订单列表项
 */
public class OrderStatusList {
	/**
	 * A primitive long, so an unset id reads as 0.
	 */
	private long id;
	private String orderNo;
	private String orderStatus;
	private String appointmentDate;
	private String serviceTime;
	private String areaInfo;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getAppointmentDate() {
		return appointmentDate;
	}

	public void setAppointmentDate(String appointmentDate) {
		this.appointmentDate = appointmentDate;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getAreaInfo() {
		return areaInfo;
	}

	public void setAreaInfo(String areaInfo) {
		this.areaInfo = areaInfo;
	}

}
