/*
 * Robolectric tests that log in against the stub server, open order 203 or 202 from the 今日订单 list
 * and work through the full vehicle check. openCheck goes through the list, the work screen and
 * the check screen, and keeps the work screen in a field so tests can leave through it. choose and
 * fill drive the check's pickers, dialogs and radio groups by resource name. The tests cover draft
 * restore after reopening, per-order drafts, the submission rules with the comparison and advice
 * screens, and the table of option texts to ids.
 */
package com.telletec.activity;

import static com.telletec.TestSupport.next;
import static com.telletec.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telletec.TestSupport;
import com.telletec.comment.entity.ComparisonAdviceList;
import com.telletec.comment.entity.OrderStatusList;
import com.telletec.comment.util.CacheManager;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.HttpUtils;
import com.telletec.stubserver.TechnicianServer;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllRoundCheckActivityTest {
	private TechnicianServer server;
	private MakeWorkActivity work;

	@Before
	public void setUp() {
		// Reset for each test, so the seeded orders and statuses start the same every time.
		server = TestSupport.server();
	}

	/** From the 今日订单 tab: order 203, then 全车检测. */
	private AllRoundCheckActivity openCheck(MainActivity main) throws Exception {
		return openCheck(main, 203);
	}

	private AllRoundCheckActivity openCheck(MainActivity main, long orderId) throws Exception {
		// The order list sits in the view pager's fragment at position 1.
		ListView lv = (ListView) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_indicator + ":1").getView()
				.findViewById(R.id.t_order_status);
		waitFor(() -> lv.getAdapter() != null);
		int row = 0;
		// Scans rows until the id matches, so the order must be in the list.
		while (((OrderStatusList) lv.getAdapter().getItem(row)).getId() != orderId) {
			row++;
		}
		// Cleared so that the wait below passes only once this order's car number has arrived.
		MakeWorkActivity.carno = null;
		lv.performItemClick(null, row, row);
		// The work screen is started and checked while the test holds the server object's monitor.
		synchronized (server) {
			work = next(main, MakeWorkActivity.class);
			// the check opens once the order has answered, never for the order before it
			assertFalse(work.findViewById(R.id.rl_all_check).isClickable());
		}
		// Once carno is set, the check entry must be clickable.
		waitFor(() -> MakeWorkActivity.carno != null);
		assertTrue(work.findViewById(R.id.rl_all_check).isClickable());
		work.findViewById(R.id.rl_all_check).performClick();
		return next(work, AllRoundCheckActivity.class);
	}

	/**
	 * Looks a view up by its resource entry name, for example "fl_frontWiper".
	 */
	private static View view(Activity a, String name) {
		return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
	}

	private static String text(Activity a, String name) {
		return ((TextView) view(a, name)).getText().toString();
	}

	/** Taps fl_<code> and picks the given row of what opens: a list dialog, a date dialog or a picker. */
	private static void choose(View fl, int row) {
		// The latest dialog and popup from before the tap tell which of the three kinds the tap
		// opened.
		Dialog before = ShadowDialog.getLatestDialog();
		PopupWindow popupBefore = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		fl.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != before && d instanceof AlertDialog) {
			shadowOf((AlertDialog) d).clickOnItem(row);
		} else if (d != before) {
			// For a dialog that is not a list dialog, the row is tapped in each of its lists and
			// then its done button is pressed.
			tapRows(d.getWindow().getDecorView(), row);
			d.findViewById(R.id.done).performClick();
		} else {
			// If no new dialog appeared, a popup window must have opened and be showing.
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup != popupBefore && popup.isShowing());
			tapRows(popup.getContentView(), row);
			popup.dismiss();
		}
	}

	/**
	 * Clicks the same row in every ListView found under v.
	 */
	private static void tapRows(View v, int row) {
		if (v instanceof ListView) {
			((ListView) v).performItemClick(null, row, row);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				tapRows(((ViewGroup) v).getChildAt(i), row);
			}
		}
	}

	/** Answers every item of the pages but skip: each radio group's first button, row 1 elsewhere. */
	private static void fill(View v, String skip) {
		// Views without an id get an empty name.
		String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		// For example, skip "brakeFluidWater" leaves fl_brakeFluidWater and all its children
		// unanswered.
		if (name.endsWith("_" + skip)) {
			return;
		}
		if (v instanceof RadioGroup) {
			int i = 0;
			// Skips children that are not buttons, such as labels, to reach the first choice.
			while (!(((RadioGroup) v).getChildAt(i) instanceof CompoundButton)) {
				i++;
			}
			((RadioGroup) v).getChildAt(i).performClick();
		} else if (name.startsWith("fl_")) {
			choose(v, 1);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				fill(((ViewGroup) v).getChildAt(i), skip);
			}
		}
	}

	/**
	 * Choices made on several pages must survive finishing the check and the work screen and then
	 * reopening order 203.
	 */
	@Test
	public void choicesOnEachPageAreThereWhenTheCheckIsReopened() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		AllRoundCheckActivity check = openCheck(main);
		choose(check.findViewById(R.id.tv_carNo), 1);
		view(check, "rb_lampFar34").performClick();
		// Row 2 of frontWiper is 严重, which is later expected as option id 37.
		choose(view(check, "fl_frontWiper"), 2);
		choose(view(check, "fl_pressureFrontLeft"), 23);
		choose(view(check, "fl_wheelFrontLeftDate"), 9);
		view(check, "rb_carLine54").performClick();
		choose(view(check, "fl_batteryDegree"), 3);
		check.finish();
		// leaving the order clears the checked values; the draft stays
		work.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The key-up event completes the back press, which finishes the work screen.
		work.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(work.isFinishing());
		assertEquals("", CacheManager.getCheckedValue("lampFar", ""));

		check = openCheck(main);
		// a restored picker or date, opened and left unmoved, keeps its value
		view(check, "fl_pressureFrontLeft").performClick();
		view(check, "fl_batteryDegree").performClick();
		view(check, "fl_wheelFrontLeftDate").performClick();
		// Confirms the date dialog that opened last without moving it.
		ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
		assertEquals("粤B67890", text(check, "tv_carNo"));
		assertTrue(((CompoundButton) view(check, "rb_lampFar34")).isChecked());
		assertTrue(((CompoundButton) view(check, "rb_carLine54")).isChecked());
		assertEquals("严重", text(check, "tv_frontWiper"));
		assertEquals("2.3", text(check, "tv_pressureFrontLeft"));
		assertEquals("1009", text(check, "tv_wheelFrontLeftDate"));
		assertEquals("20%", text(check, "tv_batteryDegree"));
		// The stored values are the radio ids from the button names, 37 for 严重, and 20 for the
		// shown 20%.
		String[][] checked = { { "carNo", "粤B67890" }, { "lampFar", "34" }, { "carLine", "54" },
				{ "frontWiper", "37" }, { "pressureFrontLeft", "2.3" }, { "wheelFrontLeftDate", "1009" },
				{ "batteryDegree", "20" } };
		for (String[] c : checked) {
			assertEquals(c[0], c[1], CacheManager.getCheckedValue(c[0], ""));
		}
	}

	/**
	 * Drafts are kept per order, including the typed text fields, and must not leak into another
	 * order.
	 */
	@Test
	public void eachOrderKeepsItsOwnDraftWithItsTypedFields() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		// Order 202 is first sent operation 4 and then operation 1 through the stub server.
		MakeWorkActivityTest.post("/operateOrder", "orderId", "202", "operateType", "4");
		MakeWorkActivityTest.post("/operateOrder", "orderId", "202", "operateType", "1");
		AllRoundCheckActivity check = openCheck(main);
		// An empty skip answers every item on every page of order 203.
		fill(view(check, "vp_indicator"), "");
		// Each field gets its own name as its text, so a mismatch identifies the field.
		String[] typed = { "et_next_maintian_date", "et_next_maintian_mileage", "et_insurance_overdue",
				"et_detection_overdue" };
		for (String et : typed) {
			((TextView) view(check, et)).setText(et);
		}
		// left by the back arrows of the check and of the work screen
		view(check, "iv_back").performClick();
		// The check is paused by hand before the work screen is left.
		new Instrumentation().callActivityOnPause(check);
		view(work, "iv_back").performClick();
		check = openCheck(main);
		for (String et : typed) {
			assertEquals(et, text(check, et));
		}
		view(check, "iv_back").performClick();
		view(work, "iv_back").performClick();

		check = openCheck(main, 202);
		// Only the plate is chosen for order 202, so the answers given for 203 must not count.
		choose(check.findViewById(R.id.tv_carNo), 0);
		check.findViewById(R.id.btn_submit).performClick();
		assertEquals("请填写完整检测项目", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The refused submit leaves the order's detection status at 0.
		assertEquals(0, server.order(202).getIntValue("detectionStatus"));
	}

	/**
	 * Submission checks the plate first and then completeness; it saves the check, compares it
	 * with the previous one and stores the chosen advice.
	 */
	@Test
	public void submitComparesWithTheLastCheckAndSavesAdvice() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		AllRoundCheckActivity check = openCheck(main);
		View submit = check.findViewById(R.id.btn_submit);
		// Every item except brakeFluidWater is answered, so after the plate is chosen the check is
		// still incomplete.
		fill(view(check, "vp_indicator"), "brakeFluidWater");
		submit.performClick();
		assertEquals("请选择车牌", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		choose(check.findViewById(R.id.tv_carNo), 0);
		submit.performClick();
		assertEquals("请填写完整检测项目", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Neither refused submit starts another screen.
		assertNull(shadowOf(check).getNextStartedActivity());
		assertEquals(0, server.order(203).getIntValue("detectionStatus"));

		// the comparison fails while the check is unsaved: 确认 asks for the advice
		ComparisonAdviceActivity.cal = null;
		// Opened directly, with no saved check to compare against.
		ComparisonAdviceActivity early = Robolectric.buildActivity(ComparisonAdviceActivity.class).setup().get();
		waitFor(() -> "未找到检测数据".equals(ShadowToast.getTextOfLatestToast()));
		early.findViewById(R.id.btn_makesure).performClick();
		assertEquals("请填写完整技师意见", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		choose(view(check, "fl_brakeFluidWater"), 1);
		((TextView) check.findViewById(R.id.et_next_maintian_mileage)).setText("15000");
		ComparisonAdviceActivity.cal = null;
		submit.performClick();
		// A complete submit saves the check (status 1) and opens the comparison.
		ComparisonAdviceActivity comparison = next(check, ComparisonAdviceActivity.class);
		assertEquals(1, server.order(203).getIntValue("detectionStatus"));
		waitFor(() -> ComparisonAdviceActivity.cal != null);
		// The seeded previous check is 30 days old.
		assertEquals(LocalDate.now().minusDays(30).toString(), text(comparison, "tv_lastDate"));
		Map<String, Integer> row = new HashMap<>();
		for (int i = 0; i < ComparisonAdviceActivity.cal.size(); i++) {
			ComparisonAdviceList item = ComparisonAdviceActivity.cal.get(i);
			// Every row must carry both a current and a previous option name.
			assertFalse(item.getNowOptsName().isEmpty() || item.getLastOptsName().isEmpty());
			row.put(item.getDetectionCode(), i);
		}
		// 52 distinct detection codes are compared.
		assertEquals(52, row.size());
		ListView lv = (ListView) comparison.findViewById(R.id.lv_comparison_advice);
		String[][] expected = { { "lampBrake", "正常", "异常" }, { "oilPos", "中位", "中位" },
				{ "brakeFluidWater", "轻微", "正常" }, { "pressureFrontLeft", "0.1", "2.3" },
				{ "wheelFrontLeftDate", "0201", "1214" } };
		// Rows are found by code, because the list order is not asserted.
		for (String[] e : expected) {
			View v = lv.getAdapter().getView(row.get(e[0]), null, lv);
			assertEquals(e[0], e[1], ((TextView) v.findViewById(R.id.tv_now_advice_name)).getText().toString());
			assertEquals(e[0], e[2], ((TextView) v.findViewById(R.id.tv_last_advice_name)).getText().toString());
		}

		// Picks advice row 1 for lampBrake, confirms, and then accepts the final dialog.
		lv.getAdapter().getView(row.get("lampBrake"), null, lv).findViewById(R.id.btv_advice).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		comparison.findViewById(R.id.btn_makesure).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Saving returns to the work screen for order 203.
		assertEquals(203, next(comparison, MakeWorkActivity.class).getIntent().getLongExtra("order_id", 0));

		// a new comparison from the server shows the advice
		ComparisonAdviceActivity.cal = null;
		Robolectric.buildActivity(ComparisonAdviceActivity.class).setup();
		waitFor(() -> ComparisonAdviceActivity.cal != null);
		ComparisonAdviceList lampBrake = ComparisonAdviceActivity.cal.get(row.get("lampBrake"));
		// Advice row 1 comes back from the server as id 68 together with its name.
		assertEquals("68", lampBrake.getAdviceId());
		assertEquals("进店检测", lampBrake.getAdviceName());

		// a success that carries no comparison leaves an empty list
		comparison.onResponseSuccess(HttpUtils.parseData(13, new JSONObject("{\"type\":1,\"msg\":\"\"}")), 13);
		// parseData builds the comparison parser for request 13 from an answer that carries no
		// data.
		assertTrue(ComparisonAdviceActivity.cal.isEmpty());
	}

	/**
	 * getStringtonumber gives the first id plus the index for each code; texts from the wrong list
	 * and codes outside the table give "".
	 */
	@Test
	public void optionTextsMapToTheirIdsPerRun() {
		// For example, turnOilPos 缺失 is index 3 of the level list, so 39 + 3 gives 42.
		String[][] table = { { "frontWiper", "正常", "35" }, { "brakeFluidWater", "非常严重", "38" },
				{ "oilPos", "高位", "39" }, { "turnOilPos", "缺失", "42" }, { "brakeFrontLeft", "正常", "57" },
				{ "brakeRearRight", "非常严重", "60" }, { "wheelAging", "正常", "61" }, { "wheelSide", "非常严重", "64" },
				{ "oilPos", "正常", "" }, { "frontWiper", "高位", "" }, { "lampFar", "正常", "" } };
		for (String[] t : table) {
			assertEquals(t[0] + t[1], t[2], CommonFunction.getStringtonumber(t[0], t[1]));
		}
	}
}
