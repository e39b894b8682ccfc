/*
 * Tests the me tab's notices and log out, and the statistics tab, against the stub server. Notices
 * open from the me tab and are deleted one at a time by long press or all at once by a button,
 * each through a confirm dialog. Statistics rows are read by building each row view from the
 * adapter. Logging out returns to the form, the next launch shows the form again, and the old
 * token then gets a type 0 answer from the server.
 */
package com.telletec.comment.fragment;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telletec.TestSupport;
import com.telletec.activity.LoginActivity;
import com.telletec.activity.MainActivity;
import com.telletec.activity.R;
import com.telletec.activity.ReadNoticeActivity;
import com.telletec.comment.entity.NoticeInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The me tab (notices, log out) and the statistics tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoFragmentTest {

	@Before
	public void setUp() {
		TestSupport.server();
	}

	@Test
	public void noticesAreListedAndDeleted() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		main.findViewById(R.id.rb_me).performClick();
		main.findViewById(R.id.iv_notification).performClick();
		ReadNoticeActivity notices = TestSupport.next(main, ReadNoticeActivity.class);
		ListView list = notices.findViewById(R.id.lv_notice);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// There are three notices at first; after the first is deleted, the former second becomes
		// item 0.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("您有新的订单待确认", ((NoticeInfo) list.getAdapter().getItem(0)).getNoticeInfo());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		confirm();
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("系统将于今晚维护", ((NoticeInfo) list.getAdapter().getItem(0)).getNoticeInfo());

		notices.findViewById(R.id.btn_delete_all).performClick();
		confirm();
		// Deleting all notices leaves the empty view showing 暂无数据.
		TestSupport.waitFor(() -> notices.findViewById(R.id.ll_erro).getVisibility() == View.VISIBLE);
		assertEquals("暂无数据", ((TextView) notices.findViewById(R.id.tv_erro)).getText().toString());
	}

	@Test
	public void statisticsShowADayPerRow() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		main.findViewById(R.id.rb_statistics).performClick();
		ListView list = main.findViewById(R.id.lv_statistics);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// Each row is date, tv_s_order and tv_s_order_count joined by spaces. The dates are
		// relative to today, so yesterday's row is expected first and three days ago second.
		assertEquals(LocalDate.now().minusDays(1) + " 2 350.50", row(list, 0));
		assertEquals(LocalDate.now().minusDays(3) + " 1 300.00", row(list, 1));
	}

	@Test
	public void logOutReturnsToTheLoginForm() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		// The token is captured before logging out so it can be tried against the server
		// afterwards.
		String token = MainActivity.instance.getToken();
		main.findViewById(R.id.rb_me).performClick();
		main.findViewById(R.id.btn_login_out).performClick();
		confirm();
		assertNotNull(TestSupport.next(main, LoginActivity.class).findViewById(R.id.et_phone));
		assertTrue(main.isFinishing());

		LoginActivity again = TestSupport.launch();
		assertNotNull(again.findViewById(R.id.et_phone));
		// No forwarded activity means the form stayed, unlike the remembered login in
		// LoginActivityTest.
		assertNull(shadowOf(again).getNextStartedActivity());

		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("technician.server") + "/noticeList").openConnection();
		c.setDoOutput(true);
		// The old token is posted directly; type 0 in the reply shows the server no longer accepts
		// it.
		c.getOutputStream().write(("technicianId=1&token=" + token).getBytes(UTF_8));
		assertTrue(new String(c.getInputStream().readAllBytes(), UTF_8).contains("\"type\":0"));
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private static String row(ListView list, int i) {
		// A null convertView makes the adapter build a fresh row, independent of what the list has
		// laid out.
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(R.id.tv_totle_date)).getText() + " "
				+ ((TextView) row.findViewById(R.id.tv_s_order)).getText() + " "
				+ ((TextView) row.findViewById(R.id.tv_s_order_count)).getText();
	}
}
