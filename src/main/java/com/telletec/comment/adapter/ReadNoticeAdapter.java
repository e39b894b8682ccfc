/*
 * Shows a list of notices, each row holding the notice text and its creation time. Recycled row
 * views are reused through a ViewHolder kept in each view's tag.
 */
package com.telletec.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletec.activity.R;
import com.telletec.comment.entity.NoticeInfo;

import java.util.List;

public class ReadNoticeAdapter extends BaseAdapter {

	private Context context;
	private List<NoticeInfo> rnl;

	public ReadNoticeAdapter(Context context, List<NoticeInfo> rnl) {
		this.context = context;
		this.rnl = rnl;
	}

	@Override
	public int getCount() {
		return rnl.size();
	}

	@Override
	public Object getItem(int position) {
		return rnl.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A new row is inflated only when no recycled view is offered. Otherwise the holder stored
		// by setTag is read back, so either branch leaves vh pointing at this row's text views.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_notification_item, null);
			vh = new ViewHolder();
			vh.notice_content = (TextView) convertView
					.findViewById(R.id.tv_notice_content);
			vh.notice_time = (TextView) convertView
					.findViewById(R.id.tv_noitice_time);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.notice_content.setText(rnl.get(position).getNoticeInfo());
		// The creation date is displayed in its toString form, whatever type getCreateDate
		// returns.
		vh.notice_time.setText(rnl.get(position).getCreateDate().toString());

		return convertView;
	}

	/**
	 * Caches the two text views so that recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView notice_content;
		TextView notice_time;
	}
}
