/*
 * Holds one row of service statistics. Every value, including counts and prices, is a string, so
 * it must be parsed before doing arithmetic or comparing numbers.
 */
package com.telletec.comment.entity;

/**
 * 服务统计
 */
public class ServiceStatisticsInfo {
	private String statisticsDate;
	/**
	 * Kept as a string like the other values.
	 */
	private String serviceNum;
	private String satisfaction;
	private String orderPrice;
	private String deadline;

	public String getStatisticsDate() {
		return statisticsDate;
	}

	public void setStatisticsDate(String statisticsDate) {
		this.statisticsDate = statisticsDate;
	}

	public String getServiceNum() {
		return serviceNum;
	}

	public void setServiceNum(String serviceNum) {
		this.serviceNum = serviceNum;
	}

	public String getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

}
