/*
 * Builds the tabbed order screen. supplyTabs fills the list provided by IndicatorFragmentActivity
 * with four tabs, each pairing an id, a label and the fragment class to show. The resume and pause
 * hooks report the host activity's session to Umeng analytics.
 */
package com.telletec.comment.fragment;

import com.telletec.comment.view.IndicatorFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OrderStatusFragment extends IndicatorFragmentActivity {

    public static final int FRAGMENT_ONE = 0;
    public static final int FRAGMENT_TWO = 1;
    public static final int FRAGMENT_THREE = 2;
    public static final int FRAGMENT_FOUR = 3;

    @Override
    protected int supplyTabs(List<TabInfo> tabs) {
        // The labels read: awaiting confirmation, today's orders, tomorrow's orders, and orders
        // two days out. The returned 0 equals FRAGMENT_ONE.
        tabs.add(new TabInfo(FRAGMENT_ONE, "待确认", FragmentSelected.class));
        tabs.add(new TabInfo(FRAGMENT_TWO, "今日订单", FragmentOne.class));
        tabs.add(new TabInfo(FRAGMENT_THREE, "明日订单", FragmentTwo.class));
        tabs.add(new TabInfo(FRAGMENT_FOUR, "两天后订单", FragmentThree.class));
        return 0;
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

}
