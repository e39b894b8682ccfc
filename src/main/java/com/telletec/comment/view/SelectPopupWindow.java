/*
 * A full-width popup shown at the bottom of the activity's window. setupItems adds one button per
 * item, then a cancel button. Tapping an item closes the popup and reports the item's index to the
 * listener.
 */
package com.telletec.comment.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 底部弹出的选项列表，回调所点选项的位置
 */
public class SelectPopupWindow extends PopupWindow {

	private Activity activity;
	private LinearLayout layout;
	private OnDialogListItemClickListener listener;

	public interface OnDialogListItemClickListener {
		void onItemClick(int id);
	}

	public SelectPopupWindow(Activity activity) {
		super(activity);
		this.activity = activity;
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, and given a background, so that it can take focus and be closed from outside.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	/**
	 * Buttons are appended, so calling this twice adds a second set of buttons.
	 */
	public void setupItems(String... items) {
		for (int i = 0; i < items.length; i++) {
			// Index of the item: setupItems("A", "B") reports 1 when B is tapped.
			final int id = i;
			addButton(items[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// The listener must be set before a tap; the popup is dismissed first.
					listener.onItemClick(id);
				}
			});
		}
		addButton("取消").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private Button addButton(String text) {
		Button button = new Button(activity);
		button.setText(text);
		layout.addView(button);
		return button;
	}

	public void setOnDialogListItemClickListener(OnDialogListItemClickListener listener) {
		this.listener = listener;
	}

	public void show() {
		// Anchored to the decor view, so the position is relative to the whole window.
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

}
