/*
 * Puts a network-status view (a progress indicator plus a failure panel with a retry view) into a
 * FrameLayout on top of its other children. The status view is marked with TAG, which is how the
 * visibility loops tell it apart from content children. loading() and fail() hide every untagged
 * child and show the progress or the failure panel. finsh() makes every child visible again and
 * hides both panels.
 */
package com.zalbenor.truck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalbenor.truck.R;

public class LoadingLayout extends FrameLayout {
	private String TAG = "MY_LOADING";
	private View viewContext;
	private View prossBar;
	private View failLayout;
	private View reqest;
	/**
	 * Retry click handler, stored so it can be attached to the retry view.
	 */
	private View.OnClickListener listener;

	public LoadingLayout(Context context) {
		super(context);
		init(context);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	private void init(Context context) {

		// Inflated with no parent and then added through addView, so it gets FrameLayout's default
		// MATCH_PARENT layout params.
		View mView = LayoutInflater.from(context).inflate(R.layout.net_work_ly,
				null);
		prossBar = mView.findViewById(R.id.prossbar_c);
		failLayout = mView.findViewById(R.id.net_work_fail);
		if (listener != null) {
			reqest.setOnClickListener(listener);

		}
		reqest = mView.findViewById(R.id.re_request);
		// This tag marks the status view so that setFirtIn leaves it visible while hiding the
		// content.
		mView.setTag(TAG);
		addView(mView);
		setFirtIn();

	}

	public void setOnrequestListener(OnClickListener listener) {
		this.listener = listener;
		// reqest is found in init, which the constructor runs, so the retry listener is attached
		// right away.
		if (reqest != null) {
			reqest.setOnClickListener(listener);

		}
	}

	public void fail() {
		setFirtIn();
		// viewContext is whichever child the loop in setFirtIn visited last.
		viewContext.setVisibility(View.INVISIBLE);
		prossBar.setVisibility(View.GONE);
		failLayout.setVisibility(View.VISIBLE);

	}

	public void finsh() {
		setFirtVi();
		viewContext.setVisibility(View.VISIBLE);
		prossBar.setVisibility(View.GONE);
		failLayout.setVisibility(View.GONE);
	}

	public void loading() {
		setFirtIn();
		viewContext.setVisibility(View.INVISIBLE);
		prossBar.setVisibility(View.VISIBLE);
		failLayout.setVisibility(View.GONE);

	}

	/**
	 * Shows every child, including the status view, whose own panels finsh then hides.
	 */
	private void setFirtVi() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			viewContext = getChildAt(i);
			viewContext.setVisibility(View.VISIBLE);

		}

	}

	private void setFirtIn() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			viewContext = getChildAt(i);
			Object tag = viewContext.getTag();

			// Any child whose tag is missing or differs from TAG counts as content and becomes
			// INVISIBLE, so it still keeps its layout space.
			if (viewContext.getTag() == null || !TAG.equals((String) tag)) {
				viewContext.setVisibility(View.INVISIBLE);

			}

		}

	}
}
