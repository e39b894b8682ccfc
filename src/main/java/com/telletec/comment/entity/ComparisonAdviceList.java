/*
 * Serializable record for one advice entry in a comparison, pairing a last option id and name with
 * a now option id and name, plus the advice and detection codes and names, all held as strings
 * with plain accessors.
 */
package com.telletec.comment.entity;

import java.io.Serializable;

/**
 * 方案对比中
 */
public class ComparisonAdviceList implements Serializable {
	/**
	 * Must stay fixed for serialized instances of this class to keep deserializing.
	 */
	private static final long serialVersionUID = 1638084023999131799L;
	private String adviceName;//描述
	private String adviceId;
	private String lastOptsId;
	private String lastOptsName;
	private String nowOptsId;
	private String nowOptsName;
	private String detectionCode;
	private String detectionName;
	
	public String getAdviceName() {
		return adviceName;
	}
	public void setAdviceName(String adviceName) {
		this.adviceName = adviceName;
	}
	public String getAdviceId() {
		return adviceId;
	}
	public void setAdviceId(String adviceId) {
		this.adviceId = adviceId;
	}
	public String getDetectionCode() {
		return detectionCode;
	}
	public void setDetectionCode(String detectionCode) {
		this.detectionCode = detectionCode;
	}
	public String getDetectionName() {
		return detectionName;
	}
	public void setDetectionName(String detectionName) {
		this.detectionName = detectionName;
	}
	public String getLastOptsId() {
		return lastOptsId;
	}
	public void setLastOptsId(String lastOptsId) {
		this.lastOptsId = lastOptsId;
	}
	public String getLastOptsName() {
		return lastOptsName;
	}
	public void setLastOptsName(String lastOptsName) {
		this.lastOptsName = lastOptsName;
	}
	public String getNowOptsId() {
		return nowOptsId;
	}
	public void setNowOptsId(String nowOptsId) {
		this.nowOptsId = nowOptsId;
	}
	public String getNowOptsName() {
		return nowOptsName;
	}
	public void setNowOptsName(String nowOptsName) {
		this.nowOptsName = nowOptsName;
	}
	
}
