/*
 * Hosts three tab fragments in one container and switches between them by hiding every fragment
 * except the one for the checked tab. The static instance field holds the logged-in technician,
 * which LoginActivity sets before it starts this screen.
 */
package com.telletec.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.entity.TechnicianReturnMsg;
import com.telletec.comment.fragment.OrderStatusFragment;
import com.telletec.comment.fragment.PersonInfoFragment;
import com.telletec.comment.fragment.ServiceStatisticsFragment;

/**
 * 主界面：订单、统计、我的
 */
public class MainActivity extends BaseActivity {
	// 当前登录的技师
	public static TechnicianReturnMsg instance;
	private Fragment[] fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fragments = new Fragment[] { new OrderStatusFragment(),
				new ServiceStatisticsFragment(), new PersonInfoFragment() };
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			// 界面重建时沿用恢复的页面
			Fragment restored = fm.findFragmentByTag("tab" + i);
			if (restored != null) {
				fragments[i] = restored;
				continue;
			}
			// New fragments are tagged tab0 to tab2 so that a recreated activity finds them again;
			// all but the first start hidden.
			ft.add(R.id.fl_content, fragments[i], "tab" + i);
			if (i > 0) {
				ft.hide(fragments[i]);
			}
		}
		ft.commit();
		((RadioGroup) findViewById(R.id.rg_tab))
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// This order must match the fragments array: rb_order shows index 0,
						// rb_statistics index 1 and rb_me index 2.
						int[] tabs = { R.id.rb_order, R.id.rb_statistics, R.id.rb_me };
						FragmentTransaction ft = fm.beginTransaction();
						for (int i = 0; i < tabs.length; i++) {
							// An id that matches no tab hides all three fragments.
							if (tabs[i] == checkedId) {
								ft.show(fragments[i]);
							} else {
								ft.hide(fragments[i]);
							}
						}
						ft.commit();
					}
				});
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}
}
