package com.telletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telletec.activity.LoginActivity;
import com.telletec.activity.MainActivity;
import com.telletec.activity.R;
import com.telletec.stubserver.TechnicianServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Starts the stub server in-process and drives the app as a technician would. */
public class TestSupport {
	/**
	 * Held for the whole JVM; later tests reset it instead of starting another.
	 */
	private static TechnicianServer server;

	/** The in-process server, seeded afresh for each test; null when technician.server names another one. */
	public static TechnicianServer server() {
		if (server == null && System.getProperty("technician.server") == null) {
			// Port 0 lets the system pick a free port. The property then points the app at it,
			// because HttpUtils.getServer reads it on every request.
			server = TechnicianServer.start(0);
			System.setProperty("technician.server", server.baseUrl());
		} else if (server != null) {
			server.reset();
		}
		return server;
	}

	/** Runs the main looper until the condition holds (the app's requests answer on it); collects garbage
	 *  first, so that an answer whose handler is only weakly held is lost every time, not now and then. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Gives up after 10 seconds, polling every 20 ms.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			System.gc();
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Waits for the activity that from starts next and starts it. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
		final Intent[] intent = new Intent[1];
		waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), intent[0].getComponent().getClassName());
		// Built from the captured intent, so the new activity sees the same extras.
		return Robolectric.buildActivity(cls, intent[0]).setup().get();
	}

	/** Starts the app from its launcher intent. */
	public static LoginActivity launch() {
		// This is the launcher's intent, so LoginActivity starts the way it does on a device.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.telletec.activity", LoginActivity.class.getName());
		return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
	}

	/** Starts the app and logs in as the given technician. */
	public static Activity login(String phone, String password) {
		LoginActivity login = launch();
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		// Returns at once; the login answer arrives later on the main looper.
		return login;
	}

	/** Logs in as the seeded technician and opens the main screen. */
	public static MainActivity loginToMain() throws Exception {
		// These credentials must match the technician the stub server seeds.
		MainActivity main = next(login("13800000000", "123456"), MainActivity.class);
		assertNotNull(MainActivity.instance);
		return main;
	}
}
