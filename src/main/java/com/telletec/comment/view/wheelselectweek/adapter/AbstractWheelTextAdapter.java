/*
 * Builds each row by inflating one layout resource, then writes into a TextView found by id inside
 * it the text that the subclass supplies for that index. Subclasses provide both the row count and
 * the text.
 */
package com.telletec.comment.view.wheelselectweek.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器基类：按布局资源生成每一项，并把文字填入指定的TextView
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	private final LayoutInflater inflater;
	private final int itemResourceId;
	private final int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context, int itemResource,
			int itemTextResource) {
		this.inflater = LayoutInflater.from(context);
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, with only its text refreshed. Passing parent with
		// attachToRoot false gives the row its layout params without adding it to parent.
		View view = convertView != null ? convertView
				: inflater.inflate(itemResourceId, parent, false);
		// A text id of 0, or an id that the layout does not contain, leaves the row exactly as it
		// was inflated.
		if (itemTextResourceId != 0) {
			TextView text = (TextView) view.findViewById(itemTextResourceId);
			if (text != null) {
				text.setText(getItemText(index));
			}
		}
		return view;
	}

	@Override
	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);
}
