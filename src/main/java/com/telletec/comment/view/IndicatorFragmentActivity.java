/*
 * Builds a row of tab titles above a ViewPager. The tabs come from the subclass's supplyTabs. Each
 * title's click moves the pager to its position. The adapter creates each page by instantiating
 * the tab's fragment class by name. The value returned by supplyTabs picks the first page shown.
 */
package com.telletec.comment.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telletec.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部标签加ViewPager的页面，标签页由子类提供
 */
public abstract class IndicatorFragmentActivity extends Fragment {

	private List<TabInfo> tabs = new ArrayList<TabInfo>();
	private ViewPager pager;

	public static class TabInfo {
		private String name;
		private Class<?> fragmentClass;

		/**
		 * The id argument is not stored; a tab's place is its index in the list.
		 */
		public TabInfo(int id, String name, Class<?> fragmentClass) {
			this.name = name;
			this.fragmentClass = fragmentClass;
		}
	}

	/**
	 * 添加标签页，返回初始显示的位置
	 */
	protected abstract int supplyTabs(List<TabInfo> tabs);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.indicator_fragment, container, false);
		LinearLayout ll_tabs = (LinearLayout) v.findViewById(R.id.ll_tabs);
		pager = (ViewPager) v.findViewById(R.id.vp_indicator);
		// Cleared first, so a recreated view does not add the tabs a second time.
		tabs.clear();
		int current = supplyTabs(tabs);
		for (int i = 0; i < tabs.size(); i++) {
			final int position = i;
			TextView title = new TextView(getActivity());
			title.setText(tabs.get(i).name);
			title.setGravity(Gravity.CENTER);
			title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Zero width with weight 1 gives each title an equal share of the row.
			ll_tabs.addView(title, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		// support-v4 r7没有子FragmentManager，使用Activity的
		pager.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Instantiating by class name needs a public no-argument constructor on each tab
				// fragment.
				return Fragment.instantiate(getActivity(), tabs.get(position).fragmentClass.getName());
			}

			@Override
			public int getCount() {
				return tabs.size();
			}
		});
		// Keeps every page alive: with three tabs the limit is 2, so no tab's fragment is
		// destroyed when paging.
		pager.setOffscreenPageLimit(tabs.size() - 1);
		pager.setCurrentItem(current);
		return v;
	}
}
