/*
 * Shows one inspection form covering tyre pressures, tread depths, four wheel dates, brake and
 * tyre condition ratings, and four two-way choices. All of it is bound to the single LitepalDate
 * row whose ordr_id matches the order id held in CacheManager. onCreateView binds the views, then
 * copies the row into the widgets and the cache, then builds the date dialogs and wheel popups,
 * and finally attaches the radio listeners. Popup, date and rating edits set the text, hide the
 * matching attention icon, cache the value under a key named like the column, and update that row
 * by id; radio changes do only the last two steps. The shared ContentValues, ld_id and the alert_
 * flags carry state between these handlers.
 */
package com.telletec.comment.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telletec.activity.R;
import com.telletec.comment.base.BaseFragment;
import com.telletec.comment.entity.LitepalDate;
import com.telletec.comment.util.CacheManager;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.view.lib.OptionsPopupWindow;
import com.telletec.comment.view.lib.WheelOptions;
import com.telletec.comment.view.wheelselectweek.OnWheelScrollListener;
import com.telletec.comment.view.wheelselectweek.WheelView;
import com.telletec.comment.view.wheelselectweek.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FragmentCheckTwo  extends BaseFragment implements View.OnClickListener{
	/**
	 * Root view inflated in onCreateView. Every find helper below looks up children in it, so it
	 * must be assigned before any of them runs.
	 */
	private View v;
	// 监测按钮的view
	private FrameLayout fl_pressureFrontLeft,fl_pressureRearLeft,fl_pressureFrontRight,fl_pressureRearRight,fl_depthFrontLeft,fl_depthRearLeft,fl_depthFrontRight,fl_depthRearRight,fl_wheelFrontLeftDate,fl_wheelRearLeftDate,fl_wheelFrontRightDate,fl_wheelRearRightDate,fl_brakeFrontLeft,fl_brakeRearLeft,fl_brakeFrontRight,fl_brakeRearRight,fl_wheelAging,fl_wheelFace,fl_wheelSide,fl_wheelSpareAirConditioner;
	// 注意标识的view
	private ImageView iv_pressureFrontLeft,iv_pressureRearLeft,iv_pressureFrontRight,iv_pressureRearRight,iv_depthFrontLeft,iv_depthRearLeft,iv_depthFrontRight,iv_depthRearRight,iv_wheelFrontLeftDate,iv_wheelRearLeftDate,iv_wheelFrontRightDate,iv_wheelRearRightDate,iv_brakeFrontLeft,iv_brakeRearLeft,iv_brakeFrontRight,iv_brakeRearRight,iv_wheelAging,iv_wheelFace,iv_wheelSide,iv_wheelSpareAirConditioner;
	// TextVIew控件
	private TextView tv_pressureFrontLeft,tv_pressureRearLeft,tv_pressureFrontRight,tv_pressureRearRight,tv_depthFrontLeft,tv_depthRearLeft,tv_depthFrontRight,tv_depthRearRight,tv_wheelFrontLeftDate,tv_wheelRearLeftDate,tv_wheelFrontRightDate,tv_wheelRearRightDate,tv_brakeFrontLeft,tv_brakeRearLeft,tv_brakeFrontRight,tv_brakeRearRight,tv_wheelAging,tv_wheelFace,tv_wheelSide,tv_wheelSpareAirConditioner;
	// 下拉款
	private OptionsPopupWindow pw_pressureFrontLeft,pw_pressureRearLeft,pw_pressureFrontRight,pw_pressureRearRight,pw_depthFrontLeft,pw_depthRearLeft,pw_depthFrontRight,pw_depthRearRight,pw_wheelSpareAirConditioner;
	//本地数据库部分
	private List<LitepalDate> ld_id;
	/**
	 * Primary key of the loaded row. The save paths re-read ld_id.get(0).getId() instead, which
	 * yields the same id.
	 */
	private int temp_id;

	/**
	 * Full row read by id in initcachemanager. Only its getters are used, to seed the widgets and
	 * the cache; writes go through DataSupport.update with values, not through this object.
	 */
	private LitepalDate litepaldate;
	/**
	 * Four two-option groups. Each maps its two buttons to a fixed code string stored in the
	 * column of the same name (see initEvents and initcachemanager).
	 */
	private RadioGroup rg_brakeDisc,rg_wheelSpare,rg_fireExtinguisher,rg_warningSigns;
	/**
	 * brakeDisc buttons carry the codes 65 and 66; the other three groups carry 55 and 56, with
	 * warningSigns using buttons 1 and 2 for them.
	 */
	private RadioButton rb_brakeDisc65,rb_brakeDisc66,rb_wheelSpare55,rb_wheelSpare56,rb_fireExtinguisher55,rb_fireExtinguisher56,rb_warningSigns1,rb_warningSigns2;
	// 数据库
	private ContentValues values ;
	/**
	 * Four separate inflations of wheel_view, one per wheel date, so each dialog owns its own pair
	 * of wheels and its own Done button.
	 */
	private View startView, startView_second,startView_three,startView_four;
	// 开始日期选择的月份和日子
	private WheelView startMonthView, startDayView,startMonthView_second,startDayView_second,startMonthView_three,startDayView_three,startMonthView_four,startDayView_four;
	// 选择开始日期的完成按钮
	private Button startDone,startDone_second,startDone_three,startDone_four;

	/**
	 * Bottom-anchored dialogs holding the four picker views. They are built once in initViews and
	 * shown again on every tap of the matching date frame.
	 */
	private Dialog startDialog,startDialog_second,startDialog_three,startDialog_four;

	/**
	 * Raw arrays loaded from R.array.years and R.array.weeks; the first feeds every MonthAdapter
	 * and the second every DayAdapter.
	 */
	private String[] years, weeks;

	/**
	 * Fragment resources, read once in initViews to load the two arrays.
	 */
	private Resources res;

	/**
	 * Fixed-size list views over the two arrays. indexOf on them turns a stored text back into a
	 * wheel position in onClick.
	 */
	private List<String> yearList, weekList;

	/**
	 * One month adapter and one day adapter per dialog, all wrapping the same yearList and
	 * weekList, so position n shows the same text in all four dialogs.
	 */
	private MonthAdapter startMonthAdapter,startMonthAdapter_second,startMonthAdapter_three,startMonthAdapter_four;
	private DayAdapter startDayAdapter,startDayAdapter_second,startDayAdapter_three,startDayAdapter_four;

	/**
	 * Wheel positions per dialog. They are set from the stored text just before a dialog opens,
	 * replaced by the scroll listeners when a scroll ends, and read by the Done buttons.
	 */
	private int startMonthIndex,startMonthIndex_second,startMonthIndex_three,startMonthIndex_four;
	private int startDayIndex,startDayIndex_second,startDayIndex_three,startDayIndex_four;

	//选择的开始月份和日子
	private String startMonth ="2015";
	/**
	 * Selected texts per dialog: the startMonth values are looked up in yearList and the startDay
	 * values in weekList. They keep these defaults until initcachemanager or a Done button
	 * replaces them. The saved date text is startDay followed by startMonth without its first two
	 * characters.
	 */
	private String startDay ="08";
	private String startMonth_second ="2015";
	private String startDay_second ="08";
	private String startMonth_three ="2015";
	private String startDay_three ="08";
	private String startMonth_four ="2015";
	private String startDay_four ="08";
	// 弹窗选择器选项
	private ArrayList<String> optionsfourItems = new ArrayList<String>();
	/**
	 * Filled in initViews. optionsfourItems gets i/10F for i = 0..40, giving 41 entries from "0.0"
	 * to "4.0"; optionsfifteenItems gets i = 0..150, giving 151 entries from "0.0" to "15.0". Both
	 * lists hold the same text at every index from 0 to 40.
	 */
	private ArrayList<String> optionsfifteenItems = new ArrayList<String>();
	/**
	 * The text, frame and icon views are found first because initcachemanager writes into them;
	 * the radio buttons are looked up before it for the same reason. initcachemanager runs before
	 * initEvents, so its setChecked calls happen while no group listener is attached and trigger
	 * no write back. initViews then builds the dialogs and popups that onClick shows.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false; the fragment manager adds the returned view to the container
		// itself.
		v = inflater.inflate(R.layout.fragment_checktwo, container, false);
		initTextView();
		initframelayout();
		initimageview();
		rg_brakeDisc = (RadioGroup) v.findViewById(R.id.rg_brakeDisc);
		rg_wheelSpare = (RadioGroup) v.findViewById(R.id.rg_wheelSpare);
		rg_fireExtinguisher = (RadioGroup) v.findViewById(R.id.rg_fireExtinguisher);
		rg_warningSigns = (RadioGroup) v.findViewById(R.id.rg_warningSigns);
		rb_brakeDisc65 = (RadioButton) v.findViewById(R.id.rb_brakeDisc65);
		rb_brakeDisc66 = (RadioButton) v.findViewById(R.id.rb_brakeDisc66);
		rb_wheelSpare55 = (RadioButton) v.findViewById(R.id.rb_wheelSpare55);
		rb_wheelSpare56 = (RadioButton) v.findViewById(R.id.rb_wheelSpare56);
		rb_fireExtinguisher55 = (RadioButton)v.findViewById(R.id.rb_fireExtinguisher55);
		rb_fireExtinguisher56 = (RadioButton)v.findViewById(R.id.rb_fireExtinguisher56);
		rb_warningSigns1 = (RadioButton)v.findViewById(R.id.rb_warningSigns1);
		rb_warningSigns2 = (RadioButton)v.findViewById(R.id.rb_warningSigns2);
		initcachemanager();
		initViews();
		initEvents();
		return  v;
	}

	private void initcachemanager() {
		// Selects only the id column of LitepalDate rows whose ordr_id equals the cached order id.
		// The condition is built by concatenating that long into the where text.
		ld_id = DataSupport.select("id").where("ordr_id ="+ CacheManager.getLongValue("order_id",1L )).find(LitepalDate.class);
		// With no matching row nothing is loaded and values stays null. Every save path uses
		// values and ld_id.get(0), so those handlers depend on a row existing here.
		if(ld_id.size() >0){
			// When several rows share the order id, the first one returned is used.
			temp_id = ld_id.get(0).getId();

			// A single ContentValues lives for the whole fragment. Puts are never removed, so each
			// later update also rewrites every column that was put before it, with its last value.
			values = new ContentValues();

			// The whole row is re-read by id because the first query filled only the id.
			litepaldate = DataSupport.find(LitepalDate.class, temp_id);
			// A radio button is checked only when the stored text equals one of its group's two
			// codes. Null or any other text leaves both buttons unchecked and the cache key unset.
			if (litepaldate.getBrakeDisc() !=null) {
				if(litepaldate.getBrakeDisc().equals("65")){
					rb_brakeDisc65.setChecked(true);
					CacheManager.setCheckedValue("brakeDisc", "65");
				}else if(litepaldate.getBrakeDisc().equals("66")){
					rb_brakeDisc66.setChecked(true);
					CacheManager.setCheckedValue("brakeDisc", "66");
				}
			}
			if (litepaldate.getWheelSpare() !=null) {
				if (litepaldate.getWheelSpare().equals("55")) {
					rb_wheelSpare55.setChecked(true);
					CacheManager.setCheckedValue("wheelSpare", "55");

				}else if(litepaldate.getWheelSpare().equals("56")){
					rb_wheelSpare56.setChecked(true);
					CacheManager.setCheckedValue("wheelSpare", "56");
				}
			}
			if (litepaldate.getFireExtinguisher() !=null) {
				if (litepaldate.getFireExtinguisher().equals("55")) {
					rb_fireExtinguisher55.setChecked(true);
					CacheManager.setCheckedValue("fireExtinguisher", "55");
				}else if(litepaldate.getFireExtinguisher().equals("56")){
					rb_fireExtinguisher56.setChecked(true);
					CacheManager.setCheckedValue("fireExtinguisher", "56");
				}
			}
			if (litepaldate.getWarningSigns() !=null) {
				if (litepaldate.getWarningSigns().equals("55")) {
					rb_warningSigns1.setChecked(true);
					CacheManager.setCheckedValue("warningSigns", "55");
				}else if(litepaldate.getWarningSigns().equals("56")){
					rb_warningSigns2.setChecked(true);
					CacheManager.setCheckedValue("warningSigns", "56");
				}
			}

			// Dates are split back into the two wheel texts. Stored "0815" gives startDay "08" and
			// startMonth "20" + "15" = "2015", which onClick later finds in the lists.
			// substring(0, 2) needs at least two stored characters.
			if (litepaldate.getWheelFrontLeftDate() !=null) {
				tv_wheelFrontLeftDate.setText(litepaldate.getWheelFrontLeftDate());
				CacheManager.setCheckedValue("wheelFrontLeftDate", litepaldate.getWheelFrontLeftDate());
				startDay = litepaldate.getWheelFrontLeftDate().substring(0, 2);
				startMonth = "20" + litepaldate.getWheelFrontLeftDate().substring(2);
				iv_wheelFrontLeftDate.setVisibility(View.INVISIBLE);
			}
			// The other three wheels use the same split, each into its own startDay/startMonth
			// pair, so every dialog reopens on its own saved date.
			if(litepaldate.getWheelRearLeftDate() !=null){
				tv_wheelRearLeftDate.setText(litepaldate.getWheelRearLeftDate());
				CacheManager.setCheckedValue("wheelRearLeftDate", litepaldate.getWheelRearLeftDate());
				startDay_second = litepaldate.getWheelRearLeftDate().substring(0, 2);
				startMonth_second = "20" + litepaldate.getWheelRearLeftDate().substring(2);
				iv_wheelRearLeftDate.setVisibility(View.INVISIBLE);

			}
			if(litepaldate.getWheelFrontRightDate() !=null){
				tv_wheelFrontRightDate.setText(litepaldate.getWheelFrontRightDate());
				CacheManager.setCheckedValue("wheelFrontRightDate", litepaldate.getWheelFrontRightDate());
				startDay_three = litepaldate.getWheelFrontRightDate().substring(0, 2);
				startMonth_three = "20" + litepaldate.getWheelFrontRightDate().substring(2);
				iv_wheelFrontRightDate.setVisibility(View.INVISIBLE);
			}
			if (litepaldate.getWheelRearRightDate() !=null) {
				tv_wheelRearRightDate.setText(litepaldate.getWheelRearRightDate());
				CacheManager.setCheckedValue("wheelRearRightDate", litepaldate.getWheelRearRightDate());
				startDay_four = litepaldate.getWheelRearRightDate().substring(0, 2);
				startMonth_four = "20" + litepaldate.getWheelRearRightDate().substring(2);
				iv_wheelRearRightDate.setVisibility(View.INVISIBLE);
			}


			// For fields edited through a wheel popup, a stored value also clears the field's
			// alert_ flag. That stops the first tap in onClick from overwriting the loaded value
			// with option 0.
			if(litepaldate.getPressureRearLeft() !=null) {
				tv_pressureRearLeft.setText(litepaldate.getPressureRearLeft());
				iv_pressureRearLeft.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("pressureRearLeft", litepaldate.getPressureRearLeft());
				// The flag fields were initialised to true at construction, before onCreateView,
				// so this assignment is the one that holds.
				alert_pressureRearLeft = false;
			}
			if (litepaldate.getPressureFrontLeft() !=null) {
				tv_pressureFrontLeft.setText(litepaldate.getPressureFrontLeft());
				iv_pressureFrontLeft.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("pressureFrontLeft", litepaldate.getPressureFrontLeft());
				alert_pressureFrontLeft = false;
			}
			if (litepaldate.getPressureFrontRight() !=null) {
				tv_pressureFrontRight.setText(litepaldate.getPressureFrontRight());
				iv_pressureFrontRight.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("pressureFrontRight", litepaldate.getPressureFrontRight());
				alert_pressureFrontRight = false;
			}
			if (litepaldate.getPressureRearRight() !=null) {
				tv_pressureRearRight.setText(litepaldate.getPressureRearRight());
				iv_pressureRearRight.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("pressureRearRight", litepaldate.getPressureRearRight());
				alert_pressureRearRight = false;
			}
			if ( litepaldate.getDepthFrontLeft() !=null) {
				tv_depthFrontLeft.setText(litepaldate.getDepthFrontLeft());
				iv_depthFrontLeft.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("depthFrontLeft", litepaldate.getDepthFrontLeft());
				alert_depthFrontLeft = false;
			}
			if ( litepaldate.getDepthRearLeft() !=null) {
				tv_depthRearLeft.setText(litepaldate.getDepthRearLeft());
				iv_depthRearLeft.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("depthRearLeft", litepaldate.getDepthRearLeft());
				alert_depthRearLeft = false;
			}
			if ( litepaldate.getDepthFrontRight() !=null) {
				tv_depthFrontRight.setText(litepaldate.getDepthFrontRight());
				iv_depthFrontRight.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("depthFrontRight", litepaldate.getDepthFrontRight());
				alert_depthFrontRight = false;
			}
			if ( litepaldate.getDepthRearRight() !=null) {
				tv_depthRearRight.setText(litepaldate.getDepthRearRight());
				iv_depthRearRight.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("depthRearRight", litepaldate.getDepthRearRight());
				alert_depthRearRight = false;
			}
			if(litepaldate.getWheelSpareAirConditioner() !=null){
				tv_wheelSpareAirConditioner.setText(litepaldate.getWheelSpareAirConditioner());
				iv_wheelSpareAirConditioner.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("wheelSpareAirConditioner", litepaldate.getWheelSpareAirConditioner());
				alert_wheelSpareAirConditioner = false;

			}
			// Rating fields show and store the raw chosen text, but cache it after
			// CommonFunction.getStringtonumber, keyed by the field name. They have no alert_ flag
			// because their dialog saves nothing until confirm.
			if (litepaldate.getBrakeFrontLeft() !=null) {
				tv_brakeFrontLeft.setText(litepaldate.getBrakeFrontLeft());
				iv_brakeFrontLeft.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("brakeFrontLeft", CommonFunction.getStringtonumber("brakeFrontLeft",litepaldate.getBrakeFrontLeft()));

			}
			if (litepaldate.getBrakeRearLeft() !=null) {
				tv_brakeRearLeft.setText(litepaldate.getBrakeRearLeft());
				iv_brakeRearLeft.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("brakeRearLeft",CommonFunction.getStringtonumber("brakeRearLeft",litepaldate.getBrakeRearLeft()));

			}
			if(litepaldate.getBrakeFrontRight() !=null){
				tv_brakeFrontRight.setText(litepaldate.getBrakeFrontRight());
				iv_brakeFrontRight.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("brakeFrontRight",CommonFunction.getStringtonumber("brakeFrontRight",litepaldate.getBrakeFrontRight()));
			}
			if (litepaldate.getWheelAging() !=null) {
				tv_wheelAging.setText(litepaldate.getWheelAging());
				iv_wheelAging.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("wheelAging", CommonFunction.getStringtonumber("wheelAging",litepaldate.getWheelAging()));
			}
			if(litepaldate.getWheelFace() !=null){
				tv_wheelFace.setText(litepaldate.getWheelFace());
				iv_wheelFace.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("wheelFace", CommonFunction.getStringtonumber("wheelFace",litepaldate.getWheelFace()));
			}
			if (litepaldate.getWheelSide() !=null) {
				tv_wheelSide.setText(litepaldate.getWheelSide());
				iv_wheelSide.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("wheelSide", CommonFunction.getStringtonumber("wheelSide",litepaldate.getWheelSide()));
			}
			if(litepaldate.getBrakeRearRight() !=null){
				tv_brakeRearRight.setText(litepaldate.getBrakeRearRight());
				iv_brakeRearRight.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("brakeRearRight", CommonFunction.getStringtonumber("brakeRearRight",litepaldate.getBrakeRearRight()));

			}
		}
	}

	//实例化imageview
	private void initimageview() {
		// Attention icons, one per frame. A handler makes the icon INVISIBLE, keeping its space,
		// once its field has a value, and nothing in this class makes an icon visible again.
		iv_pressureFrontLeft = (ImageView) v.findViewById(R.id.iv_pressureFrontLeft);
		iv_pressureRearLeft = (ImageView) v.findViewById(R.id.iv_pressureRearLeft);
		iv_pressureFrontRight = (ImageView) v.findViewById(R.id.iv_pressureFrontRight);
		iv_pressureRearRight = (ImageView) v.findViewById(R.id.iv_pressureRearRight);
		iv_depthFrontLeft = (ImageView) v.findViewById(R.id.iv_depthFrontLeft);
		iv_depthRearLeft = (ImageView) v.findViewById(R.id.iv_depthRearLeft);
		iv_depthFrontRight = (ImageView) v.findViewById(R.id.iv_depthFrontRight);
		iv_depthRearRight = (ImageView) v.findViewById(R.id.iv_depthRearRight);
		iv_wheelFrontLeftDate = (ImageView) v.findViewById(R.id.iv_wheelFrontLeftDate);
		iv_wheelRearLeftDate = (ImageView) v.findViewById(R.id.iv_wheelRearLeftDate);
		iv_wheelFrontRightDate = (ImageView) v.findViewById(R.id.iv_wheelFrontRightDate);
		iv_wheelRearRightDate = (ImageView) v.findViewById(R.id.iv_wheelRearRightDate);
		iv_brakeFrontLeft = (ImageView) v.findViewById(R.id.iv_brakeFrontLeft);
		iv_brakeRearLeft = (ImageView) v.findViewById(R.id.iv_brakeRearLeft);
		iv_brakeFrontRight = (ImageView) v.findViewById(R.id.iv_brakeFrontRight);
		iv_brakeRearRight = (ImageView) v.findViewById(R.id.iv_brakeRearRight);
		iv_wheelAging = (ImageView) v.findViewById(R.id.iv_wheelAging);
		iv_wheelFace = (ImageView) v.findViewById(R.id.iv_wheelFace);
		iv_wheelSide = (ImageView) v.findViewById(R.id.iv_wheelSide);
		iv_wheelSpareAirConditioner = (ImageView) v.findViewById(R.id.iv_wheelSpareAirConditioner);
	}

	//实例化framelayout
	private void initframelayout() {
		// Each frame is the tap target of one field. All of them route to this fragment's onClick,
		// which tells them apart by view id.
		fl_pressureFrontLeft = (FrameLayout) v.findViewById(R.id.fl_pressureFrontLeft);
		fl_pressureRearLeft = (FrameLayout) v.findViewById(R.id.fl_pressureRearLeft);
		fl_pressureFrontRight = (FrameLayout) v.findViewById(R.id.fl_pressureFrontRight);
		fl_pressureRearRight = (FrameLayout) v.findViewById(R.id.fl_pressureRearRight);
		fl_depthFrontLeft = (FrameLayout) v.findViewById(R.id.fl_depthFrontLeft);
		fl_depthRearLeft = (FrameLayout) v.findViewById(R.id.fl_depthRearLeft);
		fl_depthFrontRight = (FrameLayout) v.findViewById(R.id.fl_depthFrontRight);
		fl_depthRearRight = (FrameLayout) v.findViewById(R.id.fl_depthRearRight);
		fl_wheelFrontLeftDate = (FrameLayout) v.findViewById(R.id.fl_wheelFrontLeftDate);
		fl_wheelRearLeftDate = (FrameLayout) v.findViewById(R.id.fl_wheelRearLeftDate);
		fl_wheelFrontRightDate = (FrameLayout) v.findViewById(R.id.fl_wheelFrontRightDate);
		fl_wheelRearRightDate = (FrameLayout) v.findViewById(R.id.fl_wheelRearRightDate);
		fl_brakeFrontLeft = (FrameLayout) v.findViewById(R.id.fl_brakeFrontLeft);
		fl_brakeRearLeft = (FrameLayout) v.findViewById(R.id.fl_brakeRearLeft);
		fl_brakeFrontRight = (FrameLayout) v.findViewById(R.id.fl_brakeFrontRight);
		fl_brakeRearRight = (FrameLayout) v.findViewById(R.id.fl_brakeRearRight);
		fl_wheelAging = (FrameLayout) v.findViewById(R.id.fl_wheelAging);
		fl_wheelFace = (FrameLayout) v.findViewById(R.id.fl_wheelFace);
		fl_wheelSide = (FrameLayout) v.findViewById(R.id.fl_wheelSide);
		fl_wheelSpareAirConditioner = (FrameLayout) v.findViewById(R.id.fl_wheelSpareAirConditioner);
		fl_pressureFrontLeft.setOnClickListener(this);
		fl_pressureRearLeft.setOnClickListener(this);
		fl_pressureFrontRight.setOnClickListener(this);
		fl_pressureRearRight.setOnClickListener(this);
		fl_depthFrontLeft.setOnClickListener(this);
		fl_depthRearLeft.setOnClickListener(this);
		fl_depthFrontRight.setOnClickListener(this);
		fl_depthRearRight.setOnClickListener(this);
		fl_wheelFrontLeftDate.setOnClickListener(this);
		fl_wheelRearLeftDate.setOnClickListener(this);
		fl_wheelFrontRightDate.setOnClickListener(this);
		fl_wheelRearRightDate.setOnClickListener(this);
		fl_brakeFrontLeft.setOnClickListener(this);
		fl_brakeRearLeft.setOnClickListener(this);
		fl_brakeFrontRight.setOnClickListener(this);
		fl_brakeRearRight.setOnClickListener(this);
		fl_wheelAging.setOnClickListener(this);
		fl_wheelFace.setOnClickListener(this);
		fl_wheelSide.setOnClickListener(this);
		fl_wheelSpareAirConditioner.setOnClickListener(this);
	}

//实例化textview
	private void initTextView() {
		// Text views showing each field's current value. initcachemanager fills them from the row,
		// and the handlers overwrite them on every change.
		tv_pressureFrontLeft = (TextView) v.findViewById(R.id.tv_pressureFrontLeft);
		tv_pressureRearLeft = (TextView) v.findViewById(R.id.tv_pressureRearLeft);
		tv_pressureFrontRight = (TextView) v.findViewById(R.id.tv_pressureFrontRight);
		tv_pressureRearRight = (TextView) v.findViewById(R.id.tv_pressureRearRight);
		tv_depthFrontLeft = (TextView) v.findViewById(R.id.tv_depthFrontLeft);
		tv_depthRearLeft = (TextView) v.findViewById(R.id.tv_depthRearLeft);
		tv_depthFrontRight = (TextView) v.findViewById(R.id.tv_depthFrontRight);
		tv_depthRearRight = (TextView) v.findViewById(R.id.tv_depthRearRight);
		tv_wheelFrontLeftDate = (TextView) v.findViewById(R.id.tv_wheelFrontLeftDate);
		tv_wheelRearLeftDate = (TextView) v.findViewById(R.id.tv_wheelRearLeftDate);
		tv_wheelFrontRightDate = (TextView) v.findViewById(R.id.tv_wheelFrontRightDate);
		tv_wheelRearRightDate = (TextView) v.findViewById(R.id.tv_wheelRearRightDate);
		tv_brakeFrontLeft = (TextView) v.findViewById(R.id.tv_brakeFrontLeft);
		tv_brakeRearLeft = (TextView) v.findViewById(R.id.tv_brakeRearLeft);
		tv_brakeFrontRight = (TextView) v.findViewById(R.id.tv_brakeFrontRight);
		tv_brakeRearRight = (TextView) v.findViewById(R.id.tv_brakeRearRight);
		tv_wheelAging = (TextView) v.findViewById(R.id.tv_wheelAging);
		tv_wheelFace = (TextView) v.findViewById(R.id.tv_wheelFace);
		tv_wheelSide = (TextView) v.findViewById(R.id.tv_wheelSide);
		tv_wheelSpareAirConditioner = (TextView) v.findViewById(R.id.tv_wheelSpareAirConditioner);
	}

	//弹窗状态
	boolean alert_pressureFrontLeft = true;
	/**
	 * True until the field has a value, either loaded in initcachemanager or given on the first
	 * tap in onClick. While it is true, tapping the field also stores the first option. Only the
	 * nine wheel-popup fields have such a flag.
	 */
	boolean alert_pressureRearLeft =true;
	boolean alert_pressureFrontRight=true;
	boolean alert_pressureRearRight=true;
	boolean alert_depthFrontLeft=true;
	boolean alert_depthFrontRight=true;
	boolean alert_depthRearLeft=true;
	boolean alert_depthRearRight=true;
	boolean alert_wheelSpareAirConditioner = true;
	/**
	 * The parameter v is the tapped view and shadows the root view field. Wheel fields show their
	 * popup and, on a first tap without a value, save option 0 at once. Date fields position their
	 * wheels and show their dialog. Rating fields open a list dialog whose confirm callback does
	 * the saving.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_pressureFrontLeft:
			// showAtLocation returns without waiting for a choice, so the first-tap save below
			// records "0.0" even if the popup is closed without scrolling. Later scrolls are saved
			// by the popup listener built in initViews.
			pw_pressureFrontLeft.showAtLocation(tv_pressureFrontLeft, Gravity.BOTTOM, 0, 0);			
			if (alert_pressureFrontLeft) {
				tv_pressureFrontLeft.setText(optionsfourItems.get(0));
				iv_pressureFrontLeft.setVisibility(View.INVISIBLE);
				alert_pressureFrontLeft = false;
				// The cache key and the column both receive the same text as the view, "0.0" here.
				CacheManager.setCheckedValue("pressureFrontLeft",optionsfourItems.get(0));
				//更新数据库
				values.put("pressureFrontLeft", (optionsfourItems.get(0)));
				// Updates the row with every key put into values so far, not only
				// pressureFrontLeft.
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}		
			break;
		case R.id.fl_pressureRearLeft:
			pw_pressureRearLeft.showAtLocation(tv_pressureRearLeft, Gravity.BOTTOM, 0, 0);			
			// The rear-left, front-right and rear-right pressure cases below repeat this flow with
			// their own popup, views and flag.
			if (alert_pressureRearLeft) {
				tv_pressureRearLeft.setText(optionsfourItems.get(0));
				iv_pressureRearLeft.setVisibility(View.INVISIBLE);
				alert_pressureRearLeft = false;
				//缓存部分
				CacheManager.setCheckedValue("pressureRearLeft",optionsfourItems.get(0));
				values.put("pressureRearLeft", (optionsfourItems.get(0)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}		
			break;
		case R.id.fl_pressureFrontRight:
			pw_pressureFrontRight.showAtLocation(tv_pressureFrontRight, Gravity.BOTTOM, 0, 0);			
			if (alert_pressureFrontRight) {
				tv_pressureFrontRight.setText(optionsfourItems.get(0));
				iv_pressureFrontRight.setVisibility(View.INVISIBLE);
				alert_pressureFrontRight = false;
				//缓存部分
				CacheManager.setCheckedValue("pressureFrontRight",optionsfourItems.get(0));
				values.put("pressureFrontRight", (optionsfourItems.get(0)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}		
			break;
		case R.id.fl_pressureRearRight:
			pw_pressureRearRight.showAtLocation(tv_pressureRearRight, Gravity.BOTTOM, 0, 0);			
			if (alert_pressureRearRight) {
				tv_pressureRearRight.setText(optionsfourItems.get(0));
				iv_pressureRearRight.setVisibility(View.INVISIBLE);
				alert_pressureRearRight = false;
				//缓存部分
				CacheManager.setCheckedValue("pressureRearRight",optionsfourItems.get(0));
				values.put("pressureRearRight", (optionsfourItems.get(0)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}		
			break;
		// The depth fields draw from the 151-entry list, but the first-tap value is the same
		// "0.0".
		case R.id.fl_depthFrontLeft:
			pw_depthFrontLeft.showAtLocation(tv_depthFrontLeft, Gravity.BOTTOM, 0, 0);			
			if (alert_depthFrontLeft) {
				tv_depthFrontLeft.setText(optionsfifteenItems.get(0));
				iv_depthFrontLeft.setVisibility(View.INVISIBLE);
				alert_depthFrontLeft = false;
				//缓存部分
				CacheManager.setCheckedValue("depthFrontLeft",optionsfifteenItems.get(0));
				values.put("depthFrontLeft", (optionsfifteenItems.get(0)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}		
			break;
		case R.id.fl_depthRearLeft:
			pw_depthRearLeft.showAtLocation(tv_depthRearLeft, Gravity.BOTTOM, 0, 0);			
			if (alert_depthRearLeft) {
				tv_depthRearLeft.setText(optionsfifteenItems.get(0));
				iv_depthRearLeft.setVisibility(View.INVISIBLE);
				alert_depthRearLeft = false;
				//缓存部分
				CacheManager.setCheckedValue("depthRearLeft",optionsfifteenItems.get(0));
				values.put("depthRearLeft", (optionsfifteenItems.get(0)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}		
			break;
		case R.id.fl_depthFrontRight:
			pw_depthFrontRight.showAtLocation(tv_depthFrontRight, Gravity.BOTTOM, 0, 0);			
			if (alert_depthFrontRight) {
				tv_depthFrontRight.setText(optionsfifteenItems.get(0));
				iv_depthFrontRight.setVisibility(View.INVISIBLE);
				alert_depthFrontRight = false;
				//缓存部分
				CacheManager.setCheckedValue("depthFrontRight",optionsfifteenItems.get(0));
				values.put("depthFrontRight", (optionsfifteenItems.get(0)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}		
			break;
		case R.id.fl_depthRearRight:
			pw_depthRearRight.showAtLocation(tv_depthRearRight, Gravity.BOTTOM, 0, 0);			
			if (alert_depthRearRight) {
				tv_depthRearRight.setText(optionsfifteenItems.get(0));
				iv_depthRearRight.setVisibility(View.INVISIBLE);
				alert_depthRearRight = false;
				//缓存部分
				CacheManager.setCheckedValue("depthRearRight",optionsfifteenItems.get(0));
				values.put("depthRearRight", (optionsfifteenItems.get(0)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}		
			break;
		case R.id.fl_wheelFrontLeftDate:
			// Maps the stored year text to a wheel position: "2015" at index k of yearList gives
			// startMonthIndex k. A text not in the list returns -1 and falls back to the first
			// item below.
			startMonthIndex = yearList.indexOf(startMonth);
			startDayIndex = weekList.indexOf(startDay);
			
			if (startMonthIndex == -1) {
				startMonthIndex = 0;
			}
			if (startDayIndex == -1) {
				startDayIndex = 0;
			}
			
			// The wheels and the index fields are set together. The Done button reads the fields,
			// which the scroll listeners change only after a scroll, so a Done pressed without
			// scrolling saves exactly the date shown here.
			startMonthView.setCurrentItem(startMonthIndex);
			startDayView.setCurrentItem(startDayIndex);
	       
			// The same Dialog instance is reused on every tap, so a wheel left mid-way on a
			// previous open is reset by the two setCurrentItem calls above.
			startDialog.show();
			break;
			// The rear-left, front-right and rear-right dates repeat the same lookup with their
			// own index fields, wheels and dialog.
			case  R.id.fl_wheelRearLeftDate:
				startMonthIndex_second = yearList.indexOf(startMonth_second);
				startDayIndex_second = weekList.indexOf(startDay_second);

				if (startMonthIndex_second == -1) {
					startMonthIndex_second = 0;
				}
				if (startDayIndex_second == -1) {
					startDayIndex_second = 0;
				}

				startMonthView_second.setCurrentItem(startMonthIndex_second);
				startDayView_second.setCurrentItem(startDayIndex_second);

				startDialog_second.show();
				break;
			case  R.id.fl_wheelFrontRightDate:
				startMonthIndex_three = yearList.indexOf(startMonth_three);
				startDayIndex_three = weekList.indexOf(startDay_three);

				if (startMonthIndex_three == -1) {
					startMonthIndex_three = 0;
				}
				if (startDayIndex_three == -1) {
					startDayIndex_three = 0;
				}
				startMonthView_three.setCurrentItem(startMonthIndex_three);
				startDayView_three.setCurrentItem(startDayIndex_three);

				startDialog_three.show();
				break;
			case  R.id.fl_wheelRearRightDate:
				startMonthIndex_four = yearList.indexOf(startMonth_four);
				startDayIndex_four = weekList.indexOf(startDay_four);

				if (startMonthIndex_four == -1) {
					startMonthIndex_four = 0;
				}
				if (startDayIndex_four == -1) {
					startDayIndex_four = 0;
				}

				startMonthView_four.setCurrentItem(startMonthIndex_four);
				startDayView_four.setCurrentItem(startDayIndex_four);

				startDialog_four.show();
				break;
		case R.id.fl_brakeFrontLeft:
			// The four brake entries and the three tyre ratings share one pattern.
			// CommonFunction.ShowDialog gets a title and four level strings, and confirm receives
			// the chosen string, which becomes the text and the column value. Nothing is saved
			// unless confirm runs.
			CommonFunction.ShowDialog(getActivity(), "左前轮制动片状态", new String[]{"正常", "轻微", "严重", "非常严重"}, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_brakeFrontLeft.setText(result);
					iv_brakeFrontLeft.setVisibility(View.INVISIBLE);
					// The cache gets the getStringtonumber form of the choice, while the column
					// two lines down gets the raw text.
					CacheManager.setCheckedValue("brakeFrontLeft",CommonFunction.getStringtonumber("brakeFrontLeft",result));
					values.put("brakeFrontLeft", (result));
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			});
			break;
		case R.id.fl_brakeRearLeft:
			CommonFunction.ShowDialog(getActivity(), "左后轮制动片状态", new String[]{"正常", "轻微", "严重", "非常严重"}, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_brakeRearLeft.setText(result);
					iv_brakeRearLeft.setVisibility(View.INVISIBLE);
					CacheManager.setCheckedValue("brakeRearLeft",CommonFunction.getStringtonumber("brakeRearLeft",result));
					values.put("brakeRearLeft", (result));
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			});
			break;
		case R.id.fl_brakeFrontRight:
			CommonFunction.ShowDialog(getActivity(), "右前轮制动片状态", new String[]{"正常", "轻微", "严重", "非常严重"}, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_brakeFrontRight.setText(result);
					iv_brakeFrontRight.setVisibility(View.INVISIBLE);
					CacheManager.setCheckedValue("brakeFrontRight",CommonFunction.getStringtonumber("brakeFrontRight",result));
					values.put("brakeFrontRight", (result));
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			});
			break;
		case R.id.fl_brakeRearRight:
			CommonFunction.ShowDialog(getActivity(), "右后轮制动片状态", new String[]{"正常", "轻微", "严重", "非常严重"}, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_brakeRearRight.setText(result);
					iv_brakeRearRight.setVisibility(View.INVISIBLE);
					CacheManager.setCheckedValue("brakeRearRight",CommonFunction.getStringtonumber("brakeRearRight",result));
					values.put("brakeRearRight", (result));
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			});
			break;
		case R.id.fl_wheelAging:
			CommonFunction.ShowDialog(getActivity(), "老化程度", new String[]{"正常", "轻微", "严重", "非常严重"}, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_wheelAging.setText(result);
					iv_wheelAging.setVisibility(View.INVISIBLE);
					CacheManager.setCheckedValue("wheelAging",CommonFunction.getStringtonumber("wheelAging",result));
					values.put("wheelAging", (result));
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			});
			break;
		case R.id.fl_wheelFace:
			CommonFunction.ShowDialog(getActivity(), "胎面", new String[]{"正常", "轻微", "严重", "非常严重"}, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_wheelFace.setText(result);
					iv_wheelFace.setVisibility(View.INVISIBLE);
					CacheManager.setCheckedValue("wheelFace",CommonFunction.getStringtonumber("wheelFace",result));
					values.put("wheelFace", (result));
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			});
			break;
		case R.id.fl_wheelSide:
			CommonFunction.ShowDialog(getActivity(), "胎侧", new String[]{"正常", "轻微", "严重", "非常严重"}, new CommonFunction.DialogItemClickListener() {
				@Override
				public void confirm(String result) {
					tv_wheelSide.setText(result);
					iv_wheelSide.setVisibility(View.INVISIBLE);
					CacheManager.setCheckedValue("wheelSide",CommonFunction.getStringtonumber("wheelSide",result));
					values.put("wheelSide", (result));
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			});
			break;
		case R.id.fl_wheelSpareAirConditioner:
			// The spare-wheel picker lists optionsfourItems. Index 0 holds "0.0" in both option
			// lists, so the text, the cache and the column receive the same value here.
			pw_wheelSpareAirConditioner.showAtLocation(tv_wheelSpareAirConditioner, Gravity.BOTTOM, 0, 0);			
			if (alert_wheelSpareAirConditioner) {
				tv_wheelSpareAirConditioner.setText(optionsfourItems.get(0));
				iv_wheelSpareAirConditioner.setVisibility(View.INVISIBLE);
				alert_wheelSpareAirConditioner = false;
				//缓存部分
				CacheManager.setCheckedValue("wheelSpareAirConditioner",optionsfifteenItems.get(0));
				values.put("wheelSpareAirConditioner", (optionsfifteenItems.get(0)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}		
			break;
		default:
			break;
		}
	}
	/**
	 * Builds the four date dialogs with their adapters and scroll listeners, then fills the option
	 * lists and creates the nine wheel popups. It runs after initcachemanager, so startMonth and
	 * startDay already hold any loaded dates when the dialogs first open.
	 */
	private void initViews() {
		// 日期选择器
		startView = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_view, null);

		
		// Inflated with no parent because the view is later handed to a Dialog through
		// setContentView.
		startView_second = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_view, null);

		
		startView_three = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_view, null);

		
		startView_four = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_view, null);


		
		// These wheels and this Done button come from startView, so they belong to the first
		// dialog, the front-left date.
		startMonthView = (WheelView) startView.findViewById(R.id.month);
		startDayView = (WheelView) startView.findViewById(R.id.day);
		startDone = (Button) startView.findViewById(R.id.done);
		startDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the adapters at the positions kept in the index fields rather than from
				// the wheels. It then builds the saved text: day "08" and year "2015" give "08" +
				// "15" = "0815", written to the view, the cache and the wheelFrontLeftDate column.
				// The listener is registered before the adapters exist, but it only reads them
				// when pressed, by which time they are set.
				startDialog.dismiss();
				startMonth = (String) startMonthAdapter.getItemText(startMonthIndex);;
				startDay = (String) startDayAdapter.getItemText(startDayIndex);
				tv_wheelFrontLeftDate.setText(startDay +  startMonth.substring(2));
				CacheManager.setCheckedValue("wheelFrontLeftDate", startDay +  startMonth.substring(2));
				values.put("wheelFrontLeftDate", (startDay +  startMonth.substring(2)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				iv_wheelFrontLeftDate.setVisibility(View.INVISIBLE);
			}
		});
		((TextView) startView.findViewById(R.id.whell_view_textview)).setText("左前车轮出厂日期：");
		startMonthView_second = (WheelView) startView_second.findViewById(R.id.month);
		startDayView_second = (WheelView) startView_second.findViewById(R.id.day);
		startDone_second = (Button) startView_second.findViewById(R.id.done);
		startDone_second.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same save as the first dialog, for the rear-left date, using the _second fields.
				startDialog_second.dismiss();
				startMonth_second = (String) startMonthAdapter_second.getItemText(startMonthIndex_second);;
				startDay_second = (String) startDayAdapter_second.getItemText(startDayIndex_second);
				tv_wheelRearLeftDate.setText(startDay_second + startMonth_second.substring(2));
				CacheManager.setCheckedValue("wheelRearLeftDate", startDay_second + startMonth_second.substring(2));
				values.put("wheelRearLeftDate", (startDay_second +  startMonth_second.substring(2)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				iv_wheelRearLeftDate.setVisibility(View.INVISIBLE);
			}
		});
		((TextView) startView_second.findViewById(R.id.whell_view_textview)).setText("左后车轮出厂日期：");
		startMonthView_three = (WheelView) startView_three.findViewById(R.id.month);
		startDayView_three = (WheelView) startView_three.findViewById(R.id.day);
		startDone_three = (Button) startView_three.findViewById(R.id.done);
		startDone_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same save for the front-right date, using the _three fields.
				startDialog_three.dismiss();
				startMonth_three = (String) startMonthAdapter_three.getItemText(startMonthIndex_three);;
				startDay_three = (String) startDayAdapter_three.getItemText(startDayIndex_three);
				tv_wheelFrontRightDate.setText(startDay_three + startMonth_three.substring(2));
				CacheManager.setCheckedValue("wheelFrontRightDate", startDay_three + startMonth_three.substring(2));
				values.put("wheelFrontRightDate", (startDay_three +  startMonth_three.substring(2)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				iv_wheelFrontRightDate.setVisibility(View.INVISIBLE);
			}
		});
		((TextView) startView_three.findViewById(R.id.whell_view_textview)).setText("右前车轮出厂日期：");
		startMonthView_four = (WheelView) startView_four.findViewById(R.id.month);
		startDayView_four = (WheelView) startView_four.findViewById(R.id.day);
		startDone_four = (Button) startView_four.findViewById(R.id.done);
		startDone_four.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same save for the rear-right date, using the _four fields.
				startDialog_four.dismiss();
				startMonth_four = (String) startMonthAdapter_four.getItemText(startMonthIndex_four);;
				startDay_four = (String) startDayAdapter_four.getItemText(startDayIndex_four);
				tv_wheelRearRightDate.setText(startDay_four + startMonth_four.substring(2));
				CacheManager.setCheckedValue("wheelRearRightDate", startDay_four + startMonth_four.substring(2));
				values.put("wheelRearRightDate", (startDay_four +  startMonth_four.substring(2)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				iv_wheelRearRightDate.setVisibility(View.INVISIBLE);
			}
		});
		((TextView) startView_four.findViewById(R.id.whell_view_textview)).setText("右后车轮出厂日期：");

		// getResources needs the fragment to be attached, which holds while onCreateView runs.
		res = this.getResources();

		years = res.getStringArray(R.array.years);
		weeks = res.getStringArray(R.array.weeks);
		// Arrays.asList wraps the arrays without copying. The resulting fixed-size lists are
		// shared by all eight adapters and by the indexOf lookups in onClick.
		yearList = Arrays.asList(years);
		weekList = Arrays.asList(weeks);

		startMonthAdapter = new MonthAdapter(getActivity(), yearList);
		startDayAdapter = new DayAdapter(getActivity(), weekList);

		startMonthAdapter_second = new MonthAdapter(getActivity(), yearList);
		startDayAdapter_second = new DayAdapter(getActivity(), weekList);

		startMonthAdapter_three = new MonthAdapter(getActivity(), yearList);
		startDayAdapter_three = new DayAdapter(getActivity(), weekList);

		startMonthAdapter_four = new MonthAdapter(getActivity(), yearList);
		startDayAdapter_four = new DayAdapter(getActivity(), weekList);

		// Each wheel gets its own adapter instance, although all of them read the same two lists.
		startMonthView.setViewAdapter(startMonthAdapter);
		startDayView.setViewAdapter(startDayAdapter);

		startMonthView_second.setViewAdapter(startMonthAdapter_second);
		startDayView_second.setViewAdapter(startDayAdapter_second);

		startMonthView_three.setViewAdapter(startMonthAdapter_three);
		startDayView_three.setViewAdapter(startDayAdapter_three);

		startMonthView_four.setViewAdapter(startMonthAdapter_four);
		startDayView_four.setViewAdapter(startDayAdapter_four);


		// requestWindowFeature must come before setContentView; Android rejects feature requests
		// once content has been added.
		startDialog = new Dialog(getActivity());
		startDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		startDialog.setContentView(startView);
		// The window is pinned to the bottom, spans the full width and takes the height of its
		// content, using the view_animation style.
		Window window = startDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.view_animation);
		
		// The scroll listeners record a position only when a scroll finishes; onScrollingStarted
		// is left empty. Without them Done would keep saving the position set in onClick.
		startMonthView.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				startMonthIndex = wheel.getCurrentItem();
			}
		});
		startDayView.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				startDayIndex = wheel.getCurrentItem();
			}
		});

		startDialog_second = new Dialog(getActivity());
		// The second, third and fourth dialogs repeat the same window setup and listener pair with
		// their own fields.
		startDialog_second.requestWindowFeature(Window.FEATURE_NO_TITLE);

		startDialog_second.setContentView(startView_second);
		Window window_second = startDialog_second.getWindow();
		window_second.setGravity(Gravity.BOTTOM);
		window_second.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window_second.setWindowAnimations(R.style.view_animation);

		startMonthView_second.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				startMonthIndex_second = wheel.getCurrentItem();
			}
		});
		startDayView_second.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				startDayIndex_second = wheel.getCurrentItem();
			}
		});

		startDialog_three = new Dialog(getActivity());
		startDialog_three.requestWindowFeature(Window.FEATURE_NO_TITLE);

		startDialog_three.setContentView(startView_three);
		Window window_three = startDialog_three.getWindow();
		window_three.setGravity(Gravity.BOTTOM);
		window_three.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window_three.setWindowAnimations(R.style.view_animation);

		startMonthView_three.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				startMonthIndex_three = wheel.getCurrentItem();
			}
		});
		startDayView_three.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				startDayIndex_three = wheel.getCurrentItem();
			}
		});

		startDialog_four = new Dialog(getActivity());
		startDialog_four.requestWindowFeature(Window.FEATURE_NO_TITLE);

		startDialog_four.setContentView(startView_four);
		Window window_four = startDialog_four.getWindow();
		window_four.setGravity(Gravity.BOTTOM);
		window_four.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window_four.setWindowAnimations(R.style.view_animation);

		startMonthView_four.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				startMonthIndex_four = wheel.getCurrentItem();
			}
		});
		startDayView_four.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				startDayIndex_four = wheel.getCurrentItem();
			}
		});
		// The lists are filled after the dialogs and before the popups that index them. i/10F
		// prints as the shortest float text, so i = 3 gives "0.3" and i = 40 gives "4.0".
		for (int i = 0; i <=40; i++) {
			optionsfourItems.add(i/10F+"");
		}
		for (int i = 0; i <=150; i++) {
			optionsfifteenItems.add(i/10F+"");
		}
		// Each popup listener saves the option at newValue from the same list passed to setPicker,
		// so newValue 12 in a pressure popup saves "1.2" to the text, the cache and the column.
		// setSelectOptions receives 0, the index of "0.0".
		pw_pressureFrontLeft = new OptionsPopupWindow(getActivity(), new WheelOptions.MyOnWheelChangedListener() {

			@Override
			public void onWheelChanged(com.telletec.comment.view.lib.WheelView wheel, int oldValue,
					int newValue) {	
				tv_pressureFrontLeft.setText(optionsfourItems.get(newValue));
				iv_pressureFrontLeft.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("pressureFrontLeft",optionsfourItems.get(newValue));
				values.put("pressureFrontLeft", (optionsfourItems.get(newValue)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
		});
		pw_pressureFrontLeft.setPicker(optionsfourItems,true);
		pw_pressureFrontLeft.setSelectOptions(0);
		pw_pressureRearLeft = new OptionsPopupWindow(getActivity(), new WheelOptions.MyOnWheelChangedListener() {

			@Override
			public void onWheelChanged(com.telletec.comment.view.lib.WheelView wheel, int oldValue,
									   int newValue) {
				tv_pressureRearLeft.setText(optionsfourItems.get(newValue));
				iv_pressureRearLeft.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("pressureRearLeft",optionsfourItems.get(newValue));
				values.put("pressureRearLeft", (optionsfourItems.get(newValue)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
		});
		pw_pressureRearLeft.setPicker(optionsfourItems,true);
		pw_pressureRearLeft.setSelectOptions(0);
		pw_pressureFrontRight = new OptionsPopupWindow(getActivity(), new WheelOptions.MyOnWheelChangedListener() {

			@Override
			public void onWheelChanged(com.telletec.comment.view.lib.WheelView wheel, int oldValue,
									   int newValue) {
				tv_pressureFrontRight.setText(optionsfourItems.get(newValue));
				iv_pressureFrontRight.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("pressureFrontRight",optionsfourItems.get(newValue));
				values.put("pressureFrontRight", (optionsfourItems.get(newValue)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
		});
		pw_pressureFrontRight.setPicker(optionsfourItems,true);
		pw_pressureFrontRight.setSelectOptions(0);
		pw_pressureRearRight = new OptionsPopupWindow(getActivity(), new WheelOptions.MyOnWheelChangedListener() {

			@Override
			public void onWheelChanged(com.telletec.comment.view.lib.WheelView wheel, int oldValue,
									   int newValue) {	
				tv_pressureRearRight.setText(optionsfourItems.get(newValue));
				iv_pressureRearRight.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("pressureRearRight",optionsfourItems.get(newValue));
				values.put("pressureRearRight", (optionsfourItems.get(newValue)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
		});
		pw_pressureRearRight.setPicker(optionsfourItems,true);
		pw_pressureRearRight.setSelectOptions(0);

		// The depth popups use the 151-entry list, so newValue 150 saves "15.0".
		pw_depthFrontLeft = new OptionsPopupWindow(getActivity(), new WheelOptions.MyOnWheelChangedListener() {

			@Override
			public void onWheelChanged(com.telletec.comment.view.lib.WheelView wheel, int oldValue,
					int newValue) {	
				tv_depthFrontLeft.setText(optionsfifteenItems.get(newValue));
				iv_depthFrontLeft.setVisibility(View.INVISIBLE);
                CacheManager.setCheckedValue("depthFrontLeft",optionsfifteenItems.get(newValue));
				values.put("depthFrontLeft", (optionsfifteenItems.get(newValue)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
		});
		pw_depthFrontLeft.setPicker(optionsfifteenItems,true);
		pw_depthFrontLeft.setSelectOptions(0);
		pw_depthRearLeft = new OptionsPopupWindow(getActivity(), new WheelOptions.MyOnWheelChangedListener() {

			@Override
			public void onWheelChanged(com.telletec.comment.view.lib.WheelView wheel, int oldValue,
									   int newValue) {
				tv_depthRearLeft.setText(optionsfifteenItems.get(newValue));
				iv_depthRearLeft.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("depthRearLeft",optionsfifteenItems.get(newValue));
				values.put("depthRearLeft", (optionsfifteenItems.get(newValue)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
		});
		pw_depthRearLeft.setPicker(optionsfifteenItems,true);
		pw_depthRearLeft.setSelectOptions(0);
		pw_depthFrontRight = new OptionsPopupWindow(getActivity(), new WheelOptions.MyOnWheelChangedListener() {

			@Override
			public void onWheelChanged(com.telletec.comment.view.lib.WheelView wheel, int oldValue,
									   int newValue) {
				tv_depthFrontRight.setText(optionsfifteenItems.get(newValue));
				iv_depthFrontRight.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("depthFrontRight",optionsfifteenItems.get(newValue));
				values.put("depthFrontRight", (optionsfifteenItems.get(newValue)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
		});
		pw_depthFrontRight.setPicker(optionsfifteenItems,true);
		pw_depthFrontRight.setSelectOptions(0);
		pw_depthRearRight = new OptionsPopupWindow(getActivity(), new WheelOptions.MyOnWheelChangedListener() {

			@Override
			public void onWheelChanged(com.telletec.comment.view.lib.WheelView wheel, int oldValue,
									   int newValue) {
				tv_depthRearRight.setText(optionsfifteenItems.get(newValue));
				iv_depthRearRight.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("depthRearRight",optionsfifteenItems.get(newValue));
				values.put("depthRearRight", (optionsfifteenItems.get(newValue)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
		});
		pw_depthRearRight.setPicker(optionsfifteenItems,true);
		pw_depthRearRight.setSelectOptions(0);
		//备用车轮气压
		pw_wheelSpareAirConditioner = new OptionsPopupWindow(getActivity(), new WheelOptions.MyOnWheelChangedListener() {

			@Override
			public void onWheelChanged(com.telletec.comment.view.lib.WheelView wheel, int oldValue,
					int newValue) {	
				tv_wheelSpareAirConditioner.setText(optionsfourItems.get(newValue));
				iv_wheelSpareAirConditioner.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("wheelSpareAirConditioner",optionsfourItems.get(newValue));
				// The column reads optionsfifteenItems at the same index. For the 0..40 range this
				// picker offers, that is the same text as optionsfourItems, so the view, the cache
				// and the column agree.
				values.put("wheelSpareAirConditioner", (optionsfifteenItems.get(newValue)));
				DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
			}
		});
		pw_wheelSpareAirConditioner.setPicker(optionsfourItems,true);
		pw_wheelSpareAirConditioner.setSelectOptions(0);
	}
	/**
	 * The four radio listeners are attached last, so only changes made after loading reach them.
	 * Each writes its code to the cache and to the column of the same name. A checkedId matching
	 * neither button, such as the -1 that RadioGroup reports after clearCheck, saves nothing.
	 */
	private void initEvents() {	
		rg_brakeDisc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rb_brakeDisc65.getId()) {
					CacheManager.setCheckedValue("brakeDisc", "65");
					// As elsewhere, this update also rewrites every other column already put into
					// the shared values.
					values.put("brakeDisc", "65");
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}else if (checkedId == rb_brakeDisc66.getId()) {
					CacheManager.setCheckedValue("brakeDisc", "66");
					values.put("brakeDisc", "66");
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			}    	
		});
		rg_wheelSpare.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rb_wheelSpare55.getId()) {
					CacheManager.setCheckedValue("wheelSpare", "55");
					values.put("wheelSpare", "55");
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}else if (checkedId == rb_wheelSpare56.getId()) {
					CacheManager.setCheckedValue("wheelSpare", "56");
					values.put("wheelSpare", "56");
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			}    	
		});
		rg_fireExtinguisher.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rb_fireExtinguisher55.getId()) {
					CacheManager.setCheckedValue("fireExtinguisher", "55");
					values.put("fireExtinguisher", "55");
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}else if (checkedId == rb_fireExtinguisher56.getId()) {
					CacheManager.setCheckedValue("fireExtinguisher", "56");
					values.put("fireExtinguisher", "56");
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			}    	
		});
		rg_warningSigns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// warningSigns uses buttons 1 and 2 but stores the same 55/56 codes as wheelSpare
				// and fireExtinguisher, matching what initcachemanager checks on load.
				if (checkedId == rb_warningSigns1.getId()) {
					CacheManager.setCheckedValue("warningSigns", "55");
					values.put("warningSigns", "55");
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}else if (checkedId == rb_warningSigns2.getId()) {
					CacheManager.setCheckedValue("warningSigns", "56");
					values.put("warningSigns", "56");
					DataSupport.update(LitepalDate.class, values, ld_id.get(0).getId());
				}
			}    	
		});
			
	}
	
	/**
	 * Wheel adapter over a list of strings. The item count is the list size, getItem gets a row
	 * from the base class and puts the entry into its textView, and getItemText returns the same
	 * entry for the Done buttons to read. The list is used as given, without a copy.
	 */
	private class MonthAdapter extends AbstractWheelTextAdapter {
		public List<String> list;

		/**
		 * Constructor
		 */
		protected MonthAdapter(Context context, List<String> list) {
			super(context, R.layout.wheel_view_layout, 0);
			this.list = list;

		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// The base class supplies the row view, either new from wheel_view_layout or the
			// cachedView passed in; only the text is replaced here.
			View view = super.getItem(index, cachedView, parent);
			TextView textCity = (TextView) view.findViewById(R.id.textView);
			// index must lie in 0..size-1, otherwise list.get throws.
			textCity.setText(list.get(index));
			return view;
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}


		@Override
		protected CharSequence getItemText(int index) {
			// The Done buttons cast this to String, which holds because the list contains only
			// strings.
			return list.get(index);
		}
	}

	/**
	 * Same behaviour as MonthAdapter; every dialog uses it to serve weekList on the day wheel.
	 */
	private class DayAdapter extends AbstractWheelTextAdapter {
		public List<String> list;

		/**
		 * Constructor
		 */
		protected DayAdapter(Context context, List<String> list) {
			super(context, R.layout.wheel_view_layout, 0);
			this.list = list;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			TextView textCity = (TextView) view.findViewById(R.id.textView);
			textCity.setText(list.get(index));
			return view;
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}


		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index);
		}
	}



	/**
	 * Builds 151 single-entry Hashtables, each mapping CommonFunction.FILENAME to the i/10F text
	 * from "0.0" through "15.0". They match optionsfifteenItems entry for entry.
	 */
	private ArrayList<Hashtable<String, String>> getzerotofifteen() {
		ArrayList<Hashtable<String, String>> listData = new ArrayList<Hashtable<String, String>>();
		for (int i = 0; i <=150; i++) {
			Hashtable<String, String> hmItem = new Hashtable<String, String>();
			hmItem.put(CommonFunction.FILENAME, i/10F+"");
			listData.add(hmItem);
		}
        return listData;
	}
	/**
	 * Same shape with i = 0..40, giving 41 maps from "0.0" to "4.0" that match optionsfourItems.
	 */
	private ArrayList<Hashtable<String, String>> getzerotofour() {
		ArrayList<Hashtable<String, String>> listData = new ArrayList<Hashtable<String, String>>();
		for (int i = 0; i <=40; i++) {
			Hashtable<String, String> hmItem = new Hashtable<String, String>();
			hmItem.put(CommonFunction.FILENAME, i/10F+"");
			listData.add(hmItem);
		}
        return listData;
	}
}
