/*
 * Base screen class that sets up each subclass in a fixed order: it removes the title bar,
 * registers the activity with the application object, stores the fragment manager, then calls
 * initView and initData. The request callbacks default to returning false, and an error also
 * cancels the shared dialog. Resume and pause report page start and end to Umeng analytics, and
 * destroy unregisters the activity from the application.
 */
package com.telletec.comment.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletec.Myapplication;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.RequestExecuter;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements RequestExecuter {
	private Context context;
	public Myapplication app = null;
	public Dialog dialog;
	public FragmentManager fm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs ahead of
		// super.onCreate and initView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;
		app = (Myapplication) getApplication();
		Myapplication.setInstance(app);
		app.addActivity(this);
		fm = this.getSupportFragmentManager();
		// initView runs before initData, so data loading can use views that are already found.
		initView(savedInstanceState);
		initData();
	}
	@Override
	public boolean onBeforeRequest(int callbackId) {
		return false;
	}

	@Override
	public boolean onFinishRequest(int callbackId) {
		return false;
	}

	@Override
	public boolean onResponseSuccess(BasePaser basepaser, int callbackId) {
		return false;
	}
	@Override
	public boolean onResponseError(Throwable error, String content,
			int callbackId) {
		if (dialog != null) {
			dialog.cancel();
		}
		return false;
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getRunningActivityName());
		MobclickAgent.onResume(context);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getRunningActivityName());
		MobclickAgent.onPause(context);
	}
	abstract protected void initView(Bundle savedInstanceState);
	abstract protected void initData();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (app != null) {
			app.removeActivity(this);
		}
		System.gc();
	}
	
	
	/**
	 * upload wins over present: upload true gives VISIBLE, otherwise present true gives GONE and
	 * false gives INVISIBLE. A zero strId or img skips its cast, so the view must be a TextView or
	 * ImageView only when that argument is non-zero.
	 */
	public void setTitleStatus(int id, int strId, int img, boolean present, boolean upload) {
		View view = findViewById(id);
		if (upload) {
			view.setVisibility(View.VISIBLE);
		} else {
			if (present) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
		if (strId != 0) {
			((TextView) view).setText(getString(strId));
		}
		if(img!=0){
			((ImageView) view).setImageResource(img);
		}
	}
	
	/**
	 * 获取当前运行的Activity名称
	 * @return
	 */
	private String getRunningActivityName(){
		// Default Object.toString gives "package.Class@hash", so "com.x.MainActivity@1a2b" yields
		// "MainActivity".
		String contextString = context.toString();
		return contextString.substring(contextString.lastIndexOf(".")+1,contextString.indexOf("@"));
	}
}
