/*
 * Shows one order that is waiting for the technician and lets them accept or refuse it. initData
 * reads the order id from the launching intent and asks for the order detail. The accept and
 * refuse buttons each confirm through a dialog and then call operate, which sends the chosen
 * operation for that same id. Both requests share the activity's dialog field as a blocking
 * progress dialog. onResponseSuccess dismisses it, then either fills the views from a detail
 * answer or closes the screen after an operation succeeds.
 */
package com.telletec.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.entity.OrderInfo;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.OrderItemParser;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.Utils;

/**
 * 待确认订单：接单或拒单
 */
public class ConfirmedOrderActivity extends BaseActivity {
	// 订单编号
	private TextView order_id;
	// 客户名称
	private TextView t_user_name;
	// 预约时间
	private TextView book_time;
	// 地址
	private TextView tv_map;
	private TextView service_type;
	// 配件详单
	private TextView spare_parts;
	/**
	 * Set once in initData and reused by operate, so an operation targets the order whose detail
	 * was loaded.
	 */
	private long orderId;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_confirmed_order);
		order_id = (TextView) findViewById(R.id.order_id);
		t_user_name = (TextView) findViewById(R.id.t_user_name);
		book_time = (TextView) findViewById(R.id.book_time);
		tv_map = (TextView) findViewById(R.id.tv_map);
		service_type = (TextView) findViewById(R.id.service_type);
		spare_parts = (TextView) findViewById(R.id.spare_parts);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// 接单
		findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ShowDefaultDialog only builds the dialog, hence the trailing show(); the
				// callback runs on its 确定 button.
				CommonFunction.ShowDefaultDialog(ConfirmedOrderActivity.this, "订单操作", "确认接单？", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Operation 1 carries an empty refusal text.
						operate("1", "");
					}
				}).show();
			}
		});
		// 拒单
		findViewById(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh EditText is made on each tap, so an earlier reason never carries over.
				final EditText et_reason = new EditText(ConfirmedOrderActivity.this);
				et_reason.setHint("请输入拒单原因");
				new AlertDialog.Builder(ConfirmedOrderActivity.this).setTitle("拒单原因").setView(et_reason)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
								// Operation 2 sends the trimmed reason; an empty box still sends
								// an empty string.
								operate("2", et_reason.getText().toString().trim());
							}
						}).setNegativeButton("取消", null).show();
			}
		});
	}

	@Override
	protected void initData() {
		// getExtras() must be non-null here; a missing order_id key reads as 0.
		orderId = getIntent().getExtras().getLong("order_id");
		// The dialog cannot be cancelled, so the screen stays blocked until onResponseSuccess
		// dismisses it.
		dialog = CommonFunction.ShowProgressDialog(this, getResources().getString(R.string.loading));
		dialog.setCancelable(false);
		dialog.show();
		new TechnicainDao(this).getOrderItem(new CommonJsonHttpResponseHandler(this), orderId, Utils.getToken());
	}

	private void operate(String operateType, String refuseInfo) {
		// This overwrites the dialog field, and onResponseSuccess dismisses whichever dialog was
		// stored last.
		dialog = CommonFunction.ShowProgressDialog(this, getResources().getString(R.string.loading));
		dialog.setCancelable(false);
		dialog.show();
		new TechnicainDao(this).getOperationOrder(new CommonJsonHttpResponseHandler(this), orderId,
				operateType, refuseInfo, Utils.getToken());
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		// Dismissed first, so the dialog also closes on failed answers.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			// HttpUtils.parseData builds an OrderItemParser for request 5, so the cast below holds
			// for that id.
			if (requestId == 5) {
				OrderInfo oi = ((OrderItemParser) parser).getOrderInfo();
				order_id.setText(oi.getOrderNo());
				t_user_name.setText(oi.getUserName());
				// Shown as the appointment date, one space, then the service time.
				book_time.setText(oi.getAppointmentDate() + " " + oi.getServiceTime());
				tv_map.setText(oi.getAreaInfo());
				service_type.setText(oi.getServiceTypeName());
				spare_parts.setText(((OrderItemParser) parser).getfittingname());
			}
			// Request 14 posts to /operationOrder in HttpUtils; on success the server message is
			// shown and the screen closes.
			if (requestId == 14) {
				CommonFunction.ShowToast(this, parser.getMsg());
				finish();
			}
		} else {
			// Any failed answer, for the detail or for an operation, only shows the server's
			// message and keeps the screen open.
			CommonFunction.ShowToast(this, parser.getMsg());
		}
		return super.onResponseSuccess(parser, requestId);
	}
}
