/*
 * A TextWatcher that caps an EditText at maxText characters and shows a "typed/max" counter. After
 * each edit it reads the field, cuts it to the limit, writes it back with the cursor at the end
 * and optionally toasts, then updates the counter. setMaxText must be called before typing starts,
 * because with the default of 0 every character is cut.
 */
package com.zalbenor.truck.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbToastUtil;

public class TextWatcherUtil implements TextWatcher {
private int maxText;
private TextView mText;
private String tosatText;
private Context mContext;
private EditText mEditText;
public  TextWatcherUtil(EditText  mEditText){
	this.mEditText = mEditText;
}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = mEditText.getText().toString();
		str = subString(str);
		showNumber(str);
		
	}
	
	
	/**
	 * For example, with a maximum of 5, "abcdefg" becomes "abcde". setText fires this watcher
	 * again, but on that second pass the length equals the maximum, so it does not loop.
	 */
	private String subString(String str ){
		if(TextUtils.isEmpty(str)){
			str = "";
		}
		if (str.length() > maxText) {
			str = str.substring(0, maxText);
			mEditText.setText(str);
			mEditText.setSelection(str.length());
			showToast();
		}
		return str;
	}
	
	private void showNumber(String str){
		if(mText != null){
			mText.setText(new StringBuilder().append(str.length()).append("/")
					.append(maxText).toString());
		}
	}
	
	private void showToast(){
		if(tosatText != null){
			AbToastUtil.showToast(mContext, tosatText);
		}
	}
	
	/**
	 * Either setter order shows "0/max" at once, because each one writes it when the other value
	 * is already present.
	 */
	public void setMaxText(int maxText){
		if(mText != null){
			mText.setText("0/"+maxText);
		}
		this.maxText = maxText;
	}
	
	public void setmText(TextView mText){
		if(maxText != 0){
			mText.setText("0/"+maxText);
		}
		this.mText = mText;
	}
	
	
	/**
	 * The context is kept only so showToast can show the message; without this call, truncation
	 * happens silently.
	 */
	public void setTosatText(Context mContext,String text){
		this.mContext = mContext;
		this.tosatText = text;
	}
	
}
