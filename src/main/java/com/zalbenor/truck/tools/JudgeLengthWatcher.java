package com.zalbenor.truck.tools;

import android.widget.EditText;
import android.widget.TextView;

import com.zalbenor.truck.utils.TextWatcherUtil;

/**
 * Caps the field at max characters and shows "n/max" in counter.
 */
public class JudgeLengthWatcher extends TextWatcherUtil {

	public JudgeLengthWatcher(EditText mEditText, TextView counter, int max) {
		super(mEditText);
		setmText(counter);
		setMaxText(max);
	}
}
