/*
 * Plain data holder for one notice: its id, its text, and its creation date kept as a string.
 */
package com.telletec.comment.entity;

/**
 * 通知
 */
public class NoticeInfo {
	private long id;
	private String noticeInfo;
	private String createDate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNoticeInfo() {
		return noticeInfo;
	}

	public void setNoticeInfo(String noticeInfo) {
		this.noticeInfo = noticeInfo;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
