/*
 * Draws a hairline frame around a TextView after its normal text drawing.
 */
package com.telletec.comment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带边框的TextView
 */
public class BorderTextView extends TextView {

	private final Paint paint = new Paint();

	/**
	 * Only the two-argument constructor is defined.
	 */
	public BorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFFCCCCCC);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Ending at width-1 and height-1 keeps the right and bottom lines inside the view.
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
	}

}
