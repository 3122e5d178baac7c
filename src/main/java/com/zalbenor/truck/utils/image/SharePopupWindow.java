package com.zalbenor.truck.utils.image;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalbenor.truck.R;

/**
 * Bottom panel: WeChat Moments (shere_id_pyq) or friend (shere_id_py) go to the listener, cancel
 * closes. The activity is dimmed while it shows; the caller restores the alpha on dismiss.
 */
public class SharePopupWindow extends PopupWindow {
	private Activity context;

	public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		this.context = context;
		View view = context.getLayoutInflater().inflate(R.layout.selector_shere, null);
		view.findViewById(R.id.shere_id_pyq).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.shere_id_py).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.cancel_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0));
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = 0.5f;
		context.getWindow().setAttributes(lp);
	}
}
