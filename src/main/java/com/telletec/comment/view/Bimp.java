/*
 * Holds two static lists of strings named drr and net, shared by every part of the app that reads
 * them.
 */
package com.telletec.comment.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上传和已上传的图片
 */
public class Bimp {
	public static List<String> drr = new ArrayList<String>();
	public static List<String> net = new ArrayList<String>();
}
