/*
 * Static helpers for the registration screens. They parse JSON with Gson, show a companion view
 * only while an EditText has text, validate phone numbers and password length, and toggle password
 * masking.
 */
package com.zalbenor.truck.register.assist;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

public class RegisteTool {
	/**
	 * Gson 解析数据
	 * 
	 * @param data
	 * @param classOfT
	 * @return
	 */
	public static <T> T getObject(String data, Class<T> classOfT) {
		// A new Gson is made on each call. Gson returns null for null or empty input and throws
		// JsonSyntaxException on malformed JSON.
		Gson gson = new Gson();
		return gson.fromJson(data, classOfT);
	}

	/**
	 * 设置edittext右边按钮是隐藏，还是显示
	 * 
	 * @param mEditText
	 * @param mView
	 */
	public static void viOrGone(EditText mEditText, View mView) {
		String content = mEditText.getText().toString();
		if (TextUtils.isEmpty(content)) {
			mView.setVisibility(View.GONE);
		} else {
			mView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 检查手机号码格式
	 * 
	 * @param contactNumber
	 * @return
	 */
	public static boolean checkContactNumber(String contactNumber) {
		// The number must be 11 digits, start with 1 and have 3, 4, 5, 7 or 8 second. For example,
		// 13812345678 passes and 16812345678 fails. A null argument throws NullPointerException.
		return contactNumber.trim().matches("[1][34578]\\d{9}")
				&& contactNumber.trim().length() != 0;

	}

	/**
	 * 验证密码判断
	 * 
	 * @param contactNumber
	 * @return
	 */
	public static boolean checkPassWord(String contactNumber) {
		if (contactNumber != null) {
			contactNumber = contactNumber.trim();
			// Length is counted after trimming, so " 12345 " (5 characters) fails, while 6 to 20
			// characters pass.
			if (contactNumber.length() >= 6 && contactNumber.length() <= 20) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 改变密码类型，或明文或屏蔽
	 * 
	 * @param mEditText
	 * @param checked
	 */
	public static void earType(EditText mEditText, boolean checked) {
		// checked means masked: false shows plain text, true hides it. 0x00000001 is
		// InputType.TYPE_CLASS_TEXT, combined with the chosen variation.
		if (!checked) {
			// 密码可见
			mEditText.setInputType(0x00000001 | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			// 密码不可见
			mEditText.setInputType(0x00000001 | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// Puts the cursor back at the end of the text after the type change.
		mEditText.setSelection(mEditText.getText().toString().length());
	}
}
