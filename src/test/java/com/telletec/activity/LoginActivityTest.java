/*
 * Robolectric tests of logging in against the stub technician server. A correct login reaches the
 * main screen, survives recreation and is remembered on the next launch. A wrong password stays on
 * the form and shows the server's message.
 */
package com.telletec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telletec.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		// Each test needs a fresh server before any login call; the returned server is not kept
		// here.
		TestSupport.server();
	}

	@Test
	public void loginOpensMainAndIsRemembered() throws Exception {
		MainActivity main = TestSupport.loginToMain();
		main.findViewById(R.id.rb_me).performClick();
		assertEquals("张师傅", ((TextView) main.findViewById(R.id.name)).getText().toString());
		// turned, the main screen keeps one page of each tab
		main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		// Three children in fl_content show that recreating the activity did not stack duplicate
		// tab pages.
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.fl_content)).getChildCount());

		// a new start skips the form
		assertEquals(MainActivity.class.getName(), shadowOf(TestSupport.launch())
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		Activity login = TestSupport.login("13800000000", "wrong");
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		// No started activity means the failed login left the user on the form.
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
