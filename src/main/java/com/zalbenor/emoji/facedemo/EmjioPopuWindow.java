/*
 * Wraps a freshly inflated emoji panel in a full-width popup shown at the bottom of a window. The
 * caller's listener is handed straight to the panel, so picks never pass through the popup itself.
 */
package com.zalbenor.emoji.facedemo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalbenor.emoji.R;
import com.zalbenor.emoji.facedemo.FaceRelativeLayout.OnCorpusSelectedListener;

/**
 * 弹出的表情面板，选中的表情交给监听者
 */
public class EmjioPopuWindow extends PopupWindow {

	public EmjioPopuWindow(Activity activity, OnCorpusSelectedListener listener) {
		super(activity);
		FaceRelativeLayout layout = (FaceRelativeLayout) activity
				.getLayoutInflater().inflate(R.layout.custom_facerelativelayout,
						null);
		layout.setOnCorpusSelectedListener(listener);
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a background set and outside touches allowed, a tap outside the popup dismisses it;
		// focusable lets the popup take key events such as back.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
		setFocusable(true);
	}

	/**
	 * 在anchor所在窗口的底部弹出
	 */
	public void showPopupWindow(View anchor) {
		// The anchor only supplies the window; offsets of 0 place the popup flush with the bottom
		// edge.
		showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}
}
