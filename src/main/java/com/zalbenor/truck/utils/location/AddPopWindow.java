package com.zalbenor.truck.utils.location;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalbenor.truck.R;

/**
 * The title bar's "+" menu (首页 / 圈子 / 分享): each item's click goes to the listener.
 */
public class AddPopWindow extends PopupWindow {

	public AddPopWindow(Activity context, View.OnClickListener listener) {
		View conentView = context.getLayoutInflater().inflate(
				R.layout.community_top_dialog, null);
		conentView.findViewById(R.id.topItem_home).setOnClickListener(listener);
		conentView.findViewById(R.id.topItem_commun).setOnClickListener(listener);
		conentView.findViewById(R.id.topItem_share).setOnClickListener(listener);
		this.setContentView(conentView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(0));
	}

	/**
	 * Drops down under the anchor; a second call closes it.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAsDropDown(parent);
		} else {
			this.dismiss();
		}
	}
}
