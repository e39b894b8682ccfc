/*
 * Static helpers read and write single keyed values in two private SharedPreferences files, both
 * opened through Myapplication.getInstance(). The FILE_NAME file holds booleans, ints, longs and
 * strings. The FILE_CHECKED_DATA file holds only strings and can be wiped on its own. Each getter
 * returns the caller's default when the key is absent. Each setter writes with commit, so the
 * value is stored before the call returns.
 */
package com.telletec.comment.util;

import android.content.Context;

import com.telletec.Myapplication;

/**
 * 配置信息保存类
 */
public class CacheManager {
	
	public static final String IS_FIRST = "ISFIRST";
	
	//SharedPreferences文件的名字
	public static final String FILE_NAME = "YICAR";
	/**
	 * Kept as a separate file so that ClearCheckedValue can wipe these entries without touching
	 * the keys in FILE_NAME.
	 */
	public static final String FILE_CHECKED_DATA = "CHECKEDDATA";
    
	public static final String WORK_TIME = "WORK_TIME";
	public static final String OLD_WORK_TIME = "OLD_WORK_TIME";
	
	//当前语言的标记，方便APP内部显示判断
	public static final String LANGUAGETAG = "languagetag";
	
	//推送的初始化标志
	public static final String JPUSH_INIT = "JPUSH_INIT";
	//推送开关标识
	public static final String JPUSH_ON_OFF = "JPUSH_ON_OFF";
		
	//(启动画面图片url)
	public static final String APP_FIRST_IMG1 = "APP_FIRST_IMG1";
	public static final String APP_FIRST_IMG2 = "APP_FIRST_IMG2";
	
	public static final String GUEST_USER = "GUEST_USER";
	public static final String GUEST_PASSWORD = "GUEST_PASSWORD";
	
	//是否第一次进入
	public static final String FIRST_INTER = "FIRST_INTER";
	
	//刷新标识
	public static final String DO_REFRESH = "DO_REFRESH";
	public static final String UNDO_REFRESH = "UNDO_REFRESH";
	public static final String DATA_SHOW = "DATA_SHOW";
	
	
	/**
	 * 获取存在本地的boolean值
	 */
	public static boolean getBooleanValue(String Tag , boolean bs) {
		// Android keeps each value's type, so reading a key with a getter of another type than it
		// was stored with throws ClassCastException.
		return Myapplication
				.getInstance()
				.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
				.getBoolean(Tag, bs);
	}
	
	/**
	 * 获取存在本地的int值
	 */
	public static int getIntValue(String Tag , int bs) {
		// bs is returned only when the key is absent; for example, getIntValue(key, 0) before any
		// setIntValue(key, ...) gives 0.
		return Myapplication
				.getInstance()
				.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
				.getInt(Tag, bs);
	}
	
	/**
	 * 获取存在本地的long值
	 */
	public static long getLongValue(String Tag , long bs) {
		return Myapplication
				.getInstance()
				.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
				.getLong(Tag, bs);
	}
	
	/**
	 * 获取存在本地的String值
	 */
	public static String getStringValue(String Tag, String defValue) {
		return Myapplication
				.getInstance()
				.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
				.getString(Tag, defValue);
	}
	
	/**
	 * 设置值boolean进本地
	 */
	public static void setBooleanValue(String Tag ,boolean value) {
		// commit writes on the calling thread and blocks until the write is done, so a getter
		// called right after this returns sees the new value.
		Myapplication
		.getInstance()
		.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
		.edit()
		.putBoolean(Tag, value)
		.commit();
	}
	
	/**
	 * 设置值long进本地
	 */
	public static void setLongValue(String Tag ,long value) {
		Myapplication
		.getInstance()
		.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
		.edit()
		.putLong(Tag, value)
		.commit();
	}
	
	/**
	 * 设置值int进本地
	 */
	public static void setIntValue(String Tag ,int value) {
		Myapplication
		.getInstance()
		.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
		.edit()
		.putInt(Tag, value)
		.commit();
	}
	
	/**
	 * 设置值string进本地
	 */
	public static void setStringValue(String Tag ,String value) {
		// A null value makes putString remove the key, so a later getStringValue returns its
		// defValue.
		Myapplication
		.getInstance()
		.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
		.edit()
		.putString(Tag, value)
		.commit();
	}
	
	/**
	 * 设置选中数据进本地
	 */
	public static void setCheckedValue(String Tag ,String value) {
		// Keys written here live only in FILE_CHECKED_DATA, so getStringValue cannot see them;
		// read them back with getCheckedValue.
		Myapplication
				.getInstance()
				.getSharedPreferences(FILE_CHECKED_DATA,
						Context.MODE_PRIVATE).edit().putString(Tag, value).commit();
	}
	
	
	/**
	 * 获取选中数据string值
	 */
	public static String getCheckedValue(String Tag , String defValue) {
		return Myapplication
				.getInstance()
				.getSharedPreferences(FILE_CHECKED_DATA,
						Context.MODE_PRIVATE)
				.getString(Tag, defValue);
	}
	
	
	/**
	 * 清除选中数据本地
	 */
	public static void ClearCheckedValue(){
		// clear drops every key in FILE_CHECKED_DATA only; nothing stored under FILE_NAME is
		// affected.
		Myapplication.getInstance().getSharedPreferences(FILE_CHECKED_DATA, Context.MODE_PRIVATE)
				.edit().clear().commit();
	}

}
