/*
 * Keeps a static list of activities that is shared across the whole process.
 */
package com.telletec.comment.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传相关的界面
 */
public class PublicWay {
	public static List<Activity> activityList = new ArrayList<Activity>();
}
