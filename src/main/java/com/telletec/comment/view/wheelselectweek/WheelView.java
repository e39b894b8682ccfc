/*
 * Makes a ListView act as a one-column picker. A row is selected either by a tap or by the list
 * coming to rest. The selected row is centred vertically, drawn opaque while the others are
 * dimmed, and announced to every scroll listener. currentItem is the only selection state:
 * setViewAdapter resets it to 0, setCurrentItem changes it silently, and pick changes it and
 * notifies. onMeasure fixes the height and pads the top and bottom so the end rows can reach the
 * middle.
 */
package com.telletec.comment.view.wheelselectweek;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telletec.comment.view.wheelselectweek.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易滚轮选择控件（基于ListView）：点击某一行即选中该行；
 * 滚动停下时选中最靠近中间的一行。选中后通知滚动监听。
 */
public class WheelView extends ListView {
	/** 未指定固定高度时的默认高度（约5行） */
	private static final int DEFAULT_HEIGHT_DP = 200;
	/** 未选中行的透明度 */
	private static final float DIM_ALPHA = 0.4f;

	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private WheelViewAdapter viewAdapter;
	private int currentItem;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 上下留白，使首尾两项也能滚到中间
		setClipToPadding(false);
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				pick(position);
			}
		});
		setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					pick(middleItem());
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		viewAdapter = adapter;
		// Every new adapter starts at row 0, whatever was selected before.
		currentItem = 0;
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = viewAdapter.getItem(position, convertView, parent);
				// Alpha is set each time a row is bound, because a recycled row keeps the alpha of
				// the row it last showed.
				view.setAlpha(position == currentItem ? 1f : DIM_ALPHA);
				return view;
			}
		});
	}

	/** 设置当前项（不通知监听） */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		currentItem = index;
		showCurrent();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		// If the parent gives no exact height, 200 dp is used, capped by any AT_MOST limit. For
		// example, density 3 gives 600 px, or 400 px if the parent allows at most 400.
		if (mode != MeasureSpec.EXACTLY) {
			int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
			if (mode == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		// Two fifths of the height goes to the top and to the bottom, leaving a one-fifth band in
		// the middle; for example, 600 px gives 240 px on each side.
		int pad = MeasureSpec.getSize(heightMeasureSpec) * 2 / 5;
		boolean padChanged = pad != getPaddingTop() || pad != getPaddingBottom();
		if (padChanged) {
			setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Recentring needs the newly measured height, so it runs after super.onMeasure, and only
		// when the new padding has moved the rows.
		if (padChanged && viewAdapter != null) {
			showCurrent();
		}
	}

	/** 用户选中一项：记录、居中并通知监听 */
	private void pick(int index) {
		// middleItem returns -1 when no rows are visible, and nothing is picked then.
		if (index < 0) {
			return;
		}
		currentItem = index;
		showCurrent();
		// Listeners are called even when the index equals the previous selection.
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
			listener.onScrollingFinished(this);
		}
	}

	/** 把当前项移到中间，并高亮它 */
	private void showCurrent() {
		// Only rows on screen are dimmed here; rows that scroll in later get their alpha in
		// getView.
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setAlpha(first + i == currentItem ? 1f : DIM_ALPHA);
		}
		int height = getMeasuredHeight();
		// Every row is assumed to have the first child's height. Before any row is laid out, a
		// fifth of the view's height is assumed instead.
		int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : height / 5;
		// setSelectionFromTop counts y from the top padding edge, so this offset puts the row's
		// centre on the view's centre. For example, height 600, padding 240 and row height 100
		// give 300 - 240 - 50 = 10. The offset is 0 before the view is measured.
		int y = height == 0 ? 0 : height / 2 - getPaddingTop() - rowHeight / 2;
		setSelectionFromTop(currentItem, y);
	}

	/** 最靠近中线的可见行，没有时为 -1 */
	private int middleItem() {
		int middle = getHeight() / 2;
		int best = -1;
		int bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
			if (distance < bestDistance) {
				bestDistance = distance;
				// On a tie the upper row is kept, because only a strictly smaller distance
				// replaces best.
				best = getFirstVisiblePosition() + i;
			}
		}
		return best;
	}
}
