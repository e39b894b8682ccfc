/*
 * Tests the main screen's order tabs against the stub server. Each tab lists its own orders or an
 * empty notice. An order can be refused only with a reason or accepted, after which the list
 * reloads on resume. A failed load shows a reload prompt that recovers. page selects a tab by
 * tapping its title and finds the fragment by its pager tag; orders waits for the list adapter and
 * reads back each row's order number.
 */
package com.telletec.comment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telletec.TestSupport;
import com.telletec.activity.ConfirmedOrderActivity;
import com.telletec.activity.MainActivity;
import com.telletec.activity.R;
import com.telletec.comment.entity.OrderStatusList;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderStatusFragmentTest {

	@Before
	public void setUp() {
		TestSupport.server();
	}

	@Test
	public void eachTabListsTheOrdersOfItsDay() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		// Tabs 0 to 2 hold different orders, and tab 3 is checked for its empty state below.
		assertEquals(List.of("DD101", "DD102"), orders(main, 0));
		assertEquals(List.of("DD201", "DD202", "DD203"), orders(main, 1));
		assertEquals(List.of("DD301"), orders(main, 2));
		View none = page(main, 3);
		// ll_erro shows only after the empty load completes, hence the wait before reading
		// tv_erro.
		TestSupport.waitFor(() -> none.findViewById(R.id.ll_erro).getVisibility() == View.VISIBLE);
		assertEquals("暂无数据", ((TextView) none.findViewById(R.id.tv_erro)).getText().toString());
	}

	@Test
	public void refusingNeedsAReasonAndAcceptingTakesTheOrder() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		orders(main, 0);
		ListView list = page(main, 0).findViewById(R.id.t_order_status);
		list.performItemClick(null, 0, 0);
		ConfirmedOrderActivity order = TestSupport.next(main, ConfirmedOrderActivity.class);
		TestSupport.waitFor(() -> text(order, R.id.order_id).equals("DD101"));
		// The expected booking date is today's date printed by LocalDate, in yyyy-MM-dd form,
		// joined with the other fields by single spaces.
		assertEquals("王先生 " + LocalDate.now() + " 09:00-11:00 小保养 机油,机油滤芯",
				String.join(" ", text(order, R.id.t_user_name), text(order, R.id.book_time),
						text(order, R.id.service_type), text(order, R.id.spare_parts)));

		order.findViewById(R.id.btn_refuse).performClick();
		// Confirming a refusal without entering a reason shows the toast and leaves the screen
		// open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> "请填写拒单原因".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(order.isFinishing());

		order.findViewById(R.id.btn_accept).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(order::isFinishing);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		// back on the main screen the list is asked again
		new Instrumentation().callActivityOnPause(main);
		new Instrumentation().callActivityOnResume(main);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(List.of("DD102"), orders(main, 0));
	}

	@Test
	public void unreachableServerShowsNoWifiAndReloadRecovers() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		orders(main, 2);
		View tomorrow = page(main, 2);
		String server = System.getProperty("technician.server");
		// Port 1 on loopback gives a connection failure; the finally block restores the property
		// so the reload below and later tests reach the stub again.
		System.setProperty("technician.server", "http://127.0.0.1:1/app/technicianApp");
		try {
			tomorrow.findViewById(R.id.btn_reload).performClick();
			TestSupport.waitFor(() -> tomorrow.findViewById(R.id.ll_erro).getVisibility() == View.VISIBLE);
		} finally {
			System.setProperty("technician.server", server);
		}
		assertEquals("网络连接异常，请重新加载", ((TextView) tomorrow.findViewById(R.id.tv_erro)).getText().toString());
		// The loading dialog must be closed after the failure rather than left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		tomorrow.findViewById(R.id.btn_reload).performClick();
		// A successful reload shows the list again in place of the error view.
		TestSupport.waitFor(() -> tomorrow.findViewById(R.id.t_order_status).getVisibility() == View.VISIBLE);
		assertEquals(List.of("DD301"), orders(main, 2));
	}

	private static String text(ConfirmedOrderActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the tab's title and gives its page. */
	private static View page(MainActivity main, int tab) {
		((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(tab).performClick();
		// Checking the pager's current item confirms the tap selected the page before the fragment
		// is looked up by position.
		assertEquals(tab, ((ViewPager) main.findViewById(R.id.vp_indicator)).getCurrentItem());
		return main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_indicator + ":" + tab).getView();
	}

	private static List<String> orders(MainActivity main, int tab) throws Exception {
		ListView list = page(main, tab).findViewById(R.id.t_order_status);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		List<String> numbers = new ArrayList<>();
		// Each adapter item is an OrderStatusList; the order numbers are collected in row order.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			numbers.add(((OrderStatusList) list.getAdapter().getItem(i)).getOrderNo());
		}
		return numbers;
	}
}
