// Stand-in for AndBase's AbPullToRefreshView (com.ab), a library no registry serves.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one scrolling child between a header and a footer. Pulling down at the top calls the header
 * listener, pulling up at the end the footer listener, each once until its finish method runs.
 */
public class AbPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterLoadListener onFooterLoadListener;
	private boolean pullRefreshEnable = true;
	private boolean loadMoreEnable = true;
	private boolean headerRefreshing;
	private boolean footerLoading;
	private final TextView headerView;
	private final TextView footerView;
	private final int touchSlop;
	private float downY;
	/** 1 while pulling down, -1 while pulling up, 0 otherwise. */
	private int pull;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = bar(context, "正在刷新...");
		footerView = bar(context, "正在加载...");
	}

	private static TextView bar(Context context, String text) {
		TextView bar = new TextView(context);
		bar.setText(text);
		bar.setGravity(Gravity.CENTER);
		bar.setPadding(0, 20, 0, 20);
		bar.setVisibility(GONE);
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View content = content();
		if (content != null) {
			// The content takes the room left, so a shown header or footer stays on screen.
			LayoutParams params = (LayoutParams) content.getLayoutParams();
			params.height = 0;
			params.weight = 1;
		}
		addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return track(event) != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP) {
			// Any pull past the touch slop triggers a refresh or load on release, and the header
			// never follows the finger. AndBase's view moves the header with the drag and
			// refreshes only when the header was pulled fully into view; otherwise it springs
			// back.
			if (pull > 0) {
				headerRefresh();
			} else if (pull < 0) {
				footerLoad();
			}
			pull = 0;
		} else if (action == MotionEvent.ACTION_CANCEL) {
			pull = 0;
		} else {
			track(event);
		}
		return true;
	}

	private int track(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pull = 0;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0
				&& !headerRefreshing && !footerLoading) {
			float dy = event.getY() - downY;
			View content = content();
			if (dy > touchSlop && pullRefreshEnable && onHeaderRefreshListener != null
					&& (content == null || !content.canScrollVertically(-1))) {
				pull = 1;
			} else if (-dy > touchSlop && loadMoreEnable && onFooterLoadListener != null
					&& (content == null || !content.canScrollVertically(1))) {
				pull = -1;
			}
		}
		return pull;
	}

	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headerView && child != footerView) {
				return child;
			}
		}
		return null;
	}

	private void headerRefresh() {
		headerRefreshing = true;
		headerView.setVisibility(VISIBLE);
		onHeaderRefreshListener.onHeaderRefresh(this);
	}

	private void footerLoad() {
		footerLoading = true;
		footerView.setVisibility(VISIBLE);
		onFooterLoadListener.onFooterLoad(this);
	}

	public void onHeaderRefreshFinish() {
		headerRefreshing = false;
		headerView.setVisibility(GONE);
	}

	public void onFooterLoadFinish() {
		footerLoading = false;
		footerView.setVisibility(GONE);
	}

	/** True while a footer load runs. */
	public boolean ismPullLoading() {
		return footerLoading;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		onHeaderRefreshListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		onFooterLoadListener = listener;
	}
}
