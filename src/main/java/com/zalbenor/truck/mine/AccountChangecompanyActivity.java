/*
 * Edits one digits-only company field chosen by the caller. The caller passes "title" and "index"
 * extras; the title becomes the heading and the hint 请输入 plus the title. Submit accepts only
 * non-empty, all-digit text, then puts "data" and "index" into the same Intent it was started with
 * and returns RESULT_OK. Nothing is sent to a server here.
 */
package com.zalbenor.truck.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改数字类公司信息界面，结果通过 setResult 返回
 */
@SuppressLint("NewApi")
public class AccountChangecompanyActivity extends AbActivity {

	private EditText et_fixedphone;
	private TextView titleView;
	private ImageButton ib_back;
	/**
	 * Holds the starting Intent, which is reused as the result Intent, so the caller's original
	 * extras go back together with "data".
	 */
	private Intent intent;
	private String title;
	private int index;
	private TextView tv_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_registerinfo_fixedphone);
		Tapplication.listactivity.add(this);
		init();
		intent = getIntent();
		// -1 when the caller omits it; it is echoed back so the caller can tell which field was
		// edited.
		index = intent.getIntExtra("index", -1);
		title = intent.getStringExtra("title");
		// isEmpty also covers a null title; in that case the layout's default heading and hint
		// stay.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			et_fixedphone.setHint("请输入" + title);
		}
		setListener();
	}

	@Override
	protected void onDestroy() {
		AbDialogUtil.removeDialog(this);
		Tapplication.listactivity.remove(this);
		super.onDestroy();
	}

	private void setListener() {
		tv_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String sfixedphone = et_fixedphone.getText().toString().trim();
				// Empty and non-numeric input give the same toast. With a null title the toast
				// ends in "null".
				if (sfixedphone.isEmpty()) {
					AbToastUtil.showToast(AccountChangecompanyActivity.this,
							"请输入您的" + title);
				} else if (!isNumber(sfixedphone)) {
					AbToastUtil.showToast(AccountChangecompanyActivity.this,
							"请输入您的" + title);
				} else {
					// Example: title 注册资金 and input 500 return data "500" with the caller's index.
					intent.putExtra("data", sfixedphone);
					intent.putExtra("index", index);
					setResult(RESULT_OK, intent);
					finish();
				}

			}
		});
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void init() {
		titleView = (TextView) findViewById(R.id.activity_account_registerinfo_tv_mainname);
		et_fixedphone = (EditText) findViewById(R.id.activity_account_registerinfo_fixedphone_et_fixedphone);
		tv_submit = (TextView) findViewById(R.id.activity_account_registerinfo_tv_submit);
		ib_back = (ImageButton) findViewById(R.id.activity_account_registerinfo_btn_back);
	}

	/**
	 * 验证是否是数字
	 */
	public boolean isNumber(String str) {
		// matches() requires the whole string to be ASCII digits: "123" passes, "12a" and "1 2"
		// fail. The empty string also passes, so the caller checks for emptiness first.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher match = pattern.matcher(str);
		return match.matches();
	}
}
