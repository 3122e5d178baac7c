/*
 * Builds a LinearLayout whose constructors each cache a LayoutInflater from the context and add no
 * child views, so whatever it shows comes from its layout XML or from callers.
 */
package com.zalbenor.truck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class RegisterEdtTxt extends LinearLayout {

	private LayoutInflater mLayoutInflater;

	public RegisterEdtTxt(Context context) {
		super(context);
		addMyView(context);
	}

	public RegisterEdtTxt(Context context, AttributeSet attrs) {
		super(context, attrs);
		addMyView(context);
	}

	public RegisterEdtTxt(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addMyView(context);
	}

	/**
	 * Only stores the inflater; nothing is inflated or added here.
	 */
	private void addMyView(Context context) {

		mLayoutInflater = LayoutInflater.from(context);

	}

}
