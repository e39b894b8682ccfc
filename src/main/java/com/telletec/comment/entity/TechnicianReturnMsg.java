/*
 * Holds the logged-in technician's profile and token. Static helpers keep the raw login JSON in
 * CacheManager under one key. The same key is used to write the cache and to read it back, and
 * logout writes null to it. A static instance can be set through setInstance.
 */
package com.telletec.comment.entity;

import com.telletec.comment.util.CacheManager;

/**
 * 登录返回的技师信息
 */
public class TechnicianReturnMsg {
	private long id;
	private String name;
	private String technicianCode;
	private String mobilePhone;
	private String createDate;
	private String areaName;
	private String attestationTypeName;
	private String servicePhone;
	/**
	 * The token sent with requests after login.
	 */
	private String token;
	/**
	 * The only key used for the cached login JSON, shared by SaveCache and getCache.
	 */
	private static final String LOGIN_CACHE = "LOGIN_CACHE";

	private static TechnicianReturnMsg instance;

	public static void setInstance(TechnicianReturnMsg msg) {
		instance = msg;
	}

	/**
	 * 缓存登录返回的数据，null表示清除
	 */
	public static void SaveCache(String json) {
		// Whatever string is passed, including null, is handed to CacheManager under the one key.
		CacheManager.setStringValue(LOGIN_CACHE, json);
	}

	/**
	 * Returns null when nothing is cached, since null is the default passed in.
	 */
	public static String getCache() {
		return CacheManager.getStringValue(LOGIN_CACHE, null);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTechnicianCode() {
		return technicianCode;
	}

	public void setTechnicianCode(String technicianCode) {
		this.technicianCode = technicianCode;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAttestationTypeName() {
		return attestationTypeName;
	}

	public void setAttestationTypeName(String attestationTypeName) {
		this.attestationTypeName = attestationTypeName;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
