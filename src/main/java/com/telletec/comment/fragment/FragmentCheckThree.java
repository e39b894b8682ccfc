/*
 * Runs one page of a vehicle check covering fluids, battery, filters and wiring, and saves each
 * answer in two places: CacheManager through setCheckedValue, and the LitePal LitepalDate row
 * whose ordr_id matches the cached order_id. onCreateView first binds the views and attaches their
 * listeners, then builds the three wheel popups, then reads the saved row back into the controls.
 * Eleven two-choice radio groups, three wheel popups and five list dialogs each write their own
 * column through the shared values object and update that row by id. The restore step fills values
 * and ld_id, and every listener depends on them.
 */
package com.telletec.comment.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telletec.activity.R;
import com.telletec.comment.entity.LitepalDate;
import com.telletec.comment.util.CacheManager;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.view.lib.OptionsPopupWindow;
import com.telletec.comment.view.lib.WheelOptions;
import com.telletec.comment.view.lib.WheelView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 车辆检查界面（油液、电池、滤清器等项目）
 */
public class FragmentCheckThree extends Fragment implements View.OnClickListener {
	/**
	 * Root of the inflated layout. Every findViewById in initlayout searches inside it, so it must
	 * be assigned before initlayout runs.
	 */
	private View v;
	private RadioGroup rg_antifreezeClarity, rg_batteryIndicator,
			rg_batteryPilehead;
	private RadioGroup rg_batteryShape, rg_brakeFluidClarity, rg_carLine,
			rg_filterAir;
	private RadioGroup rg_filterAirConditioner, rg_glassCleaner, rg_oilOld,
			rg_turnOilPoint;
	/**
	 * Each button's name ends in the string code saved when it is checked. For example,
	 * rb_carLine53 saves "53" under carLine, and initcachemanager checks that button when the
	 * stored column holds "53".
	 */
	private RadioButton rb_antifreezeClarity43, rb_antifreezeClarity44,
			rb_batteryIndicator51;
	private RadioButton rb_batteryIndicator52, rb_batteryPilehead49,
			rb_batteryPilehead50;
	private RadioButton rb_batteryShape49, rb_batteryShape50,
			rb_brakeFluidClarity43;
	private RadioButton rb_brakeFluidClarity44, rb_carLine53, rb_carLine54,
			rb_filterAir45;
	private RadioButton rb_filterAir46, rb_filterAirConditioner45,
			rb_filterAirConditioner46;
	private RadioButton rb_glassCleaner47, rb_glassCleaner48, rb_oilOld43,
			rb_oilOld44;
	private RadioButton rb_turnOilPoint43, rb_turnOilPoint44;
	/**
	 * Tappable rows whose clicks all go to onClick. Each row opens either a wheel popup or a list
	 * dialog for one item.
	 */
	private FrameLayout fl_antifreezePoint, fl_antifreezePos, fl_batteryDegree,
			fl_batteryHealthy;
	private FrameLayout fl_brakeFluidPos, fl_turnOilPos, fl_brakeFluidWater,
			fl_oilPos;
	/**
	 * Choices for the antifreeze point wheel, filled by initwheelview with 51 entries, so index n
	 * holds "-n" for n above zero and index 0 holds "0".
	 */
	private ArrayList<String> optionsiceItems = new ArrayList<String>();
	/**
	 * Choices shared by the battery degree and battery health wheels: 20 entries, "5", "10" up to
	 * "100", so index i holds (i + 1) * 5. For example, index 3 gives "20", shown as "20%".
	 */
	private ArrayList<String> optionsfiftyItems = new ArrayList<String>();
	/**
	 * Created once in initwheelview. onClick only shows them, so they must exist before any row
	 * can be tapped.
	 */
	private OptionsPopupWindow pw_antifreezePoint, pw_batteryDegree,
			pw_batteryHealthy;
	/**
	 * Show the current answer of each popup or dialog item, filled either from the stored row or
	 * by the latest pick.
	 */
	private TextView tv_antifreezePoint, tv_antifreezePos, tv_batteryDegree,
			tv_batteryHealthy;
	private TextView tv_brakeFluidPos, tv_turnOilPos, tv_brakeFluidWater,
			tv_oilPos;
	/**
	 * True while the matching wheel item has no value yet. Restoring a saved value or the first
	 * tap on the row sets it false, so later taps only open the popup and leave the saved value
	 * alone.
	 */
	boolean alert_antifreezePoint = true;
	boolean alert_batteryDegree = true;
	boolean alert_batteryHealthy = true;
	/**
	 * Each image is made INVISIBLE as soon as its item gets a value, both on restore and on every
	 * pick, and nothing in this class shows it again.
	 */
	private ImageView iv_antifreezePoint, iv_antifreezePos,
			iv_batteryDegree, iv_batteryHealthy, iv_brakeFluidPos;
	private ImageView iv_turnOilPos, iv_brakeFluidWater, iv_oilPos;
	/**
	 * Id of the LitepalDate row for the current order, as found by initcachemanager; the same id
	 * as ld_id.get(0).getId().
	 */
	private int temp_id;
	private LitepalDate litepaldate;
	/**
	 * One ContentValues shared by every listener and never cleared. Each update therefore sends
	 * every column put into it so far during this view's life, not just the one that changed. It
	 * is created only when initcachemanager finds a row.
	 */
	private ContentValues values;
	/**
	 * Result of the id-only query in initcachemanager. Every listener writes to the row
	 * ld_id.get(0).getId(), so each one needs this list to be non-empty.
	 */
	private List<LitepalDate> ld_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false, because the fragment's container adds the returned
		// view itself.
		v = inflater.inflate(R.layout.fragment_checkthree, container, false);
		// initlayout runs first because both later steps use the views it finds. initcachemanager
		// runs last, after the radio listeners exist, so each setChecked it makes also fires the
		// matching group listener.
		initlayout();
		initwheelview();
		initcachemanager();
		return v;
	}

	/**
	 * 数据库还原数据
	 */
	private void initcachemanager() {
		// Reads the cached order_id, using 1 when none is cached, and loads only the id column of
		// rows whose ordr_id equals it. The number is joined straight into the where text, so
		// order_id 7 gives the condition ordr_id =7.
		ld_id = DataSupport.select("id")
				.where("ordr_id ="
						+ String.valueOf(CacheManager.getLongValue("order_id",
								1L))).find(LitepalDate.class);
		// With no matching row nothing is restored, and values stays null.
		if (ld_id.size() > 0) {
			temp_id = ld_id.get(0).getId();
			// Must be created before any setChecked below. Each setChecked fires a listener from
			// initlayout, which puts into values and updates this row.
			values = new ContentValues();
			// Loads the full row, because the query above fetched only its id.
			litepaldate = DataSupport.find(LitepalDate.class, temp_id);
			// Every two-choice item is restored the same way. A null column leaves both buttons
			// unchecked. A known code checks its button and records the code in the cache again.
			// Any other string is ignored.
			if (litepaldate.getAntifreezeClarity() != null) {
				if (litepaldate.getAntifreezeClarity().equals("43")) {
					rb_antifreezeClarity43.setChecked(true);
					CacheManager.setCheckedValue("antifreezeClarity", "43");
				} else if (litepaldate.getAntifreezeClarity().equals("44")) {
					rb_antifreezeClarity44.setChecked(true);
					CacheManager.setCheckedValue("antifreezeClarity", "44");
				}
			}
			if (litepaldate.getBatteryIndicator() != null) {
				if (litepaldate.getBatteryIndicator().equals("51")) {
					rb_batteryIndicator51.setChecked(true);
					CacheManager.setCheckedValue("batteryIndicator", "51");
				} else if (litepaldate.getBatteryIndicator().equals("52")) {
					rb_batteryIndicator52.setChecked(true);
					CacheManager.setCheckedValue("batteryIndicator", "52");
				}
			}
			if (litepaldate.getBatteryPilehead() != null) {
				if (litepaldate.getBatteryPilehead().equals("49")) {
					rb_batteryPilehead49.setChecked(true);
					CacheManager.setCheckedValue("batteryPilehead", "49");
				} else if (litepaldate.getBatteryPilehead().equals("50")) {
					rb_batteryPilehead50.setChecked(true);
					CacheManager.setCheckedValue("batteryPilehead", "50");
				}
			}
			if (litepaldate.getBatteryShape() != null) {
				if (litepaldate.getBatteryShape().equals("49")) {
					rb_batteryShape49.setChecked(true);
					CacheManager.setCheckedValue("batteryShape", "49");
				} else if (litepaldate.getBatteryShape().equals("50")) {
					rb_batteryShape50.setChecked(true);
					CacheManager.setCheckedValue("batteryShape", "50");
				}
			}
			if (litepaldate.getBrakeFluidClarity() != null) {
				if (litepaldate.getBrakeFluidClarity().equals("43")) {
					rb_brakeFluidClarity43.setChecked(true);
					CacheManager.setCheckedValue("brakeFluidClarity", "43");
				} else if (litepaldate.getBrakeFluidClarity().equals("44")) {
					rb_brakeFluidClarity44.setChecked(true);
					CacheManager.setCheckedValue("brakeFluidClarity", "44");
				}
			}
			if (litepaldate.getCarLine() != null) {
				if (litepaldate.getCarLine().equals("53")) {
					rb_carLine53.setChecked(true);
					CacheManager.setCheckedValue("carLine", "53");
				} else if (litepaldate.getCarLine().equals("54")) {
					rb_carLine54.setChecked(true);
					CacheManager.setCheckedValue("carLine", "54");
				}
			}
			if (litepaldate.getFilterAir() != null) {
				if (litepaldate.getFilterAir().equals("45")) {
					rb_filterAir45.setChecked(true);
					CacheManager.setCheckedValue("filterAir", "45");
				} else if (litepaldate.getFilterAir().equals("46")) {
					rb_filterAir46.setChecked(true);
					CacheManager.setCheckedValue("filterAir", "46");
				}
			}
			if (litepaldate.getFilterAirConditioner() != null) {
				if (litepaldate.getFilterAirConditioner().equals("45")) {
					rb_filterAirConditioner45.setChecked(true);
					CacheManager.setCheckedValue("filterAirConditioner", "45");
				} else if (litepaldate.getFilterAirConditioner().equals("46")) {
					rb_filterAirConditioner46.setChecked(true);
					CacheManager.setCheckedValue("filterAirConditioner", "46");
				}
			}
			if (litepaldate.getGlassCleaner() != null) {
				if (litepaldate.getGlassCleaner().equals("47")) {
					rb_glassCleaner47.setChecked(true);
					CacheManager.setCheckedValue("glassCleaner", "47");
				} else if (litepaldate.getGlassCleaner().equals("48")) {
					rb_glassCleaner48.setChecked(true);
					CacheManager.setCheckedValue("glassCleaner", "48");
				}
			}
			if (litepaldate.getOilOld() != null) {
				if (litepaldate.getOilOld().equals("43")) {
					rb_oilOld43.setChecked(true);
					CacheManager.setCheckedValue("oilOld", "43");
				} else if (litepaldate.getOilOld().equals("44")) {
					rb_oilOld44.setChecked(true);
					CacheManager.setCheckedValue("oilOld", "44");
				}
			}
			if (litepaldate.getTurnOilPoint() != null) {
				if (litepaldate.getTurnOilPoint().equals("43")) {
					rb_turnOilPoint43.setChecked(true);
					CacheManager.setCheckedValue("turnOilPoint", "43");
				} else if (litepaldate.getTurnOilPoint().equals("44")) {
					rb_turnOilPoint44.setChecked(true);
					CacheManager.setCheckedValue("turnOilPoint", "44");
				}
			}
			// Wheel items show the stored text and clear their alert flag, so the first tap on the
			// row does not replace the restored value with the wheel's first entry.
			if (litepaldate.getAntifreezePoint() != null) {
				tv_antifreezePoint.setText(litepaldate.getAntifreezePoint());
				iv_antifreezePoint.setVisibility(View.INVISIBLE);
				alert_antifreezePoint = false;
				CacheManager.setCheckedValue("antifreezePoint",
						litepaldate.getAntifreezePoint());
			}
			if (litepaldate.getBatteryDegree() != null) {
				// The percent sign is added here only for display; a stored "20" shows as "20%".
				// The wheel listener saves the bare number, without the sign.
				tv_batteryDegree.setText(String.valueOf(litepaldate
						.getBatteryDegree()) + "%");
				iv_batteryDegree.setVisibility(View.INVISIBLE);
				alert_batteryDegree = false;
				CacheManager.setCheckedValue("batteryDegree",
						litepaldate.getBatteryDegree());
			}
			if (litepaldate.getBatteryHealthy() != null) {
				tv_batteryHealthy.setText(String.valueOf(litepaldate
						.getBatteryHealthy()) + "%");
				iv_batteryHealthy.setVisibility(View.INVISIBLE);
				alert_batteryHealthy = false;
				CacheManager.setCheckedValue("batteryHealthy",
						litepaldate.getBatteryHealthy());
			}
			// List items keep the dialog's label text in the row. The cache gets the result of
			// CommonFunction.getStringtonumber for that label, keyed by the item name, which
			// matches what the dialogs write.
			if (litepaldate.getAntifreezePos() != null) {
				tv_antifreezePos.setText(litepaldate.getAntifreezePos());
				iv_antifreezePos.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue(
						"antifreezePos",
						CommonFunction.getStringtonumber("antifreezePos",
								litepaldate.getAntifreezePos()));
			}
			if (litepaldate.getBrakeFluidPos() != null) {
				tv_brakeFluidPos.setText(litepaldate.getBrakeFluidPos());
				iv_brakeFluidPos.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue(
						"brakeFluidPos",
						CommonFunction.getStringtonumber("brakeFluidPos",
								litepaldate.getBrakeFluidPos()));
			}
			if (litepaldate.getTurnOilPos() != null) {
				tv_turnOilPos.setText(litepaldate.getTurnOilPos());
				iv_turnOilPos.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("turnOilPos" , CommonFunction.getStringtonumber("turnOilPos",
								litepaldate.getTurnOilPos()));
			}
			if (litepaldate.getBrakeFluidWater() != null) {
				tv_brakeFluidWater.setText(litepaldate.getBrakeFluidWater());
				iv_brakeFluidWater.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("brakeFluidWater" , CommonFunction.getStringtonumber("brakeFluidWater",
								litepaldate.getBrakeFluidWater()));
			}
			if (litepaldate.getOilPos() != null) {
				tv_oilPos.setText(litepaldate.getOilPos());
				iv_oilPos.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("oilPos" , CommonFunction.getStringtonumber("oilPos",
								litepaldate.getOilPos()));
			}
		}
	}

	/**
	 * 初始化滚轮
	 */
	private void initwheelview() {
		// The i == 0 branch makes the first entry "0" rather than "-0"; every later entry gets a
		// minus sign in front.
		for (int i = 0; i <= 50; i++) {
			if (i == 0) {
				optionsiceItems.add(i + "");
			} else {
				optionsiceItems.add("-" + i);
			}
		}
		// Multiples of 5 from 5 to 100, so i = 1 gives "5" and i = 20 gives "100".
		for (int i = 1; i <= 20; i++) {
			optionsfiftyItems.add(i * 5 + "");
		}
		// Receives the new wheel index and shows, caches and writes the entry at that index. It
		// does not change alert_antifreezePoint, which onClick clears on the first tap.
		pw_antifreezePoint = new OptionsPopupWindow(getActivity(),
				new WheelOptions.MyOnWheelChangedListener() {
					@Override
					public void onWheelChanged(WheelView wheel, int oldValue,
							int newValue) {
						tv_antifreezePoint.setText(optionsiceItems.get(newValue));
						iv_antifreezePoint.setVisibility(View.INVISIBLE);
						CacheManager.setCheckedValue("antifreezePoint",
								optionsiceItems.get(newValue));
						values.put("antifreezePoint",
								optionsiceItems.get(newValue));
						DataSupport.update(LitepalDate.class, values,
								ld_id.get(0).getId());
					}
				});
		pw_antifreezePoint.setPicker(optionsiceItems, true);
		// The wheel starts at index 0, the same entry onClick saves on the first tap, so the shown
		// text and the wheel position agree.
		pw_antifreezePoint.setSelectOptions(0);

		pw_batteryDegree = new OptionsPopupWindow(getActivity(),
				new WheelOptions.MyOnWheelChangedListener() {
					@Override
					public void onWheelChanged(WheelView wheel, int oldValue,
							int newValue) {
						// Only the display gets "%". The cache and the column receive the bare
						// string, so index 0 shows "5%" and saves "5".
						tv_batteryDegree.setText(optionsfiftyItems.get(newValue)
								+ "%");
						iv_batteryDegree.setVisibility(View.INVISIBLE);
						CacheManager.setCheckedValue("batteryDegree",
								optionsfiftyItems.get(newValue));
						values.put("batteryDegree",
								optionsfiftyItems.get(newValue));
						DataSupport.update(LitepalDate.class, values,
								ld_id.get(0).getId());
					}
				});
		pw_batteryDegree.setPicker(optionsfiftyItems, true);
		pw_batteryDegree.setSelectOptions(0);

		// Uses the same 5 to 100 list as the battery degree wheel, so the two items share one set
		// of choices and indices.
		pw_batteryHealthy = new OptionsPopupWindow(getActivity(),
				new WheelOptions.MyOnWheelChangedListener() {
					@Override
					public void onWheelChanged(WheelView wheel, int oldValue,
							int newValue) {
						tv_batteryHealthy.setText(optionsfiftyItems
								.get(newValue) + "%");
						iv_batteryHealthy.setVisibility(View.INVISIBLE);
						CacheManager.setCheckedValue("batteryHealthy",
								optionsfiftyItems.get(newValue));
						values.put("batteryHealthy",
								optionsfiftyItems.get(newValue));
						DataSupport.update(LitepalDate.class, values,
								ld_id.get(0).getId());
					}
				});
		pw_batteryHealthy.setPicker(optionsfiftyItems, true);
		pw_batteryHealthy.setSelectOptions(0);
	}

	/**
	 * 初始化界面控件
	 */
	private void initlayout() {
		rg_antifreezeClarity = (RadioGroup) v
				.findViewById(R.id.rg_antifreezeClarity);
		rg_batteryIndicator = (RadioGroup) v
				.findViewById(R.id.rg_batteryIndicator);
		rg_batteryPilehead = (RadioGroup) v
				.findViewById(R.id.rg_batteryPilehead);
		rg_batteryShape = (RadioGroup) v.findViewById(R.id.rg_batteryShape);
		rg_brakeFluidClarity = (RadioGroup) v
				.findViewById(R.id.rg_brakeFluidClarity);
		rg_carLine = (RadioGroup) v.findViewById(R.id.rg_carLine);
		rg_filterAir = (RadioGroup) v.findViewById(R.id.rg_filterAir);
		rg_filterAirConditioner = (RadioGroup) v
				.findViewById(R.id.rg_filterAirConditioner);
		rg_glassCleaner = (RadioGroup) v.findViewById(R.id.rg_glassCleaner);
		rg_oilOld = (RadioGroup) v.findViewById(R.id.rg_oilOld);
		rg_turnOilPoint = (RadioGroup) v.findViewById(R.id.rg_turnOilPoint);
		rb_antifreezeClarity43 = (RadioButton) v
				.findViewById(R.id.rb_antifreezeClarity43);
		rb_antifreezeClarity44 = (RadioButton) v
				.findViewById(R.id.rb_antifreezeClarity44);
		rb_batteryIndicator51 = (RadioButton) v
				.findViewById(R.id.rb_batteryIndicator51);
		rb_batteryIndicator52 = (RadioButton) v
				.findViewById(R.id.rb_batteryIndicator52);
		rb_batteryPilehead49 = (RadioButton) v
				.findViewById(R.id.rb_batteryPilehead49);
		rb_batteryPilehead50 = (RadioButton) v
				.findViewById(R.id.rb_batteryPilehead50);
		rb_batteryShape49 = (RadioButton) v.findViewById(R.id.rb_batteryShape49);
		rb_batteryShape50 = (RadioButton) v.findViewById(R.id.rb_batteryShape50);
		rb_brakeFluidClarity43 = (RadioButton) v
				.findViewById(R.id.rb_brakeFluidClarity43);
		rb_brakeFluidClarity44 = (RadioButton) v
				.findViewById(R.id.rb_brakeFluidClarity44);
		rb_carLine53 = (RadioButton) v.findViewById(R.id.rb_carLine53);
		rb_carLine54 = (RadioButton) v.findViewById(R.id.rb_carLine54);
		rb_filterAir45 = (RadioButton) v.findViewById(R.id.rb_filterAir45);
		rb_filterAir46 = (RadioButton) v.findViewById(R.id.rb_filterAir46);
		rb_filterAirConditioner45 = (RadioButton) v
				.findViewById(R.id.rb_filterAirConditioner45);
		rb_filterAirConditioner46 = (RadioButton) v
				.findViewById(R.id.rb_filterAirConditioner46);
		rb_glassCleaner47 = (RadioButton) v.findViewById(R.id.rb_glassCleaner47);
		rb_glassCleaner48 = (RadioButton) v.findViewById(R.id.rb_glassCleaner48);
		rb_oilOld43 = (RadioButton) v.findViewById(R.id.rb_oilOld43);
		rb_oilOld44 = (RadioButton) v.findViewById(R.id.rb_oilOld44);
		rb_turnOilPoint43 = (RadioButton) v.findViewById(R.id.rb_turnOilPoint43);
		rb_turnOilPoint44 = (RadioButton) v.findViewById(R.id.rb_turnOilPoint44);
		// A checkedId that matches neither button, such as the -1 a RadioGroup reports when it is
		// cleared, writes nothing.
		rg_antifreezeClarity
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_antifreezeClarity43.getId()) {
							CacheManager.setCheckedValue("antifreezeClarity", "43");
							values.put("antifreezeClarity", "43");
							// Updates by the id in ld_id rather than temp_id. After
							// initcachemanager both hold the same row id.
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_antifreezeClarity44.getId()) {
							CacheManager.setCheckedValue("antifreezeClarity", "44");
							values.put("antifreezeClarity", "44");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});
		rg_batteryIndicator
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_batteryIndicator51.getId()) {
							CacheManager.setCheckedValue("batteryIndicator", "51");
							values.put("batteryIndicator", "51");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_batteryIndicator52.getId()) {
							CacheManager.setCheckedValue("batteryIndicator", "52");
							values.put("batteryIndicator", "52");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});
		rg_batteryPilehead
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_batteryPilehead49.getId()) {
							CacheManager.setCheckedValue("batteryPilehead", "49");
							values.put("batteryPilehead", "49");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_batteryPilehead50.getId()) {
							CacheManager.setCheckedValue("batteryPilehead", "50");
							values.put("batteryPilehead", "50");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});
		rg_batteryShape
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_batteryShape49.getId()) {
							CacheManager.setCheckedValue("batteryShape", "49");
							values.put("batteryShape", "49");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_batteryShape50.getId()) {
							CacheManager.setCheckedValue("batteryShape", "50");
							values.put("batteryShape", "50");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});
		rg_brakeFluidClarity
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_brakeFluidClarity43.getId()) {
							CacheManager.setCheckedValue("brakeFluidClarity", "43");
							values.put("brakeFluidClarity", "43");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_brakeFluidClarity44.getId()) {
							CacheManager.setCheckedValue("brakeFluidClarity", "44");
							values.put("brakeFluidClarity", "44");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});
		// Same pattern as the groups above, saving "53" or "54" under carLine in both the cache
		// and the row.
		rg_carLine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rb_carLine53.getId()) {
					CacheManager.setCheckedValue("carLine", "53");
					values.put("carLine", "53");
					DataSupport.update(LitepalDate.class, values,
							ld_id.get(0).getId());
				} else if (checkedId == rb_carLine54.getId()) {
					CacheManager.setCheckedValue("carLine", "54");
					values.put("carLine", "54");
					DataSupport.update(LitepalDate.class, values,
							ld_id.get(0).getId());
				}
			}
		});
		rg_filterAir.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rb_filterAir45.getId()) {
					CacheManager.setCheckedValue("filterAir", "45");
					values.put("filterAir", "45");
					DataSupport.update(LitepalDate.class, values,
							ld_id.get(0).getId());
				} else if (checkedId == rb_filterAir46.getId()) {
					CacheManager.setCheckedValue("filterAir", "46");
					values.put("filterAir", "46");
					DataSupport.update(LitepalDate.class, values,
							ld_id.get(0).getId());
				}
			}
		});
		rg_filterAirConditioner
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_filterAirConditioner45.getId()) {
							CacheManager.setCheckedValue("filterAirConditioner", "45");
							values.put("filterAirConditioner", "45");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_filterAirConditioner46.getId()) {
							CacheManager.setCheckedValue("filterAirConditioner", "46");
							values.put("filterAirConditioner", "46");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});
		rg_glassCleaner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rb_glassCleaner47.getId()) {
					CacheManager.setCheckedValue("glassCleaner", "47");
					values.put("glassCleaner", "47");
					DataSupport.update(LitepalDate.class, values,
							ld_id.get(0).getId());
				} else if (checkedId == rb_glassCleaner48.getId()) {
					CacheManager.setCheckedValue("glassCleaner", "48");
					values.put("glassCleaner", "48");
					DataSupport.update(LitepalDate.class, values,
							ld_id.get(0).getId());
				}
			}
		});
		rg_oilOld.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rb_oilOld43.getId()) {
					CacheManager.setCheckedValue("oilOld", "43");
					values.put("oilOld", "43");
					DataSupport.update(LitepalDate.class, values,
							ld_id.get(0).getId());
				} else if (checkedId == rb_oilOld44.getId()) {
					CacheManager.setCheckedValue("oilOld", "44");
					values.put("oilOld", "44");
					DataSupport.update(LitepalDate.class, values,
							ld_id.get(0).getId());
				}
			}
		});
		// Last of the eleven groups. Like the others it only works once initcachemanager has
		// created values and filled ld_id.
		rg_turnOilPoint
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_turnOilPoint43.getId()) {
							CacheManager.setCheckedValue("turnOilPoint", "43");
							values.put("turnOilPoint", "43");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_turnOilPoint44.getId()) {
							CacheManager.setCheckedValue("turnOilPoint", "44");
							values.put("turnOilPoint", "44");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});

		// All eight rows send their clicks to this fragment's onClick, which tells them apart by
		// view id.
		fl_antifreezePoint = (FrameLayout) v.findViewById(R.id.fl_antifreezePoint);
		fl_antifreezePos = (FrameLayout) v.findViewById(R.id.fl_antifreezePos);
		fl_batteryDegree = (FrameLayout) v.findViewById(R.id.fl_batteryDegree);
		fl_batteryHealthy = (FrameLayout) v.findViewById(R.id.fl_batteryHealthy);

		fl_brakeFluidPos = (FrameLayout) v.findViewById(R.id.fl_brakeFluidPos);
		fl_turnOilPos = (FrameLayout) v.findViewById(R.id.fl_turnOilPos);
		fl_brakeFluidWater = (FrameLayout) v.findViewById(R.id.fl_brakeFluidWater);
		fl_oilPos = (FrameLayout) v.findViewById(R.id.fl_oilPos);
		fl_antifreezePoint.setOnClickListener(this);
		fl_antifreezePos.setOnClickListener(this);
		fl_batteryDegree.setOnClickListener(this);
		fl_batteryHealthy.setOnClickListener(this);
		fl_brakeFluidPos.setOnClickListener(this);
		fl_turnOilPos.setOnClickListener(this);
		fl_brakeFluidWater.setOnClickListener(this);
		fl_oilPos.setOnClickListener(this);
		// These lookups can come after setOnClickListener, because clicks are handled only once
		// onCreateView has returned and the view is shown.
		iv_antifreezePoint = (ImageView) v.findViewById(R.id.iv_antifreezePoint);
		iv_antifreezePos = (ImageView) v.findViewById(R.id.iv_antifreezePos);
		iv_batteryDegree = (ImageView) v.findViewById(R.id.iv_batteryDegree);
		iv_batteryHealthy = (ImageView) v.findViewById(R.id.iv_batteryHealthy);
		iv_brakeFluidPos = (ImageView) v.findViewById(R.id.iv_brakeFluidPos);
		iv_turnOilPos = (ImageView) v.findViewById(R.id.iv_turnOilPos);
		iv_brakeFluidWater = (ImageView) v.findViewById(R.id.iv_brakeFluidWater);
		iv_oilPos = (ImageView) v.findViewById(R.id.iv_oilPos);
		tv_antifreezePoint = (TextView) v.findViewById(R.id.tv_antifreezePoint);
		tv_antifreezePos = (TextView) v.findViewById(R.id.tv_antifreezePos);
		tv_batteryDegree = (TextView) v.findViewById(R.id.tv_batteryDegree);
		tv_batteryHealthy = (TextView) v.findViewById(R.id.tv_batteryHealthy);
		tv_brakeFluidPos = (TextView) v.findViewById(R.id.tv_brakeFluidPos);
		tv_turnOilPos = (TextView) v.findViewById(R.id.tv_turnOilPos);
		tv_brakeFluidWater = (TextView) v.findViewById(R.id.tv_brakeFluidWater);
		tv_oilPos = (TextView) v.findViewById(R.id.tv_oilPos);
	}

	@Override
	public void onClick(View v) {
		// The parameter v is the tapped row, and inside this method it hides the root view field
		// of the same name.
		switch (v.getId()) {
		case R.id.fl_antifreezePoint:
			// The popup opens at the bottom of the window that holds the text view, with no
			// offset.
			pw_antifreezePoint.showAtLocation(tv_antifreezePoint, Gravity.BOTTOM,
					0, 0);
			// On the first tap the wheel sits on index 0, and that entry "0" is saved at once, so
			// the item has a value even if the wheel is never turned.
			if (alert_antifreezePoint) {
				tv_antifreezePoint.setText(optionsiceItems.get(0));
				iv_antifreezePoint.setVisibility(View.INVISIBLE);
				alert_antifreezePoint = false;
				CacheManager.setCheckedValue("antifreezePoint",
						optionsiceItems.get(0));
				values.put("antifreezePoint", optionsiceItems.get(0));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
			break;
		case R.id.fl_antifreezePos:
			// confirm receives the chosen label: high, middle, low or missing. The row stores the
			// label itself, while the cache stores getStringtonumber of it under the same key.
			CommonFunction.ShowDialog(getActivity(), "防冻液位", new String[] {
					"高位", "中位", "低位", "缺失" },
					new CommonFunction.DialogItemClickListener() {
						@Override
						public void confirm(String result) {
							tv_antifreezePos.setText(result);
							iv_antifreezePos.setVisibility(View.INVISIBLE);
							CacheManager.setCheckedValue("antifreezePos",
									CommonFunction.getStringtonumber(
											"antifreezePos", result));
							values.put("antifreezePos", result);
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					});
			break;
		case R.id.fl_batteryDegree:
			pw_batteryDegree.showAtLocation(tv_batteryDegree, Gravity.BOTTOM, 0,
					0);
			// Same first-tap rule as the antifreeze point: the entry at index 0, "5", is saved and
			// shown as "5%".
			if (alert_batteryDegree) {
				tv_batteryDegree.setText(optionsfiftyItems.get(0) + "%");
				iv_batteryDegree.setVisibility(View.INVISIBLE);
				alert_batteryDegree = false;
				CacheManager.setCheckedValue("batteryDegree",
						optionsfiftyItems.get(0));
				values.put("batteryDegree", optionsfiftyItems.get(0));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
			break;
		case R.id.fl_batteryHealthy:
			pw_batteryHealthy
					.showAtLocation(tv_batteryHealthy, Gravity.BOTTOM, 0, 0);
			// Battery health follows the same first-tap rule, with its own flag, so opening one
			// battery popup does not fill the other.
			if (alert_batteryHealthy) {
				tv_batteryHealthy.setText(optionsfiftyItems.get(0) + "%");
				iv_batteryHealthy.setVisibility(View.INVISIBLE);
				alert_batteryHealthy = false;
				CacheManager.setCheckedValue("batteryHealthy",
						optionsfiftyItems.get(0));
				values.put("batteryHealthy", optionsfiftyItems.get(0));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
			break;

		case R.id.fl_brakeFluidPos:
			// Brake fluid level dialog, using the same four labels as the antifreeze level.
			CommonFunction.ShowDialog(getActivity(), "刹车液油位", new String[] { "高位",
					"中位", "低位", "缺失" }, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_brakeFluidPos.setText(result);
					iv_brakeFluidPos.setVisibility(View.INVISIBLE);
					CacheManager.setCheckedValue("brakeFluidPos",
							CommonFunction.getStringtonumber("brakeFluidPos", result));
					values.put("brakeFluidPos", result);
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			});
			break;
		case R.id.fl_turnOilPos:
			// Power steering fluid level dialog. Its label is stored in turnOilPos, while the
			// cache gets the converted value.
			CommonFunction.ShowDialog(getActivity(), "转向助力油位", new String[] {
					"高位", "中位", "低位", "缺失" }, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_turnOilPos.setText(result);
					iv_turnOilPos.setVisibility(View.INVISIBLE);
					CacheManager.setCheckedValue("turnOilPos", 
							CommonFunction.getStringtonumber("turnOilPos", result));
					values.put("turnOilPos", result);
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			});
			break;
		case R.id.fl_brakeFluidWater:
			// Brake fluid water content uses its own label set, normal, slight, severe and very
			// severe, and getStringtonumber is given the key brakeFluidWater together with one of
			// those labels.
			CommonFunction.ShowDialog(getActivity(), "刹车液含水量", new String[] {
					"正常", "轻微", "严重", "非常严重" }, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_brakeFluidWater.setText(result);
					iv_brakeFluidWater.setVisibility(View.INVISIBLE);
					CacheManager.setCheckedValue(
							"brakeFluidWater",
							CommonFunction.getStringtonumber("brakeFluidWater",result));
					values.put("brakeFluidWater", result);
					DataSupport.update(LitepalDate.class, values,
							ld_id.get(0).getId());
				}
			});
			break;
		case R.id.fl_oilPos:
			// Dipstick mark dialog, with the same four level labels. Like every dialog here it
			// writes through the shared values and ld_id.
			CommonFunction.ShowDialog(getActivity(), "机油尺标注", new String[] {
					"高位", "中位", "低位", "缺失" }, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_oilPos.setText(result);
					iv_oilPos.setVisibility(View.INVISIBLE);
					CacheManager.setCheckedValue("oilPos", CommonFunction
							.getStringtonumber("oilPos", result));
					values.put("oilPos", result);
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			});
			break;
		}
	}

	/**
	 * Builds 51 Hashtables, each holding one label under CommonFunction.FILENAME: "0", then "-1"
	 * down to "-50", the same sequence as optionsiceItems.
	 */
	private ArrayList<Hashtable<String, String>> geticeDate() {
		ArrayList<Hashtable<String, String>> listData = new ArrayList<Hashtable<String, String>>();
		for (int i = 0; i <= 50; i++) {
			Hashtable<String, String> hmItem = new Hashtable<String, String>();
			if (i == 0) {
				hmItem.put(CommonFunction.FILENAME, i + "");
			} else {
				hmItem.put(CommonFunction.FILENAME, "-" + i);
			}
			listData.add(hmItem);
		}
		return listData;
	}

	/**
	 * Builds labels "0" to "50" inclusive, 51 entries, each in its own Hashtable under
	 * CommonFunction.FILENAME.
	 */
	private ArrayList<Hashtable<String, String>> getzerotofifty() {
		ArrayList<Hashtable<String, String>> listData = new ArrayList<Hashtable<String, String>>();
		for (int i = 0; i <= 50; i++) {
			Hashtable<String, String> hmItem = new Hashtable<String, String>();
			hmItem.put(CommonFunction.FILENAME, i + "");
			listData.add(hmItem);
		}
		return listData;
	}

	/**
	 * Builds the same 20 labels as optionsfiftyItems, 5 to 100 in steps of 5, each in its own
	 * Hashtable under CommonFunction.FILENAME.
	 */
	private ArrayList<Hashtable<String, String>> getPercent() {
		ArrayList<Hashtable<String, String>> listData = new ArrayList<Hashtable<String, String>>();
		for (int i = 1; i <= 20; i++) {
			Hashtable<String, String> hmItem = new Hashtable<String, String>();
			hmItem.put(CommonFunction.FILENAME, i * 5 + "");
			listData.add(hmItem);
		}
		return listData;
	}

}
