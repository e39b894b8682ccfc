/*
 * Shows the service address of the current order in place of a map. Latitude and longitude are
 * read straight from CacheManager. The address is fetched from the server and filled in by
 * onResponseSuccess. A non-cancellable loading dialog covers the screen until the reply arrives.
 */
package com.telletec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.OrderItemParser;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CacheManager;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.Utils;

/**
 * 服务地址：代替地图显示（没有可用的地图SDK），显示订单地址和开始工作界面保存的经纬度
 */
public class ShowAdressMapActivity extends BaseActivity {
	// 地址
	private TextView tv_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_adress_map);
		tv_address = (TextView) findViewById(R.id.tv_address);
		((TextView) findViewById(R.id.tv_lat)).setText(CacheManager.getStringValue("lat", ""));
		((TextView) findViewById(R.id.tv_lon)).setText(CacheManager.getStringValue("lon", ""));
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The dialog cannot be cancelled, and it is dismissed in onResponseSuccess.
		dialog = CommonFunction.ShowProgressDialog(this,
				getResources().getString(R.string.loading));
		dialog.setCancelable(false);
		dialog.show();
		// Asks for the current order, falling back to id 1 when none is stored.
		new TechnicainDao(this).getOrderItem(new CommonJsonHttpResponseHandler(this),
				CacheManager.getLongValue("order_id", 1), Utils.getToken());
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			// The cast assumes this screen only receives the reply to getOrderItem.
			tv_address.setText(((OrderItemParser) parser).getOrderInfo().getAreaInfo());
		} else {
			CommonFunction.ShowToast(this, parser.getMsg());
		}
		return super.onResponseSuccess(parser, requestId);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}
}
