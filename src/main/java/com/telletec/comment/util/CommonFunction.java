/*
 * Collects static helpers for toasts and dialogs, and maps detection option texts to numeric
 * option ids. The static block fills two maps keyed by detection code: one holds the ordered
 * option texts and the other holds the id of the first option. getStringtonumber adds the text's
 * index to that first id.
 */
package com.telletec.comment.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共方法：提示、对话框和检测选项编号
 */
public class CommonFunction {

	public static final String FILENAME = "FILENAME";

	/**
	 * Order matters here, because an option's id is the first id plus its index in this list.
	 */
	private static final List<String> DEGREE = Arrays.asList("正常", "轻微", "严重", "非常严重");
	private static final List<String> LEVEL = Arrays.asList("高位", "中位", "低位", "缺失");
	// 检测项目 -> 选项文字，及其第一个选项的编号
	private static final Map<String, List<String>> OPTIONS = new HashMap<String, List<String>>();
	private static final Map<String, Integer> FIRST_ID = new HashMap<String, Integer>();
	static {
		// frontWiper, rearWiper and brakeFluidWater share ids 35 to 38; all codes in one call
		// share the same ids.
		options(DEGREE, 35, "frontWiper", "rearWiper", "brakeFluidWater");
		// The level texts take ids 39 to 42; for example, oilPos 中位 gives 40.
		options(LEVEL, 39, "oilPos", "antifreezePos", "brakeFluidPos", "turnOilPos");
		// Brake options take ids 57 to 60, and the wheel options in the next line take 61 to 64.
		options(DEGREE, 57, "brakeFrontLeft", "brakeFrontRight", "brakeRearLeft", "brakeRearRight");
		options(DEGREE, 61, "wheelAging", "wheelFace", "wheelSide");
	}

	private static void options(List<String> texts, int firstId, String... codes) {
		for (String code : codes) {
			OPTIONS.put(code, texts);
			FIRST_ID.put(code, firstId);
		}
	}

	public interface DialogItemClickListener {
		void confirm(String result);
	}

	public interface DialogTagItemClickListener {
		void confirm(String result, String result_id);
	}

	public static void ShowToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the dialog unshown; callers call show() themselves.
	 */
	public static Dialog ShowProgressDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		return dialog;
	}

	/**
	 * 确定/取消对话框，确定时回调onOk
	 */
	public static Dialog ShowDefaultDialog(Context context, String title, String msg,
			final View.OnClickListener onOk) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// onOk receives the dialog's 确定 button as its view; 取消 has no listener and
						// only closes the dialog.
						onOk.onClick(((AlertDialog) dialog).getButton(which));
					}
				}).setNegativeButton("取消", null).create();
	}

	public static Dialog ShowNoButtonDialog(Context context, String title, String msg) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(msg).create();
	}

	public static void ShowDialog(Context context, String title, final String[] items,
			final DialogItemClickListener listener) {
		new AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.confirm(items[which]);
					}
				}).show();
	}

	public static void ShowDialogtag(Context context, String title, final String[] items,
			final String[] ids, final DialogTagItemClickListener listener) {
		new AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ids must be at least as long as items, because the picked index reads
						// both arrays.
						listener.confirm(items[which], ids[which]);
					}
				}).show();
	}

	/**
	 * 检测选项文字转为选项编号，未知的返回""
	 */
	public static String getStringtonumber(String code, String text) {
		List<String> texts = OPTIONS.get(code);
		// An unknown code, or a text that is not in its list, gives -1.
		int index = texts == null ? -1 : texts.indexOf(text);
		// For example, frontWiper with 严重 is index 2, so 35 + 2 gives "37"; an index of -1 gives
		// the empty string.
		return index < 0 ? "" : String.valueOf(FIRST_ID.get(code) + index);
	}

}
