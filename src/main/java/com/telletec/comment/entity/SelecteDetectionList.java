/*
 * Holds one detection comparison: its rows, plus the previous and current dates as strings.
 */
package com.telletec.comment.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测对比数据
 */
public class SelecteDetectionList {
	/**
	 * Starts as an empty list, so getDetection returns an empty list rather than null until
	 * setDetection replaces it.
	 */
	private List<ComparisonAdviceList> detection = new ArrayList<ComparisonAdviceList>();
	private String lastDate;
	private String nowDate;

	public List<ComparisonAdviceList> getDetection() {
		return detection;
	}

	public void setDetection(List<ComparisonAdviceList> detection) {
		this.detection = detection;
	}

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public String getNowDate() {
		return nowDate;
	}

	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}

}
