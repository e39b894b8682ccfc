/*
 * A subclass that adds nothing, giving the popup package its own WheelView type over the shared
 * ListView-based wheel.
 */
package com.telletec.comment.view.lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 弹窗选择器用的滚轮，与 wheelselectweek.WheelView 共用同一实现
 */
public class WheelView extends com.telletec.comment.view.wheelselectweek.WheelView {
	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
