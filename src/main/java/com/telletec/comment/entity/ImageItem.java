/*
 * Holds the id and file URL of one image already uploaded for an order; it is Serializable, so it
 * can be passed between components.
 */
package com.telletec.comment.entity;

import java.io.Serializable;

/**
 * 订单已上传图片
 */
public class ImageItem implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private long id;
	private String fileUrl;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

}
