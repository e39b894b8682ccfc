/*
 * Lists per-period service statistics: the date, service count, satisfaction, amounts and
 * settlement deadline. Each row is inflated anew and filled directly from the matching
 * ServiceStatisticsInfo entry in the list passed to the constructor.
 */
package com.telletec.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletec.activity.R;
import com.telletec.comment.entity.ServiceStatisticsInfo;

import java.util.List;

public class ServiceStatisticsAdapter extends BaseAdapter {

	private Context context;
	private List<ServiceStatisticsInfo> ssl;

	public ServiceStatisticsAdapter(Context context,
			List<ServiceStatisticsInfo> ssl) {
		this.context = context;
		this.ssl = ssl;
	}

	@Override
	public int getCount() {
		return ssl.size();
	}

	@Override
	public Object getItem(int position) {
		return ssl.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and each call inflates a fresh row. Because of this, hiding
		// view_gone for the first row never carries over to a later position.
		View view = LayoutInflater.from(context).inflate(
				R.layout.data_statistics_item, null);
		// The holder is filled and used within this call only and is not stored as the view's tag.
		// It only groups the lookups below.
		ViewHolder vh = new ViewHolder();
		// Only the row at position 0 hides the view_gone element. Every later row keeps it as the
		// layout defines it.
		if (position == 0) {
			view.findViewById(R.id.view_gone).setVisibility(View.GONE);
		}
		vh.tv_totle_date = (TextView) view.findViewById(R.id.tv_totle_date);
		vh.tv_s_order = (TextView) view.findViewById(R.id.tv_s_order);
		vh.tv_s_statis = (TextView) view.findViewById(R.id.tv_s_statis);
		vh.tv_s_order_count = (TextView) view
				.findViewById(R.id.tv_s_order_count);
		vh.tv_s_service_count = (TextView) view
				.findViewById(R.id.tv_s_service_count);
		vh.tv_s_stop_time = (TextView) view.findViewById(R.id.tv_s_stop_time);

		// Each text view is filled from the same list entry, read by position.
		vh.tv_totle_date.setText(ssl.get(position).getStatisticsDate());
		vh.tv_s_order.setText(ssl.get(position).getServiceNum());
		vh.tv_s_statis.setText(ssl.get(position).getSatisfaction());
		vh.tv_s_order_count.setText(ssl.get(position).getOrderPrice());
		vh.tv_s_service_count.setText(ssl.get(position).getOrderPrice());
		vh.tv_s_stop_time.setText(ssl.get(position).getDeadline());
		return view;
	}

	static class ViewHolder {
		TextView tv_totle_date; // 日期
		TextView tv_s_order;// 服务次数
		TextView tv_s_statis;// 满意度
		TextView tv_s_order_count; // 营业金额
		TextView tv_s_service_count; // 结算金额
		TextView tv_s_stop_time; // 结算截至时间
	}
}
