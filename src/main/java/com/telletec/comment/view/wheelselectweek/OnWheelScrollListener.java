/*
 * WheelView.pick sends both calls back to back, with no scrolling between them.
 */
package com.telletec.comment.view.wheelselectweek;

/**
 * 滚轮滚动监听：用户选中一项时依次回调开始和结束
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
