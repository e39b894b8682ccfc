/*
 * Runs the whole-car check screen for the current order. It shows a plate number, four free-text
 * fields, and a three-tab pager of check fragments. On start it loads the LitePal draft row for
 * the order, and it writes the fields back to that row on pause. Check answers and the plate
 * travel through CacheManager's checked values. submit reads all of them, refuses to send if the
 * plate or any coded item is empty, and posts the result as fastjson. The server reply arrives in
 * onResponseSuccess, which moves on to the comparison screen.
 */
package com.telletec.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.entity.AllCheckedInfo;
import com.telletec.comment.entity.DetectionItem;
import com.telletec.comment.entity.LitepalDate;
import com.telletec.comment.fragment.FragmentCheckOne;
import com.telletec.comment.fragment.FragmentCheckThree;
import com.telletec.comment.fragment.FragmentCheckTwo;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CacheManager;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.Utils;
import com.telletec.comment.view.IndicatorFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 全车检测界面
 */
public class AllRoundCheckActivity extends BaseActivity {
	// 检测项目编号
	private static final String[] CODES = { "lampFar", "lampNear", "lampTurn",
			"lampBrake", "lampFog", "lampSmall", "lampBack", "frontWiper",
			"rearWiper", "oilPos", "oilOld", "filterAir", "filterAirConditioner",
			"antifreezePoint", "antifreezeClarity", "antifreezePos",
			"brakeFluidWater", "brakeFluidClarity", "brakeFluidPos",
			"turnOilPoint", "turnOilPos", "glassCleaner", "batteryShape",
			"batteryDegree", "batteryHealthy", "batteryPilehead",
			"batteryIndicator", "depthFrontLeft", "depthFrontRight",
			"depthRearLeft", "depthRearRight", "wheelFrontLeftDate",
			"wheelFrontRightDate", "wheelRearLeftDate", "wheelRearRightDate",
			"brakeFrontLeft", "brakeFrontRight", "brakeRearLeft",
			"brakeRearRight", "wheelAging", "wheelFace", "wheelSide",
			"brakeDisc", "wheelSpare", "wheelSpareAirConditioner",
			"fireExtinguisher", "warningSigns", "carLine", "pressureFrontLeft",
			"pressureFrontRight", "pressureRearLeft", "pressureRearRight" };
	// 车牌号
	private TextView tv_carNo;
	/**
	 * These four fields match columns of the draft row: initView restores them, onPause saves
	 * them, and submit sends them trimmed.
	 */
	private EditText et_next_maintian_date, et_next_maintian_mileage,
			et_insurance_overdue, et_detection_overdue;
	/**
	 * Ids of the draft rows for the current order; only the first id is used, both for the plate
	 * update and for the onPause save.
	 */
	private List<LitepalDate> ld_id;

	/**
	 * 三页检测项目
	 */
	public static class CheckTabs extends IndicatorFragmentActivity {
		/**
		 * Tabs go in at positions 0 to 2 in this order, and the 0 returned makes the pager open on
		 * the first tab.
		 */
		@Override
		protected int supplyTabs(List<TabInfo> tabs) {
			tabs.add(new TabInfo(0, "灯光雨刷", FragmentCheckOne.class));
			tabs.add(new TabInfo(1, "轮胎制动", FragmentCheckTwo.class));
			tabs.add(new TabInfo(2, "油液电瓶", FragmentCheckThree.class));
			return 0;
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_all_round_check);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		et_next_maintian_date = (EditText) findViewById(R.id.et_next_maintian_date);
		et_next_maintian_mileage = (EditText) findViewById(R.id.et_next_maintian_mileage);
		et_insurance_overdue = (EditText) findViewById(R.id.et_insurance_overdue);
		et_detection_overdue = (EditText) findViewById(R.id.et_detection_overdue);
		tv_carNo = (TextView) findViewById(R.id.tv_carNo);
		// 只显示、提交本订单的检测数据
		CacheManager.ClearCheckedValue();
		// Only the id column is selected here; the full row is loaded on the next step by that id.
		// The order id falls back to 1 when none is stored.
		ld_id = DataSupport.select("id")
				.where("ordr_id =" + CacheManager.getLongValue("order_id", 1L))
				.find(LitepalDate.class);
		// With no draft row, the fields stay empty and no plate is cached, so submit will ask for
		// a plate.
		if (ld_id.size() > 0) {
			LitepalDate ld = DataSupport.find(LitepalDate.class, ld_id.get(0).getId());
			String carNo = ld.getCarNo();
			// A null plate leaves carNo out of the cache, which makes submit stop at its plate
			// check.
			if (carNo != null) {
				tv_carNo.setText(carNo);
				CacheManager.setCheckedValue("carNo", carNo);
			}
			et_next_maintian_date.setText(ld.getNext_maintian_date());
			et_next_maintian_mileage.setText(ld.getNext_maintian_mileage());
			et_insurance_overdue.setText(ld.getInsurance_overdue());
			et_detection_overdue.setText(ld.getDetection_overdue());
		}
		tv_carNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The choices come from MakeWorkActivity.carno. A confirmed choice is written to
				// the view, to the checked-value cache that submit reads, and to the draft row.
				CommonFunction.ShowDialog(AllRoundCheckActivity.this, "请选择车牌",
						MakeWorkActivity.carno.toArray(new String[0]),
						new CommonFunction.DialogItemClickListener() {
							@Override
							public void confirm(String result) {
								tv_carNo.setText(result);
								CacheManager.setCheckedValue("carNo", result);
								ContentValues values = new ContentValues();
								values.put("carNo", result);
								DataSupport.update(LitepalDate.class, values,
										ld_id.get(0).getId());
							}
						});
			}
		});
		// The pager is added only when savedInstanceState is null, so a recreated screen does not
		// stack a second CheckTabs on top of the restored one.
		if (savedInstanceState == null) {
			fm.beginTransaction().add(R.id.fl_check, new CheckTabs()).commit();
		}
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	@Override
	protected void initData() {

	}

	/**
	 * 离开时保存填写的四项到本订单的草稿
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Saving on every pause keeps the typed values when the user leaves or the screen is
		// covered; nothing is saved if there is no draft row.
		if (ld_id.size() > 0) {
			ContentValues values = new ContentValues();
			values.put("next_maintian_date", et_next_maintian_date.getText().toString().trim());
			values.put("next_maintian_mileage", et_next_maintian_mileage.getText().toString().trim());
			values.put("insurance_overdue", et_insurance_overdue.getText().toString().trim());
			values.put("detection_overdue", et_detection_overdue.getText().toString().trim());
			DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
		}
	}

	/**
	 * 检查是否填写完整，提交检测数据
	 */
	private void submit() {
		// The plate is read from the cache rather than the TextView, so an unset plate reads as
		// empty.
		String carNo = CacheManager.getCheckedValue("carNo", "");
		if (carNo.equals("")) {
			CommonFunction.ShowNoButtonDialog(this, "提示", "请选择车牌").show();
			return;
		}
		List<DetectionItem> items = new ArrayList<DetectionItem>();
		// Items are built in CODES order. The loop stops at the first empty answer: for example,
		// if only carLine is empty, everything before it is built, one dialog appears, and nothing
		// is sent.
		for (String code : CODES) {
			DetectionItem item = new DetectionItem();
			item.setItemCode(code);
			item.setItemOpts(CacheManager.getCheckedValue(code, ""));
			if (item.getItemOpts().equals("")) {
				CommonFunction.ShowNoButtonDialog(this, "提示", "请填写完整检测项目").show();
				return;
			}
			items.add(item);
		}
		AllCheckedInfo info = new AllCheckedInfo();
		// Uses the same default of 1 as the draft query, so both refer to the same order when no
		// order id is stored.
		info.setOrderId(String.valueOf(CacheManager.getLongValue("order_id", 1)));
		info.setCarNo(carNo);
		// These four fields are sent as typed, even when empty; only the plate and the coded items
		// are required.
		info.setNext_maintian_date(et_next_maintian_date.getText().toString().trim());
		info.setNext_maintian_mileage(et_next_maintian_mileage.getText().toString().trim());
		info.setInsurance_overdue(et_insurance_overdue.getText().toString().trim());
		info.setDetection_overdue(et_detection_overdue.getText().toString().trim());
		info.setDetectionItemlist(items);
		// The dialog cannot be cancelled, which blocks a second submit until onResponseSuccess
		// dismisses it.
		dialog = CommonFunction.ShowProgressDialog(this, getResources().getString(R.string.working));
		dialog.setCancelable(false);
		dialog.show();
		// The body is the fastjson string of info; the reply comes back to onResponseSuccess
		// through the handler.
		new TechnicainDao(this).getAllChecked(new CommonJsonHttpResponseHandler(this),
				JSON.toJSONString(info), Utils.getToken());
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			// The screen only moves on after a successful reply with request id 11; a failed reply
			// shows the server's message instead.
			if (requestId == 11) {
				startActivity(new Intent(this, ComparisonAdviceActivity.class));
			}
		} else {
			CommonFunction.ShowToast(this, parser.getMsg());
		}
		return super.onResponseSuccess(parser, requestId);
	}
}
