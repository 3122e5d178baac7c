/*
 * Builds a full-width popup from one layout in which the take-photo and pick-photo buttons share
 * the caller's listener, so the listener tells them apart by the clicked view's id. Cancel only
 * dismisses.
 */
package com.zalbenor.truck.utils.image;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalbenor.truck.R;

/**
 * 选择头像: camera or gallery. Both buttons report to the caller's listener; cancel closes.
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.selector_picture_location, null);
		view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable, so the popup takes key input and a tap outside it
		// dismisses it.
		setFocusable(true);
		setOutsideTouchable(true);
		// Fully transparent, so only the layout's own background shows.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
