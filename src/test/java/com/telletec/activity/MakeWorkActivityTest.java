/*
 * Drives an order's work screen against the stub server. The tests cover its details, spare parts,
 * phone calls and map; the step buttons with their confirm dialogs; and picture upload from camera
 * and album, including uploads that fail. The helpers reach the screen through the main screen's
 * today tab, press and confirm steps, and feed camera or album results through Robolectric
 * shadows. They also post form requests straight to the server to set up state the screen would
 * otherwise need. A successful upload restarts the work screen, so the tests keep reassigning work
 * to the restarted activity.
 */
package com.telletec.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telletec.TestSupport;
import com.telletec.comment.fragment.FragmentOne;
import com.telletec.comment.util.HttpUtils;
import com.telletec.comment.util.Utils;
import com.telletec.stubserver.TechnicianServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MakeWorkActivityTest {
	/**
	 * The same bytes serve as the camera's output file and as the stream behind the picked album
	 * URI.
	 */
	private static final byte[] PICTURE = "picture".getBytes(UTF_8);
	private TechnicianServer server;

	@Before
	public void setUp() {
		// Kept so tests can read an order back from the server and count its orderFileInfoList
		// entries.
		server = TestSupport.server();
	}

	@Test
	public void detailsPartsCallsAndMap() throws Exception {
		MakeWorkActivity work = open(TestSupport.loginToMain(), 201);
		assertEquals("王先生", text(work, R.id.t_user_name));
		// carno is a static field on MakeWorkActivity that fills after the screen is shown, so the
		// test waits for both plates instead of asserting at once.
		TestSupport.waitFor(() -> Arrays.asList("粤B12345", "粤B67890").equals(MakeWorkActivity.carno));
		work.findViewById(R.id.spare_parts).performClick();
		assertEquals("机油,空气滤芯", message());
		work.findViewById(R.id.tv_get_click).performClick();
		// Each call button starts a dial intent; getNextStartedActivity pops one per call, so the
		// second assertion sees only the second call.
		assertEquals("tel:13900000001", shadowOf(work).getNextStartedActivity().getDataString());
		work.findViewById(R.id.iv_other).performClick();
		assertEquals("tel:4008001234", shadowOf(work).getNextStartedActivity().getDataString());
		work.findViewById(R.id.tv_map).performClick();
		ShowAdressMapActivity map = TestSupport.next(work, ShowAdressMapActivity.class);
		TestSupport.waitFor(() -> "深圳市南山区科技园3号".equals(text(map, R.id.tv_address)));
		assertEquals("22.54 113.95", text(map, R.id.tv_lat) + " " + text(map, R.id.tv_lon));

		// a success that carries no order shows 暂无数据
		work.onResponseSuccess(HttpUtils.parseData(5, new JSONObject("{\"type\":1,\"msg\":\"\"}")), 5);
		assertEquals("暂无数据", text(work, R.id.tv_erro));
	}

	@Test
	public void stepsWaitForCheckAndCameraPictureThenPayment() throws Exception {
		MakeWorkActivity work = open(TestSupport.loginToMain(), 201);
		// Each step waits on orderStatusName, so the second press only happens after the first
		// status has shown.
		step(work, R.id.btn_get_material, "等待上门");
		step(work, R.id.btn_began_work, "正在服务");
		work.findViewById(R.id.btn_gone).performClick();
		// Finishing is refused while the all-round check is missing, so saveCheck stores one on
		// the server without its screen.
		assertEquals("您还未填写全车检测", message());
		saveCheck(201, "粤B12345");

		// the camera answers OK without having written its picture
		popup(work, 1);
		// Item 1 of the popup is the camera; RESULT_OK arrives with null data and nothing written
		// at the EXTRA_OUTPUT path.
		shadowOf(work).receiveResult(forResult(work).intent, Activity.RESULT_OK, null);
		TestSupport.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(work).getNextStartedActivity());
		// Nothing was attached to order 201 on the server.
		assertEquals(0, server.order(201).getJSONArray("orderFileInfoList").size());

		// an empty answer to the upload fails too
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", ex -> {
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		empty.start();
		// actionUrl is static, so the old value is saved here and put back below; otherwise the
		// later good upload would go to the stopped server.
		String actionUrl = PictureSelectActivity.actionUrl;
		PictureSelectActivity.actionUrl = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
		// Clearing toasts makes the wait see this attempt's 上传失败, not the one left over from the
		// camera failure.
		ShadowToast.reset();
		camera(work);
		TestSupport.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(work).getNextStartedActivity());
		PictureSelectActivity.actionUrl = actionUrl;
		empty.stop(0);

		// This time the camera file exists, the upload succeeds, and restarted waits until the new
		// screen counts 1 picture.
		camera(work);
		work = restarted(work, 1);

		// With both the check and a picture present, finishing leads to 待支付 and payment then leads
		// to 待评价.
		step(work, R.id.btn_gone, "待支付");
		step(work, R.id.btn_payment_gone, "待评价");
	}

	@Test
	public void albumPictureLetsOrderFinishAndCanBeDeleted() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		// Order 202 is moved on the server with operateOrder types 4 then 1 and given a check.
		// Opening it then shows 您还未上传图片, meaning only the picture is missing.
		post("/operateOrder", "orderId", "202", "operateType", "4");
		post("/operateOrder", "orderId", "202", "operateType", "1");
		saveCheck(202, "粤B24680");
		MakeWorkActivity work = open(main, 202);
		work.findViewById(R.id.btn_gone).performClick();
		assertEquals("您还未上传图片", message());

		popup(work, 0);
		PictureSelectActivity select = TestSupport.next(work, PictureSelectActivity.class);
		IntentForResult pick = forResult(select);
		assertEquals(Intent.ACTION_PICK + " image/*", pick.intent.getAction() + " " + pick.intent.getType());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The shadow content resolver serves PICTURE for the picked URI, so the activity can read
		// it without a media store.
		shadowOf(select.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PICTURE));
		shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(select.isFinishing());
		work = restarted(work, 1);
		// In this flow, finishing goes straight to 待评价, with no 待支付 step as in the camera test.
		step(work, R.id.btn_gone, "待评价");

		work.findViewById(R.id.tv_pices).performClick();
		ShowPictureActivity show = TestSupport.next(work, ShowPictureActivity.class);
		GridView grid = show.findViewById(R.id.gv_pictures);
		assertEquals(1, grid.getCount());
		// A long press on the only picture, then the confirm, deletes it; the test checks both the
		// grid and the server's file list.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		confirm();
		TestSupport.waitFor(() -> grid.getCount() == 0);
		assertEquals(0, server.order(202).getJSONArray("orderFileInfoList").size());
	}

	/** Opens the order from its row on the 今日订单 tab and waits for it to load. */
	private static MakeWorkActivity open(MainActivity main, long orderId) throws Exception {
		((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
		// The today tab is the second title (index 1). Its fragment is found by the
		// android:switcher:<pager id>:<position> tag that FragmentPagerAdapter gives its pages.
		FragmentOne today = (FragmentOne) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_indicator + ":1");
		ListView list = today.getView().findViewById(R.id.t_order_status);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// Finds the row whose order id matches in the fragment's info list and clicks it with
		// position and id both i; if nothing matches, no row is clicked.
		for (int i = 0; i < today.info.size(); i++) {
			if (today.info.get(i).getId() == orderId) {
				list.performItemClick(null, i, i);
			}
		}
		MakeWorkActivity work = TestSupport.next(main, MakeWorkActivity.class);
		// The order number shows as DD followed by the id, so 201 shows as DD201; waiting for it
		// ensures the details have loaded.
		TestSupport.waitFor(() -> ("DD" + orderId).equals(text(work, R.id.order_id)));
		return work;
	}

	/** Presses an order step, confirms it and waits for the status it leads to. */
	private static void step(MakeWorkActivity work, int button, String status) throws Exception {
		work.findViewById(button).performClick();
		confirm();
		TestSupport.waitFor(() -> status.equals(text(work, R.id.orderStatusName)));
	}

	/** Taps 上传图片 and then an item of the popup (0 相册, 1 拍照). */
	private static void popup(MakeWorkActivity work, int item) {
		// The popup is the latest one the application shadow recorded; its content view's children
		// are indexed as in the comment above.
		work.findViewById(R.id.btn_up_load).performClick();
		((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView()).getChildAt(item).performClick();
	}

	/** Takes a picture with the camera and hands it to the work screen. */
	private static void camera(MakeWorkActivity work) throws Exception {
		popup(work, 1);
		IntentForResult camera = forResult(work);
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes PICTURE to the path the camera intent names in EXTRA_OUTPUT, as a real camera
		// would, before reporting RESULT_OK with null data.
		Files.write(new File(output.getPath()).toPath(), PICTURE);
		shadowOf(work).receiveResult(camera.intent, Activity.RESULT_OK, null);
	}

	/** The work screen the upload restarts, once it counts the pictures. */
	private static MakeWorkActivity restarted(MakeWorkActivity work, int pictures) throws Exception {
		MakeWorkActivity again = TestSupport.next(work, MakeWorkActivity.class);
		// With pictures 1, the expected text is 查看已上传的1张图片.
		TestSupport.waitFor(() -> ("查看已上传的" + pictures + "张图片").equals(text(again, R.id.tv_pices)));
		return again;
	}

	/** The activity started for a result, taken off the started list too, where next() would meet it. */
	private static IntentForResult forResult(Activity from) {
		// The first call discards the plain started entry; the second returns the record with the
		// intent and request code.
		shadowOf(from).getNextStartedActivity();
		return shadowOf(from).getNextStartedActivityForResult();
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private static String message() {
		// Reads the message of the most recent alert dialog, which is where refusals such as
		// missing check or picture appear.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The all-round check, saved straight on the server without its screen. */
	private static void saveCheck(long orderId, String carNo) throws Exception {
		post("/saveDetection", "detectionInfo", "{\"orderId\":\"" + orderId + "\",\"carNo\":\"" + carNo
				+ "\",\"detectionItemlist\":[{\"itemCode\":\"lampFar\",\"itemOpts\":\"33\"}]}");
	}

	static void post(String path, String... form) throws Exception {
		// Every request starts with the app's current token. form holds name, value pairs; only
		// the values are URL-encoded, and an odd count throws at form[i + 1]. For example, orderId
		// 202 with operateType 4 sends token=…&orderId=202&operateType=4.
		StringBuilder body = new StringBuilder("token=" + Utils.getToken());
		for (int i = 0; i < form.length; i += 2) {
			body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], UTF_8));
		}
		// The base URL comes from the technician.server system property, which other tests
		// temporarily repoint.
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("technician.server") + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes(UTF_8));
		// Reading the input stream sends the request; the reply must carry type 1, or the setup
		// step fails the test here.
		assertTrue(new String(c.getInputStream().readAllBytes(), UTF_8).contains("\"type\":1"));
	}
}
