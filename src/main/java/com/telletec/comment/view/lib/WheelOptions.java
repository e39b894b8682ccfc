/*
 * Turns a list of strings into rows of a lib.WheelView and reports each user pick as an old and a
 * new index. The wheel sends a started and a finished call for each pick, and only finished is
 * used. oldItem carries the previous index from one pick to the next, so setPicker and
 * setCurrentItem both resync it to keep the next old value right.
 */
package com.telletec.comment.view.lib;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telletec.comment.view.wheelselectweek.OnWheelScrollListener;
import com.telletec.comment.view.wheelselectweek.adapter.WheelViewAdapter;

import java.util.List;

/**
 * 单列字符串滚轮：填充选项，并在用户选中时回调新旧下标
 */
public class WheelOptions {
	/** 滚轮选中项改变的回调 */
	public interface MyOnWheelChangedListener {
		void onWheelChanged(WheelView wheel, int oldValue, int newValue);
	}

	private final WheelView wheel;
	private int oldItem;

	public WheelOptions(final WheelView wheel, final MyOnWheelChangedListener listener) {
		this.wheel = wheel;
		wheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(com.telletec.comment.view.wheelselectweek.WheelView w) {
			}

			@Override
			public void onScrollingFinished(com.telletec.comment.view.wheelselectweek.WheelView w) {
				// old is read before oldItem is overwritten. For example, picking row 3 after row
				// 1 reports 1 then 3, and tapping the row already chosen reports the same index
				// twice.
				int old = oldItem;
				oldItem = wheel.getCurrentItem();
				if (listener != null) {
					listener.onWheelChanged(wheel, old, oldItem);
				}
			}
		});
	}

	public void setPicker(final List<String> items) {
		wheel.setViewAdapter(new WheelViewAdapter() {
			@Override
			public int getItemsCount() {
				return items.size();
			}

			@Override
			public View getItem(int index, View convertView, ViewGroup parent) {
				// The ListView hands back only rows that this method built, so the cast holds.
				// Styling is applied once, when a row is created, and a reused row only gets new
				// text.
				TextView text = (TextView) convertView;
				if (text == null) {
					text = new TextView(parent.getContext());
					text.setGravity(Gravity.CENTER);
					text.setTextColor(Color.BLACK);
					text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					// Vertical padding of 10 dp, converted to pixels; for example, density 2.0
					// gives 20 px.
					int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
					text.setPadding(0, pad, 0, pad);
				}
				text.setText(items.get(index));
				return text;
			}
		});
		// setViewAdapter has just reset the wheel to row 0, so oldItem becomes 0 here.
		oldItem = wheel.getCurrentItem();
	}

	/** 设置当前项（不回调） */
	public void setCurrentItem(int index) {
		wheel.setCurrentItem(index);
		oldItem = wheel.getCurrentItem();
	}
}
