/*
 * Fixed int codes 0 to 3 stand for four page positions, so callers can compare pages by number.
 */
package com.telletec.comment.util;

/**
 * 项目中静态常量池
 *
 */

public class Constant {
	
	//0->3  代表页面的位置信息
	public static final int SETTING_PAGER = 0;
	public static final int MY_PAGER = 1;
	public static final int HEREABOUT_PAGER = 2;
	public static final int HOME_PAGER = 3;
	
	
	
}
