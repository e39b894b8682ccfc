/*
 * Plain data holder for the full detail of one order, with every value kept as a string except id
 * and detectionStatus. ShowAdressMapActivity reads areaInfo from it. The two lists hold the
 * order's uploaded images and its fittings.
 */
package com.telletec.comment.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderInfo {
	private long id;
	private String orderNo;
	private String orderStatus;
	private String orderStatusName;
	private String appointmentDate;
	private String serviceTime;
	private String areaInfo;
	private String orderMoblie;
	private String userName;
	private String serviceTypeName;
	/**
	 * Coordinates are kept as strings, so any calculation needs parsing first.
	 */
	private String lat;
	private String lng;
	private String carModelInfoName;
	/**
	 * Integer rather than int, so it stays null when no status was set.
	 */
	private Integer detectionStatus;
	private String payWay;
	/**
	 * Has no initializer, so it is null until set; callers must check it before use.
	 */
	private List<ImageItem> orderFileInfoList;
	/**
	 * Starts as an empty list, so reading it is null-free unless a caller sets null.
	 */
	private List<OrderFittingsInfo> orderFittingList = new ArrayList<OrderFittingsInfo>();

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

	public String getOrderStatusName() {
		return orderStatusName;
	}

	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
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

	public String getOrderMoblie() {
		return orderMoblie;
	}

	public void setOrderMoblie(String orderMoblie) {
		this.orderMoblie = orderMoblie;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getServiceTypeName() {
		return serviceTypeName;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getCarModelInfoName() {
		return carModelInfoName;
	}

	public void setCarModelInfoName(String carModelInfoName) {
		this.carModelInfoName = carModelInfoName;
	}

	public Integer getDetectionStatus() {
		return detectionStatus;
	}

	public void setDetectionStatus(Integer detectionStatus) {
		this.detectionStatus = detectionStatus;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	/**
	 * Returns the field itself, so changes made by the caller change this order's list.
	 */
	public List<ImageItem> getOrderFileInfoList() {
		return orderFileInfoList;
	}

	public void setOrderFileInfoList(List<ImageItem> orderFileInfoList) {
		this.orderFileInfoList = orderFileInfoList;
	}

	public List<OrderFittingsInfo> getOrderFittingList() {
		return orderFittingList;
	}

	public void setOrderFittingList(List<OrderFittingsInfo> orderFittingList) {
		this.orderFittingList = orderFittingList;
	}

}
