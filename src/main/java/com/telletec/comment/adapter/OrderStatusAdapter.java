/*
 * Renders a list of orders, each with a status badge, order number, appointment time and service
 * area. The first row uses its own layout and every other row uses the regular item layout. The
 * order's numeric status string picks both the badge text and its background drawable.
 */
package com.telletec.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletec.activity.R;
import com.telletec.comment.entity.OrderStatusList;

import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {

	private Context context;
	private List<OrderStatusList> osl;

	public OrderStatusAdapter(Context context, List<OrderStatusList> osl) {
		this.context = context;
		this.osl = osl;
	}

	@Override
	public int getCount() {
		return osl.size();
	}

	@Override
	public Object getItem(int position) {
		return osl.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Position 0 always gets the first-item layout. Every row is inflated fresh, so a view
		// built with one layout is never shown in a slot meant for the other.
		if (position == 0) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_status_list_item_first, null);
			vh = new ViewHolder();
			vh.order_status = (TextView) convertView
					.findViewById(R.id.order_status);
			vh.order_number = (TextView) convertView
					.findViewById(R.id.order_number);
			vh.order_book_time = (TextView) convertView
					.findViewById(R.id.book_time);
			vh.service_address = (TextView) convertView
					.findViewById(R.id.service_address);
			convertView.setTag(vh);
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_status_list_item, null);
			vh = new ViewHolder();
			vh.order_status = (TextView) convertView
					.findViewById(R.id.order_status);
			vh.order_number = (TextView) convertView
					.findViewById(R.id.order_number);
			vh.order_book_time = (TextView) convertView
					.findViewById(R.id.book_time);
			vh.service_address = (TextView) convertView
					.findViewById(R.id.service_address);
			convertView.setTag(vh);
		}
		// Stays empty when the status string is empty or matches no case, for example "7". The
		// badge then shows no text and keeps its layout's default background.
		String order_statu = "";
		if (!"".equals(osl.get(position).getOrderStatus())) {
			// The status is held as a string and parsed here. For example, "3" becomes 3 and
			// selects "正在服务" with the services_shape background.
			switch (Integer.valueOf(osl.get(position).getOrderStatus())) {
			case 0:
				order_statu = "待付款";
				vh.order_status.setBackgroundResource(R.drawable.wating_payment_shape);
				break;
			case 1:
				order_statu = "订单确认";
				vh.order_status.setBackgroundResource(R.drawable.wating_payment_shape);
				break;
			case 2:
				order_statu = "等待上门";
				vh.order_status.setBackgroundResource(R.drawable.waiting_come_shape);
				break;
			case 3:
				order_statu = "正在服务";
				vh.order_status.setBackgroundResource(R.drawable.services_shape);
				break;
			case 4:
				order_statu = "支付";
				vh.order_status.setBackgroundResource(R.drawable.wating_payment_shape);
				break;
			case 5:
				order_statu = "评价";
				vh.order_status.setBackgroundResource(R.drawable.wating_payment_shape);
				break;
			case 6:
				order_statu = "订单取消";
				vh.order_status.setBackgroundResource(R.drawable.wating_payment_shape);
				break;
			// No case handles 7. States 2, 3, 8 and 9 each get their own drawable, while the rest
			// share wating_payment_shape.
			case 8:
				order_statu = "待技师确认";
				vh.order_status.setBackgroundResource(R.drawable.wait_orders_shape);
				break;
			case 9:
				order_statu = "待领料";
				vh.order_status.setBackgroundResource(R.drawable.equipped_accessories_shape);
				break;
			case 10:
				order_statu = "重新分配";
				vh.order_status.setBackgroundResource(R.drawable.wating_payment_shape);
				break;

			default:
				break;
			}
		}

		// 0-待付款 1-订单确认 2-等待上门 3-正在服务 4-支付 5-评价 6-订单取消 8-待技师确认 9-待领料

		vh.order_status.setText(order_statu);
		vh.order_number.setText(osl.get(position).getOrderNo());
		// Joins date and time with one space, so a date D and a time T display as "D T".
		vh.order_book_time.setText(new StringBuilder().append(
				osl.get(position).getAppointmentDate()).append(" ")
				.append(osl.get(position).getServiceTime()).toString());
		vh.service_address.setText(osl.get(position).getAreaInfo());

		return convertView;
	}

	/**
	 * Holds the four text views found in each row. It is attached to the row as its tag.
	 */
	static class ViewHolder {
		TextView order_status;
		TextView order_number;
		TextView order_book_time;
		TextView service_address;

	}
}
