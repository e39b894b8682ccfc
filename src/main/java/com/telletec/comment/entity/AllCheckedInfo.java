/*
 * Serializable holder for one order's check results: the order and plate identifiers,
 * next-maintenance and overdue values kept as strings, and a list of DetectionItem entries, all
 * set and read through plain accessors.
 */
package com.telletec.comment.entity;

import java.io.Serializable;
import java.util.List;

public class AllCheckedInfo implements Serializable{
	/**
	 * Java serialization checks this value, so changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String carNo;
	private String next_maintian_mileage;
	private String next_maintian_date;
	private String insurance_overdue;
	private String detection_overdue;
	private List<DetectionItem> detectionItemlist;
	
	
	
	/**
	 * Returns the stored list itself, so callers that add or remove items change this object's
	 * contents.
	 */
	public List<DetectionItem> getDetectionItemlist() {
		return detectionItemlist;
	}
	public void setDetectionItemlist(List<DetectionItem> detectionItemlist) {
		this.detectionItemlist = detectionItemlist;
	}
	public String getDetection_overdue() {
		return detection_overdue;
	}
	public void setDetection_overdue(String detection_overdue) {
		this.detection_overdue = detection_overdue;
	}
	public String getInsurance_overdue() {
		return insurance_overdue;
	}
	public void setInsurance_overdue(String insurance_overdue) {
		this.insurance_overdue = insurance_overdue;
	}
	public String getNext_maintian_date() {
		return next_maintian_date;
	}
	public void setNext_maintian_date(String next_maintian_date) {
		this.next_maintian_date = next_maintian_date;
	}
	public String getNext_maintian_mileage() {
		return next_maintian_mileage;
	}
	public void setNext_maintian_mileage(String next_maintian_mileage) {
		this.next_maintian_mileage = next_maintian_mileage;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getCarNo() {
		return carNo;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	
}
