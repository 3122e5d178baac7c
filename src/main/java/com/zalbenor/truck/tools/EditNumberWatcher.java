package com.zalbenor.truck.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field to at most maxInt integer digits and one decimal digit: an edit that breaks
 * this is undone.
 */
public class EditNumberWatcher implements TextWatcher {
	private EditText mEditText;
	private String pattern;
	private String before;

	public EditNumberWatcher(EditText mEditText, int maxInt) {
		this.mEditText = mEditText;
		pattern = "(\\d{1," + maxInt + "}(\\.\\d?)?)?";
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		before = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String last = before;
		if (!s.toString().matches(pattern) && last.matches(pattern)) {
			mEditText.setText(last);
			mEditText.setSelection(last.length());
		}
	}
}
