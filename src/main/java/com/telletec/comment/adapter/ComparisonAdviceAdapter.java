/*
 * Feeds a list of inspection comparison rows into a ListView, showing each item's name, its last
 * and current result, and a technician's advice. Tapping a row's advice cell opens a choice dialog
 * through CommonFunction.ShowDialogtag, and the options it offers depend on the row's detection
 * code. Confirming a choice updates the cell text. It also stores the chosen name in this
 * adapter's list and the chosen id in ComparisonAdviceActivity's static cal, both at the same
 * position, so the two lists must hold the same rows in the same order.
 */
package com.telletec.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletec.activity.ComparisonAdviceActivity;
import com.telletec.activity.R;
import com.telletec.comment.entity.ComparisonAdviceList;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.view.BorderTextView;

import java.util.List;

public class ComparisonAdviceAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Rows shown by the adapter. The caller's list reference is kept as is, so names written by
	 * the dialog callback land in the caller's own list.
	 */
	private List<ComparisonAdviceList> cal;
	public static List<String> advice;

	public ComparisonAdviceAdapter(Context context,
			List<ComparisonAdviceList> cal) {
		this.context = context;
		this.cal = cal;
	}

	@Override
	public int getCount() {
		return cal.size();
	}

	@Override
	public Object getItem(int position) {
		return cal.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so the listener and
		// views built below belong to this position alone.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.comparison_advice_item, null);
		final TextView btv_advice = (TextView) convertView
				.findViewById(R.id.btv_advice);
		BorderTextView tv_advice_name = (BorderTextView) convertView
				.findViewById(R.id.tv_advice_name);
		BorderTextView tv_last_advice_name = (BorderTextView) convertView
				.findViewById(R.id.tv_last_advice_name);
		BorderTextView tv_now_advice_name = (BorderTextView) convertView
				.findViewById(R.id.tv_now_advice_name);

		// position is final, so this listener and the dialog callback inside it still refer to the
		// row they were built for when the tap happens later.
		btv_advice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each branch below fills two parallel arrays of equal length: display labels and
				// their ids. In every branch the first option is "正常" with id "67", and the second
				// option is specific to the code.
				String[] advice = null;
				String[] advice_id = null;
				// 判断选择的是什么信息，选择对应的提示信息
				String detectionCode = cal.get(position).getDetectionCode();

				// For example, detectionCode "lampFog" matches this first branch and offers {"正常",
				// "进店检测"} with ids {"67", "68"}.
				if (detectionCode.equals("lampFar")
						|| detectionCode.equals("lampNear")
						|| detectionCode.equals("lampTurn")
						|| detectionCode.equals("lampBrake")
						|| detectionCode.equals("lampFog")
						|| detectionCode.equals("lampSmall")
						|| detectionCode.equals("lampBack")) {
					advice = new String[] { "正常", "进店检测" };
					advice_id = new String[] { "67", "68" };
				} else if (detectionCode.equals("frontWiper")
						|| detectionCode.equals("rearWiper")) {
					advice = new String[] { "正常", "雨季更换、失效无法再用" };
					advice_id = new String[] { "67", "69" };
				} else if (detectionCode.equals("oilPos")) {
					advice = new String[] { "正常", "异常需进店检测、轻微烧机油" };
					advice_id = new String[] { "67", "71" };
				} else if (detectionCode.equals("oilOld")) {
					advice = new String[] { "正常", "性能衰退注意更换" };
					advice_id = new String[] { "67", "73" };
				} else if (detectionCode.equals("filterAir")
						|| detectionCode.equals("filterAirConditioner")) {
					advice = new String[] { "正常", "效果下降注意更换" };
					advice_id = new String[] { "67", "74" };
				} else if (detectionCode.equals("antifreezePoint")
						|| detectionCode.equals("antifreezeClarity")) {
					advice = new String[] { "正常", "效果下降注意更换" };
					advice_id = new String[] { "67", "74" };
				} else if (detectionCode.equals("antifreezePos")) {
					advice = new String[] { "正常", "异常需进店检测、正常消耗定期检测" };
					advice_id = new String[] { "67", "72" };
				} else if (detectionCode.equals("brakeFluidWater")) {
					advice = new String[] { "正常", "危险不可使用、注意定期检测" };
					advice_id = new String[] { "67", "76" };
				} else if (detectionCode.equals("brakeFluidClarity")
						|| detectionCode.equals("turnOilPoint")) {
					advice = new String[] { "正常", "注意定期检测" };
					advice_id = new String[] { "67", "70" };
				} else if (detectionCode.equals("brakeFluidPos")
						|| detectionCode.equals("turnOilPos")) {
					advice = new String[] { "正常", "异常需进店检测" };
					advice_id = new String[] { "67", "77" };
				} else if (detectionCode.equals("glassCleaner")) {
					advice = new String[] { "正常", "不足需补充" };
					advice_id = new String[] { "67", "78" };
				} else if (detectionCode.equals("batteryShape")
						|| detectionCode.equals("batteryPilehead")) {
					advice = new String[] { "正常", "破损、注意清洗" };
					advice_id = new String[] { "67", "79" };
				} else if (detectionCode.equals("batteryDegree")) {
					advice = new String[] { "正常", "不足需充电、良好" };
					advice_id = new String[] { "67", "80" };
				} else if (detectionCode.equals("batteryHealthy")
						|| detectionCode.equals("batteryIndicator")
						|| detectionCode.equals("carLine")) {
					advice = new String[] { "正常", "注意使用、建议更换" };
					advice_id = new String[] { "67", "81" };
				} else if (detectionCode.equals("pressureFrontLeft")
						|| detectionCode.equals("pressureFrontRight")
						|| detectionCode.equals("pressureRearLeft")
						|| detectionCode.equals("pressureRearRight")) {
					advice = new String[] { "正常", "漏气需检修" };
					advice_id = new String[] { "67", "82" };
				} else if (detectionCode.equals("depthFrontLeft")
						|| detectionCode.equals("depthFrontRight")
						|| detectionCode.equals("depthRearLeft")
						|| detectionCode.equals("depthRearRight")
						|| detectionCode.equals("brakeFrontLeft")
						|| detectionCode.equals("brakeRearLeft")
						|| detectionCode.equals("wheelAging")
						|| detectionCode.equals("wheelSide")
						|| detectionCode.equals("brakeFrontRight")
						|| detectionCode.equals("brakeRearRight")
						|| detectionCode.equals("wheelFace")
						|| detectionCode.equals("brakeDisc")) {
					advice = new String[] { "正常", "注意使用、危险" };
					advice_id = new String[] { "67", "83" };
				} else if (detectionCode.equals("wheelFrontLeftDate")
						|| detectionCode.equals("wheelFrontRightDate")
						|| detectionCode.equals("wheelRearLeftDate")
						|| detectionCode.equals("wheelRearRightDate")) {
					advice = new String[] { "正常", "到期、严重过期建议更换" };
					advice_id = new String[] { "67", "84" };
				} else if (detectionCode.equals("wheelSpare")) {
					advice = new String[] { "正常", "没有备胎、异常需检测" };
					advice_id = new String[] { "67", "85" };
				} else if (detectionCode.equals("wheelSpareAirConditioner")) {
					advice = new String[] { "正常", "漏气需检修" };
					advice_id = new String[] { "67", "82" };
				} else if (detectionCode.equals("fireExtinguisher")
						|| detectionCode.equals("warningSigns")) {
					advice = new String[] { "正常", "建议储备" };
					advice_id = new String[] { "67", "86" };
				}
				// The dialog is titled "技师建议". Its confirm callback hands back the chosen label as
				// result and its id as result_id.
				CommonFunction.ShowDialogtag(context, "技师建议", advice,
						advice_id,
						new CommonFunction.DialogTagItemClickListener() {

							@Override
							public void confirm(String result, String result_id) {
								// Three updates happen on a choice: the visible text, the id in
								// the activity's static list, and the name in this adapter's list.
								// The last one is what keeps the choice when the row is rebuilt.
								btv_advice.setText(result);
								ComparisonAdviceActivity.cal.get(position)
										.setAdviceId(result_id);
								cal.get(position).setAdviceName(result);
							}
						});

			}
		});

		// Shows the stored advice name, so a choice confirmed earlier reappears when this row is
		// inflated again on scroll.
		btv_advice.setText(cal.get(position).getAdviceName());
		tv_advice_name.setText(cal.get(position).getDetectionName());
		// When the previous result has no display name, its raw option id is shown instead. The
		// current result below follows the same rule.
		if (cal.get(position).getLastOptsName() == null) {
			tv_last_advice_name.setText(cal.get(position).getLastOptsId());
		} else {
			tv_last_advice_name.setText(cal.get(position).getLastOptsName());
		}

		if (cal.get(position).getNowOptsName() == null) {
			tv_now_advice_name.setText(cal.get(position).getNowOptsId());
		} else {
			tv_now_advice_name.setText(cal.get(position).getNowOptsName());
		}
		return convertView;
	}

	static class ViewHolder {
	}

}
