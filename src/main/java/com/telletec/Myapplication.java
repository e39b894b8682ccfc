/*
 * Sets up the app-wide state that the other screens rely on. In onCreate it stores the one
 * Application object in a static field and starts LitePal. It then keeps a list of open activities
 * so that logging out can close them all. loginout clears the cached login data, finishes every
 * tracked screen and opens the login screen.
 */
package com.telletec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.telletec.activity.LoginActivity;
import com.telletec.comment.entity.TechnicianReturnMsg;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class Myapplication extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static Myapplication instance;
	// 打开的界面
	private List<Activity> activityList = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		LitePal.initialize(this);
	}

	public static Myapplication getInstance() {
		return instance;
	}

	public static void setInstance(Myapplication app) {
		instance = app;
	}

	/**
	 * Adding the same activity twice has no effect, so each screen is finished only once on
	 * logout.
	 */
	public void addActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * 退出登录：清除登录缓存，关闭所有界面，回到登录界面
	 */
	public void loginout() {
		TechnicianReturnMsg.SaveCache(null);
		// Loops over a copy, so a removeActivity call made while a screen finishes cannot disturb
		// the loop.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
		Intent intent = new Intent(this, LoginActivity.class);
		// Needed because this starts an activity from the Application context rather than from an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

}
