/*
 * Sets a password for the flow named by password_code. Each edit recomputes isPassWord through
 * RegisteTool.checkPassWord and tints the button to match, and a tap submits only when the text is
 * valid. setPassWord picks the request body and action by code: 101 registers, 102 resets a
 * forgotten password, and any other code sets the password of the logged-in user with its token.
 * response checks success first and then branches on the same code.
 */
package com.zalbenor.truck.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenor.truck.ActivityStack;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.minebiz.LoginRequest;
import com.zalbenor.truck.register.assist.ForgetNewPsw;
import com.zalbenor.truck.register.assist.MobileRegistDomain;
import com.zalbenor.truck.register.assist.RegisteTool;
import com.zalbenor.truck.register.assist.RegtUri;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.user.UserInfoSave;
import com.zalbenor.truck.utils.ResQuestUtile;

import de.greenrobot.event.EventBus;

/**
 * 设置密码: 101 注册, 102 忘记密码, 103 绑定手机后, 105 登录后 (109 微信登录绑定手机后).
 */
public class InputPassWordAty extends RegisterActivity {
	private EditText passWordEdt;
	private View clear;
	private CheckBox earType;
	private Button btnSure;
	private String phone;
	private int code;
	private boolean isPassWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_password);
		phone = getIntent().getStringExtra("phone");
		// A missing extra gives 0, which takes the default branch in both setPassWord and
		// response.
		code = getIntent().getIntExtra("password_code", 0);
		initView();
		setListener();
	}

	private void initView() {
		TextView title = (TextView) findViewById(R.id.command_title);
		title.setText(code == 102 ? "设置新密码" : "设置密码");
		passWordEdt = (EditText) findViewById(R.id.pass_word);
		passWordEdt.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		clear = findViewById(R.id.btn_password_clear);
		earType = (CheckBox) findViewById(R.id.btn_password_yanzjing);
		btnSure = (Button) findViewById(R.id.btn_login);
		ResQuestUtile.setAutoPop(passWordEdt);
	}

	private void setListener() {
		clear.setOnClickListener(this);
		btnSure.setOnClickListener(this);
		earType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				RegisteTool.earType(passWordEdt, isChecked);
			}
		});
		passWordEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				RegisteTool.viOrGone(passWordEdt, clear);
				// Recomputed on every change, including a clear, so a tap always uses the state of
				// the current text.
				isPassWord = RegisteTool.checkPassWord(passWordEdt.getText().toString());
				btnSure.setBackgroundResource(isPassWord ? R.drawable.register_corner_bg
						: R.drawable.register_corner_cfcfcf_bg);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_password_clear:
			passWordEdt.setText("");
			break;
		case R.id.btn_login:
			// Like the change-password screen, a tap does nothing until the password is valid.
			if (isPassWord) {
				setPassWord(passWordEdt.getText().toString().trim());
			}
			break;
		case R.id.btu_dlg_right:
			dismissDialog();
			break;
		default:
			break;
		}
	}

	private void setPassWord(String pwd) {
		switch (code) {
		case 101:
			requestData(new MobileRegistDomain(phone, pwd), RegtUri.SET_PASS_WORD);
			break;
		case 102:
			requestData(new ForgetNewPsw(phone, pwd), RegtUri.SET_PASS_WORD_FORGET);
			break;
		// Covers 103, 105, 109 and any other code; the user's token identifies whose password is
		// set.
		default:
			requestData(new ForgetNewPsw(phone, pwd, UserCenterByApp.getInstance().getToken()),
					RegtUri.LOGIN_SET_PSW);
			break;
		}
	}

	@Override
	public void response(String str, RegtUri uri) {
		ResponseLongin data = RegisteTool.getObject(str, ResponseLongin.class);
		if (data.getSuccess() != 1) {
			showSingleDialog(data.getMessage(), "知道了");
			return;
		}
		switch (code) {
		case 101:
			// The new account is logged in as by phone login, then asked for its profile.
			UserInfoSave.saveApp(this, str);
			new LoginRequest(this) {
				@Override
				public void dataBack(int c, String d) {
				}
			}.setUserCener(str);
			EventBus.getDefault().post(UserCenterByApp.getInstance());
			EventBus.getDefault().post(new LoginJump());
			startActivity(new Intent(this, PerfectMyInfoAty.class));
			finishAll();
			break;
		case 102:
			showToast(data.getMessage());
			// Closes the screens above phone login, which then offers login with the new password.
			ActivityStack.getInstance().popupUnRelatedActivitys(PhoneLoginAty.class.getName());
			break;
		case 103:
			UserCenterByApp.getInstance().setHasPassWord(true);
			showToast(data.getMessage());
			// As after "暂时不了" on the bind dialog: back to the binding page.
			ActivityStack.getInstance().popupUnRelatedActivitys(AccountSafeAty.class.getName());
			Intent intent = new Intent(this, BandingAty.class);
			intent.putExtra("Bandin_code", 104);
			startActivity(intent);
			break;
		default:
			// For 105, 109 and other codes, the user is marked as having a password and this
			// screen simply closes.
			UserCenterByApp.getInstance().setHasPassWord(true);
			showToast(data.getMessage());
			finish();
			break;
		}
	}
}
