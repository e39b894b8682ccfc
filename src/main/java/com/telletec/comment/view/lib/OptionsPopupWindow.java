/*
 * Shows a full-width popup holding one wheel, and passes each user pick to the given listener
 * through WheelOptions. Call setPicker before setSelectOptions, because the wheel ignores an index
 * until it has items.
 */
package com.telletec.comment.view.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * 底部弹出的单列选择器，每次用户选中都回调新旧下标；点击外部关闭
 */
public class OptionsPopupWindow extends PopupWindow {
	private final WheelOptions wheelOptions;

	public OptionsPopupWindow(Context context,
			WheelOptions.MyOnWheelChangedListener listener) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		WheelView wheel = new WheelView(context);
		layout.addView(wheel, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		wheelOptions = new WheelOptions(wheel, listener);

		setContentView(layout);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable is set so that a touch outside the focusable, outside-touchable
		// window closes it on older Android versions too.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	/** 设置选项（cyclic 忽略） */
	public void setPicker(ArrayList<String> items, boolean cyclic) {
		wheelOptions.setPicker(items);
	}

	/** 设置选中项（不回调） */
	public void setSelectOptions(int option) {
		// An index outside 0..count-1 changes nothing. A valid index becomes the old value that
		// the next user pick reports.
		wheelOptions.setCurrentItem(option);
	}
}
