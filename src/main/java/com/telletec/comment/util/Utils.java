/*
 * Returns the current token from MainActivity.instance, or an empty string when that instance is
 * null.
 */
package com.telletec.comment.util;

import com.telletec.activity.MainActivity;

/**
 * 工具类
 */
public class Utils {

	/**
	 * 登录后服务端返回的token，未登录时为空
	 */
	public static String getToken() {
		return MainActivity.instance == null ? "" : MainActivity.instance.getToken();
	}

}
