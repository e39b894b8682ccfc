/*
 * WheelView wraps this in a BaseAdapter and passes the ListView's recycled view as convertView.
 */
package com.telletec.comment.view.wheelselectweek.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮数据适配器接口
 */
public interface WheelViewAdapter {
	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
}
