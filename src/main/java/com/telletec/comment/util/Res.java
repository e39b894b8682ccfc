/*
 * Stores the application context from init rather than the context passed in.
 */
package com.telletec.comment.util;

import android.content.Context;

/**
 * 资源上下文
 */
public class Res {

	private static Context context;

	public static void init(Context c) {
		context = c.getApplicationContext();
	}

}
