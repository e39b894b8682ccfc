/*
 * A bare View subclass with only the constructor used when inflating from XML.
 */
package com.telletec.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片选择控件
 */
public class ImageSelectView extends View {

	public ImageSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
