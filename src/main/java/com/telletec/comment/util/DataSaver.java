/*
 * Public static fields hold countdown state for the whole process: one remaining time and one
 * timer, plus maps keyed by string for several.
 */
package com.telletec.comment.util;

import android.os.CountDownTimer;

import java.util.HashMap;

public class DataSaver {
	public static long remain_time;
	public static HashMap<String, Long> mRemainTimeMap = new HashMap<String, Long>();
	public static CountDownTimer mCountDownTimer;
	public static HashMap<String, CountDownTimer> mCountDownTimerMap = new HashMap<String, CountDownTimer>();
}
