/*
 * Runs the change-password screen for the logged-in user. After each edit, two TextWatchers
 * revalidate the old and new fields with RegisteTool.checkPassWord and store the results in
 * isOldpw and isNewpw. Those flags set the button background and decide whether a click on the
 * submit button does anything. resData builds a ChangePwdDomain from both fields plus the phone
 * and token held in UserCenterByApp. The reply comes back through response(), which finishes the
 * screen on success or shows the server message.
 */
package com.zalbenor.truck.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.zalbenor.truck.R;
import com.zalbenor.truck.register.assist.ChangePwdDomain;
import com.zalbenor.truck.register.assist.RegisteTool;
import com.zalbenor.truck.register.assist.RegtUri;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;

public class changPassWordAty extends RegisterActivity {
	private EditText oldEdit;
	private View oldClear;
	private CheckBox oldEarType;
	private EditText newEdit;
	private View newClear;
	private CheckBox newEarType;
	private Button btnLogin;
	/**
	 * Only the watchers update these flags, so both stay false until the user has edited each
	 * field.
	 */
	protected boolean isOldpw;
	protected boolean isNewpw;
	private ResponseLongin mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chang_pass_word);
		initView();
		setListener();
	}

	private void setListener() {
		oldClear.setOnClickListener(this);
		newClear.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		oldEdit.addTextChangedListener(myTextWatcher);
		newEdit.addTextChangedListener(newTextWatcher);
		newEarType
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						RegisteTool.earType(newEdit, isChecked);
					}
				});
		oldEarType
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						RegisteTool.earType(oldEdit, isChecked);
					}
				});
	}

	private void initView() {
		oldEdit = (EditText) findViewById(R.id.pass_word);
		oldClear = findViewById(R.id.btn_password_clear);
		oldEarType = (CheckBox) findViewById(R.id.btn_password_yanzjing);
		newEdit = (EditText) findViewById(R.id.new_pass_word);
		newClear = findViewById(R.id.new_password_clear);
		newEarType = (CheckBox) findViewById(R.id.new_password_yanzjing);
		btnLogin = (Button) findViewById(R.id.btn_login);
		// 密码框输入模式
		oldEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		newEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		// 自动弹出键盘
		ResQuestUtile.setAutoPop(oldEdit);
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.btn_password_clear:
			oldEdit.setText("");
			break;
		case R.id.new_password_clear:
			newEdit.setText("");
			break;
		case R.id.btn_login:
			// If either field fails validation the click is ignored without a message. The grey
			// background set by setbtnbg is the only cue.
			if (isOldpw && isNewpw) {
				// Equality is tested on trimmed text, so "abc" and "abc " count as the same, while
				// resData sends the untrimmed values.
				if (newEdit.getText().toString().trim()
						.equals(oldEdit.getText().toString().trim())) {
					showSingleDialog("新密码不能与旧密码相同", "知道了");
				} else {
					resData();
				}
			}
			break;
		// Both dialog buttons just close the dialog. They arrive here because showDialog registers
		// this activity as the dialog's listener.
		case R.id.btu_dlg_lelft:
			dismissDialog();
			break;
		case R.id.btu_dlg_right:
			dismissDialog();
			break;
		default:
			break;
		}
	}

	TextWatcher myTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			RegisteTool.viOrGone(oldEdit, oldClear);
			isOldpw = RegisteTool.checkPassWord(oldEdit.getText().toString());
			setbtnbg();
		}

	};
	TextWatcher newTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			RegisteTool.viOrGone(newEdit, newClear);
			isNewpw = RegisteTool.checkPassWord(newEdit.getText().toString());
			setbtnbg();
		}

	};

	private void setbtnbg() {
		if (isOldpw && isNewpw) {
			// Active background when both checks pass, grey cfcfcf background otherwise.
			btnLogin.setBackgroundResource(R.drawable.register_corner_bg);
		} else {
			btnLogin.setBackgroundResource(R.drawable.register_corner_cfcfcf_bg);
		}

	}

	/**
	 * 提交数据
	 */
	private void resData() {
		ChangePwdDomain changePwdDomain = new ChangePwdDomain();
		// The mobile number and token come from the UserCenterByApp singleton filled at login, not
		// from this screen.
		changePwdDomain.setMobile(UserCenterByApp.getInstance()
				.getMobilePhone());
		changePwdDomain.setToken(UserCenterByApp.getInstance().getToken());
		changePwdDomain.setNewPwd(newEdit.getText().toString());
		changePwdDomain.setPwd(oldEdit.getText().toString());
		requestData(changePwdDomain, RegtUri.CHANGE_PSW);
	}

	@Override
	public void response(String str, RegtUri uri) {
		mData = RegisteTool.getObject(str, ResponseLongin.class);
		// On success the message is shown as a toast because the activity finishes at once. On
		// failure a dialog keeps the screen open for another try.
		if (mData.getSuccess() == 1) {
			showToast(mData.getMessage());
			finish();
		} else {
			showSingleDialog(mData.getMessage(), "知道了");
		}
	}
}
