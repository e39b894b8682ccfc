/*
 * Shows a lamp-and-wiper checklist for the current order and keeps it in step with a LitePal row
 * and with CacheManager. initlayout looks up the LitepalDate row whose ordr_id matches the cached
 * order_id. It copies that row's stored values into the radio groups and wiper labels, mirroring
 * each one into CacheManager. It then attaches listeners that write every later choice to both
 * CacheManager and that same row through one shared ContentValues. Restoring runs before the
 * listeners are attached, so loading saved choices does not write them back.
 */
package com.telletec.comment.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

import org.litepal.crud.DataSupport;

public class FragmentCheckOne extends BaseFragment {

	/**
	 * Root view inflated in onCreateView; initlayout finds every widget through it, so it must be
	 * assigned before initlayout runs.
	 */
	private View v;
	/**
	 * One group per lamp, each holding a "33" button and a "34" button; the checked button decides
	 * which of those two codes is cached and stored.
	 */
	private RadioGroup rg_lampBack, rg_lampBrake, rg_lampFar, rg_lampFog,
			rg_lampNear, rg_lampSmall, rg_lampTurn;
	private RadioButton rb_lampBack33, rb_lampBack34, rb_lampBrake33,
			rb_lampBrake34, rb_lampFar33, rb_lampFar34, rb_lampFog33,
			rb_lampFog34, rb_lampNear33, rb_lampNear34, rb_lampSmall33,
			rb_lampSmall34, rb_lampTurn33, rb_lampTurn34;
	private ImageView iv_frontWiper, iv_rearWiper;
	private TextView tv_frontWiper, tv_rearWiper;
	private FrameLayout fl_frontWiper, fl_rearWiper;
	/**
	 * Full row loaded by id when a match for the order exists; it is read only while restoring the
	 * screen.
	 */
	private LitepalDate litepaldate;
	/**
	 * Created only when a matching row exists and shared by all listeners. Keys are never removed,
	 * so each update writes every field changed so far, not just the one just picked.
	 */
	private ContentValues values;
	/**
	 * Ids of the rows matching the cached order; every listener updates the first entry.
	 */
	private List<LitepalDate> ld_id;
	/**
	 * Id of the first matching row, used to load litepaldate.
	 */
	private int temp_id;
	/**
	 * Set to true when a matching row was found and false otherwise.
	 */
	private Boolean is_temp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		v = inflater.inflate(R.layout.fragment_checkone, container, false);
		initlayout();
		return v;
	}

	/**
	 * Called once per view creation from onCreateView, after v is set.
	 */
	private void initlayout() {
		rg_lampBack = (RadioGroup) v.findViewById(R.id.rg_lampBack);
		rg_lampBrake = (RadioGroup) v.findViewById(R.id.rg_lampBrake);
		rg_lampFar = (RadioGroup) v.findViewById(R.id.rg_lampFar);
		rg_lampFog = (RadioGroup) v.findViewById(R.id.rg_lampFog);
		rg_lampNear = (RadioGroup) v.findViewById(R.id.rg_lampNear);
		rg_lampSmall = (RadioGroup) v.findViewById(R.id.rg_lampSmall);
		rg_lampTurn = (RadioGroup) v.findViewById(R.id.rg_lampTurn);

		rb_lampBack33 = (RadioButton) v.findViewById(R.id.rb_lampBack33);
		rb_lampBack34 = (RadioButton) v.findViewById(R.id.rb_lampBack34);
		rb_lampBrake33 = (RadioButton) v.findViewById(R.id.rb_lampBrake33);
		rb_lampBrake34 = (RadioButton) v.findViewById(R.id.rb_lampBrake34);
		rb_lampFar33 = (RadioButton) v.findViewById(R.id.rb_lampFar33);
		rb_lampFar34 = (RadioButton) v.findViewById(R.id.rb_lampFar34);
		rb_lampFog33 = (RadioButton) v.findViewById(R.id.rb_lampFog33);
		rb_lampFog34 = (RadioButton) v.findViewById(R.id.rb_lampFog34);
		rb_lampNear33 = (RadioButton) v.findViewById(R.id.rb_lampNear33);
		rb_lampNear34 = (RadioButton) v.findViewById(R.id.rb_lampNear34);
		rb_lampSmall33 = (RadioButton) v.findViewById(R.id.rb_lampSmall33);
		rb_lampSmall34 = (RadioButton) v.findViewById(R.id.rb_lampSmall34);
		rb_lampTurn33 = (RadioButton) v.findViewById(R.id.rb_lampTurn33);
		rb_lampTurn34 = (RadioButton) v.findViewById(R.id.rb_lampTurn34);

		fl_frontWiper = (FrameLayout) v.findViewById(R.id.fl_frontWiper);
		fl_rearWiper = (FrameLayout) v.findViewById(R.id.fl_rearWiper);
		iv_frontWiper = (ImageView) v.findViewById(R.id.iv_frontWiper);
		iv_rearWiper = (ImageView) v.findViewById(R.id.iv_rearWiper);
		tv_frontWiper = (TextView) v.findViewById(R.id.tv_frontWiper);
		tv_rearWiper = (TextView) v.findViewById(R.id.tv_rearWiper);

		// Only the id column is selected, so the full row is fetched separately with find below.
		// The order id comes from CacheManager with 1L passed as the fallback argument, and it is
		// concatenated into the where clause against the ordr_id column.
		ld_id = DataSupport
				.select("id")
				.where("ordr_id ="
						+ String.valueOf(CacheManager.getLongValue("order_id",
								1L))).find(LitepalDate.class);
		// With several matches only the first is used; with none, nothing is restored and values
		// stays unset.
		if (ld_id.size() > 0) {
			temp_id = ld_id.get(0).getId();
			is_temp = true;
			values = new ContentValues();
			litepaldate = DataSupport.find(LitepalDate.class, temp_id);
			// A lamp field is restored only when it is non-null and exactly "33" or "34"; any
			// other stored string leaves both buttons unchecked and that CacheManager key
			// untouched. For example, a stored lampBack of "34" checks rb_lampBack34 and caches
			// "34".
			if (litepaldate.getLampBack() != null) {
				if (litepaldate.getLampBack().equals("33")) {
					rb_lampBack33.setChecked(true);
					CacheManager.setCheckedValue("lampBack", "33");
				} else if (litepaldate.getLampBack().equals("34")) {
					rb_lampBack34.setChecked(true);
					CacheManager.setCheckedValue("lampBack", "34");
				}
			}
			if (litepaldate.getLampBrake() != null) {
				if (litepaldate.getLampBrake().equals("33")) {
					rb_lampBrake33.setChecked(true);
					CacheManager.setCheckedValue("lampBrake", "33");
				} else if (litepaldate.getLampBrake().equals("34")) {
					rb_lampBrake34.setChecked(true);
					CacheManager.setCheckedValue("lampBrake", "34");
				}
			}
			if (litepaldate.getLampFar() != null) {
				if (litepaldate.getLampFar().equals("33")) {
					rb_lampFar33.setChecked(true);
					CacheManager.setCheckedValue("lampFar", "33");
				} else if (litepaldate.getLampFar().equals("34")) {
					rb_lampFar34.setChecked(true);
					CacheManager.setCheckedValue("lampFar", "34");
				}
			}
			if (litepaldate.getLampFog() != null) {
				if (litepaldate.getLampFog().equals("33")) {
					rb_lampFog33.setChecked(true);
					CacheManager.setCheckedValue("lampFog", "33");
				} else if (litepaldate.getLampFog().equals("34")) {
					rb_lampFog34.setChecked(true);
					CacheManager.setCheckedValue("lampFog", "34");
				}
			}
			if (litepaldate.getLampNear() != null) {
				if (litepaldate.getLampNear().equals("33")) {
					rb_lampNear33.setChecked(true);
					CacheManager.setCheckedValue("lampNear", "33");
				} else if (litepaldate.getLampNear().equals("34")) {
					rb_lampNear34.setChecked(true);
					CacheManager.setCheckedValue("lampNear", "34");
				}
			}
			if (litepaldate.getLampSmall() != null) {
				if (litepaldate.getLampSmall().equals("33")) {
					rb_lampSmall33.setChecked(true);
					CacheManager.setCheckedValue("lampSmall", "33");
				} else if (litepaldate.getLampSmall().equals("34")) {
					rb_lampSmall34.setChecked(true);
					CacheManager.setCheckedValue("lampSmall", "34");
				}
			}
			if (litepaldate.getLampTurn() != null) {
				if (litepaldate.getLampTurn().equals("33")) {
					rb_lampTurn33.setChecked(true);
					CacheManager.setCheckedValue("lampTurn", "33");
				} else if (litepaldate.getLampTurn().equals("34")) {
					rb_lampTurn34.setChecked(true);
					CacheManager.setCheckedValue("lampTurn", "34");
				}
			}
			// Wiper fields hold the label picked in the dialog. The label is shown as text, the
			// placeholder icon is hidden, and CommonFunction.getStringtonumber turns the label
			// into the value cached under the same key.
			if (litepaldate.getFrontWiper() != null) {
				tv_frontWiper.setText(litepaldate.getFrontWiper());
				iv_frontWiper.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("frontWiper", CommonFunction
						.getStringtonumber("frontWiper",
								litepaldate.getFrontWiper()));
			}
			if (litepaldate.getRearWiper() != null) {
				tv_rearWiper.setText(litepaldate.getRearWiper());
				iv_rearWiper.setVisibility(View.INVISIBLE);
				CacheManager.setCheckedValue("rearWiper", CommonFunction
						.getStringtonumber("rearWiper",
								litepaldate.getRearWiper()));
			}
		} else {
			// Without a row nothing is restored, but the listeners below are still attached.
			is_temp = false;
		}

		// Caches the new code, adds it to the shared values and updates the first matching row by
		// id. A checkedId matching neither button, such as the -1 a group reports when its check
		// is cleared, does nothing.
		rg_lampBack
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_lampBack33.getId()) {
							CacheManager.setCheckedValue("lampBack", "33");
							values.put("lampBack", "33");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_lampBack34.getId()) {
							CacheManager.setCheckedValue("lampBack", "34");
							values.put("lampBack", "34");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});

		// Same pattern as the back lamp, writing the lampBrake key to cache and row.
		rg_lampBrake
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_lampBrake33.getId()) {
							CacheManager.setCheckedValue("lampBrake", "33");
							values.put("lampBrake", "33");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_lampBrake34.getId()) {
							CacheManager.setCheckedValue("lampBrake", "34");
							values.put("lampBrake", "34");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});

		// Same pattern, writing the lampFar key.
		rg_lampFar
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_lampFar33.getId()) {
							CacheManager.setCheckedValue("lampFar", "33");
							values.put("lampFar", "33");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_lampFar34.getId()) {
							CacheManager.setCheckedValue("lampFar", "34");
							values.put("lampFar", "34");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});

		// Same pattern, writing the lampFog key.
		rg_lampFog
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_lampFog33.getId()) {
							CacheManager.setCheckedValue("lampFog", "33");
							values.put("lampFog", "33");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_lampFog34.getId()) {
							CacheManager.setCheckedValue("lampFog", "34");
							values.put("lampFog", "34");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});

		// Same pattern, writing the lampNear key.
		rg_lampNear
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_lampNear33.getId()) {
							CacheManager.setCheckedValue("lampNear", "33");
							values.put("lampNear", "33");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_lampNear34.getId()) {
							CacheManager.setCheckedValue("lampNear", "34");
							values.put("lampNear", "34");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});

		// Same pattern, writing the lampSmall key.
		rg_lampSmall
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_lampSmall33.getId()) {
							CacheManager.setCheckedValue("lampSmall", "33");
							values.put("lampSmall", "33");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_lampSmall34.getId()) {
							CacheManager.setCheckedValue("lampSmall", "34");
							values.put("lampSmall", "34");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});
		// Same pattern, writing the lampTurn key.
		rg_lampTurn
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_lampTurn33.getId()) {
							CacheManager.setCheckedValue("lampTurn", "33");
							values.put("lampTurn", "33");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						} else if (checkedId == rb_lampTurn34.getId()) {
							CacheManager.setCheckedValue("lampTurn", "34");
							values.put("lampTurn", "34");
							DataSupport.update(LitepalDate.class, values,
									ld_id.get(0).getId());
						}
					}
				});
		// Tapping the front wiper row opens a chooser with four fixed labels. On confirm the label
		// is shown, the icon is hidden, the converted value is cached and the row is updated.
		fl_frontWiper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonFunction.ShowDialog(getActivity(), "前雨刷状态",
						new String[] { "正常", "轻微", "严重", "非常严重" },
						new CommonFunction.DialogItemClickListener() {

							@Override
							public void confirm(String result) {
								tv_frontWiper.setText(result);
								iv_frontWiper.setVisibility(View.INVISIBLE);
								CacheManager.setCheckedValue(
										"frontWiper",
										CommonFunction.getStringtonumber(
												"frontWiper", result));
								// The row keeps the label text while CacheManager gets the
								// converted value; the restore step above depends on this, since
								// it shows the stored label and converts it again.
								values.put("frontWiper", result);
								DataSupport.update(LitepalDate.class, values,
										ld_id.get(0).getId());
							}
						});
			}
		});
		// Mirrors the front wiper, writing the rearWiper key with its own dialog title.
		fl_rearWiper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonFunction.ShowDialog(getActivity(), "后雨刷状态",
						new String[] { "正常", "轻微", "严重", "非常严重" },
						new CommonFunction.DialogItemClickListener() {

							@Override
							public void confirm(String result) {
								tv_rearWiper.setText(result);
								iv_rearWiper.setVisibility(View.INVISIBLE);
								CacheManager.setCheckedValue(
										"rearWiper",
										CommonFunction.getStringtonumber(
												"rearWiper", result));
								values.put("rearWiper", result);
								DataSupport.update(LitepalDate.class, values,
										ld_id.get(0).getId());
							}
						});
			}
		});
	}
}
