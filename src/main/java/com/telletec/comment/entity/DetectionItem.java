/*
 * Serializable pair of an item code and its option text, used as the element type of
 * AllCheckedInfo's list.
 */
package com.telletec.comment.entity;

import java.io.Serializable;

/**
 * 保养项目
 */
public class DetectionItem implements Serializable{
	private static final long serialVersionUID = 1L;
	private String itemCode;
	private String itemOpts;
	
	public String getItemCode() {
		return itemCode;
	}
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
	public String getItemOpts() {
		return itemOpts;
	}
	public void setItemOpts(String itemOpts) {
		this.itemOpts = itemOpts;
	}
	
}
