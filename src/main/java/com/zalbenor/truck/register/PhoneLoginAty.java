/*
 * Runs the login screen for a phone number and password. initView binds the views, and setListener
 * sends every clickable view to onClick. Its login branch checks both fields with RegisteTool,
 * then loginPhone hands a MobileLoginDomain to the inherited requestData. The reply comes back
 * through the overridden response(). On success it stores the raw JSON and the token with
 * UserInfoSave, fills the UserCenterByApp singleton, posts events on EventBus and closes every
 * activity held in ActivityStack. Two TextWatchers show each clear button only while its field has
 * text.
 */
package com.zalbenor.truck.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.mine.WXlogin;
import com.zalbenor.truck.register.assist.MobileLoginDomain;
import com.zalbenor.truck.register.assist.RegisteTool;
import com.zalbenor.truck.register.assist.RegtUri;
import com.zalbenor.truck.register.assist.phoneLogin;
import com.zalbenor.truck.register.assist.phoneLoginData;
import com.zalbenor.truck.register.assist.phoneLoginToken;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.user.UserInfoSave;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

public class PhoneLoginAty extends RegisterActivity {
	private EditText phoneEdt;
	private EditText passwordEdt;
	private com.zalbenor.truck.register.assist.ResponseLongin response;
	private Gson gson;
	private View clearPhone;
	private View clearPassword;
	private View phoneRegiste;
	private CheckBox yanjing;
	private View forgetPassword;
	private View phoneLogin;
	private View WxLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_login);
		gson = new Gson();
		initView();
		setListener();
	}

	@Override
	public void commandClick(View view) {
		finish();
	}

	private void initView() {
		phoneEdt = (EditText) findViewById(R.id.login_phone);
		passwordEdt = (EditText) findViewById(R.id.pass_word);
		// The field starts with the visible-password variation, so typed characters show until the
		// eye checkbox listener hands the checked state to RegisteTool.earType.
		passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		clearPhone = findViewById(R.id.btn_clear);
		clearPassword = findViewById(R.id.btn_password_clear);
		phoneRegiste = findViewById(R.id.phone_regist_btn);
		yanjing = (CheckBox) findViewById(R.id.btn_password_yanzjing);
		forgetPassword = findViewById(R.id.forget_pass_work);
		phoneLogin = findViewById(R.id.btn_login);
		WxLogin = findViewById(R.id.wx_login);

	}

	private void setListener() {
		// The activity itself is the click listener, so every button wired here is handled by the
		// switch in onClick.
		clearPhone.setOnClickListener(this);
		clearPassword.setOnClickListener(this);
		phoneRegiste.setOnClickListener(this);
		forgetPassword.setOnClickListener(this);
		phoneLogin.setOnClickListener(this);
		WxLogin.setOnClickListener(this);
		yanjing
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						RegisteTool.earType(passwordEdt, isChecked);
					}
				});
		phoneEdt.addTextChangedListener(myTextWatcher);
		passwordEdt.addTextChangedListener(myTextWatcher1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clear:
			phoneEdt.setText("");
			break;
		case R.id.btn_password_clear:
			passwordEdt.setText("");
			break;
		// Dialogs from showDialog also use this activity as their listener, so the dialog's right
		// button arrives here and closes the dialog.
		case R.id.btu_dlg_right:
			dismissDialog();
			break;
		case R.id.phone_regist_btn:
			Intent intent = new Intent(this, InputPhoneAty.class);
			// Register and forgot-password both open InputPhoneAty. They differ only in the
			// input_phoen extra, which is 101 here and 102 below.
			intent.putExtra("input_phoen", 101);
			startActivity(intent);
			break;
		case R.id.forget_pass_work:
			Intent intent1 = new Intent(this, InputPhoneAty.class);
			intent1.putExtra("input_phoen", 102);
			startActivity(intent1);
			break;
		case R.id.btn_login:
			String phoneNo = phoneEdt.getText().toString();
			String passWord = passwordEdt.getText().toString();
			// Input made only of whitespace counts as empty in this check, but the untrimmed
			// strings are the ones validated and sent.
			if (TextUtils.isEmpty(passWord.trim())
					|| TextUtils.isEmpty(phoneNo.trim())) {
				showSingleDialog("请输入手机号或密码", "知道了");
			} else {
				boolean isPhone = RegisteTool.checkContactNumber(phoneNo);
				boolean isPassWord = RegisteTool.checkPassWord(passWord);

				// The phone format is checked before the password, so when both are bad only the
				// phone message is shown.
				if (!isPhone) {
					showSingleDialog("电话号码输入有误", "知道了");
				} else if (!isPassWord) {
					showSingleDialog("密码输入有误", "知道了");
				} else {
					loginPhone(phoneNo, passWord);
				}
			}
			break;
		case R.id.wx_login:
			Intent intent2 = new Intent(this, WXlogin.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	public void response(String str, RegtUri mRegtUri) {
		// Network failures also arrive here, as the fixed body that requestData substitutes with
		// success 400, so they take the message-dialog branch.
		phoneLogin response = gson.fromJson(str, phoneLogin.class);
		if (response.getSuccess() != 1) {
			showSingleDialog(response.getMessage(), "知道了");
		} else {
			if (response.getSuccess() == 1) {
				// The whole raw reply is saved, not just the parsed object, and then the token
				// taken from its data part.
				UserInfoSave.saveApp(this, str);
				UserInfoSave.saveToken(this, response.getData().getToken());
			}
			// setUserCener posts LoginJump first. The singleton is posted after it, and then
			// finishAll pops every activity on ActivityStack, this one included.
			setUserCener(response);
			EventBus.getDefault().post(UserCenterByApp.getInstance());
			finishAll();
		}
	}

	/**
	 * Only afterTextChanged does any work. It runs after every edit to the phone field and updates
	 * the phone clear button.
	 */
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
			viOrGone(phoneEdt, clearPhone);
		}

	};
	TextWatcher myTextWatcher1 = new TextWatcher() {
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
			viOrGone(passwordEdt, clearPassword);
		}

	};

	/**
	 * Shows the clear button when the field holds any text, even just spaces, and sets it to GONE
	 * when the field is empty. The watchers call this only after edits, so the state at startup
	 * comes from the layout.
	 */
	private void viOrGone(EditText textView, View mView) {
		String str = textView.getText().toString();
		if (TextUtils.isEmpty(str)) {
			mView.setVisibility(View.GONE);
		} else {
			mView.setVisibility(View.VISIBLE);
		}
	}

	private void loginPhone(String phone, String pws) {
		// Nothing is returned here. The reply arrives asynchronously through response(), tagged
		// RegtUri.PHONE_LOGIN.
		requestData(new MobileLoginDomain(phone, pws), RegtUri.PHONE_LOGIN);
	}

	/**
	 * 登陆成功后填充用户信息单例对象
	 * 
	 * @param login
	 */
	private void setUserCener(phoneLogin login) {
		phoneLoginToken loginToken = login.getData();
		// The token and the bound phone come from the data level of the reply. The profile fields
		// come from its nested member object.
		phoneLoginData loginData = login.getData().getMember();
		UserCenterByApp userCener = UserCenterByApp.getInstance();
		userCener.setLongin(true);
		userCener.setHeadImg(loginData.getMemberSysHeadImg());
		// Numeric ids are turned into String by concatenation before they are stored in the
		// singleton.
		userCener.setMemberId(loginData.getMemberId() + "");
		userCener.setMobilePhone(loginToken.getBindPhone());
		userCener.setNickname(loginData.getMemberSysNickName());
		userCener.setToken(loginToken.getToken());
		userCener.setUnionId(loginData.getUnionId());
		// hasPassWord is true only when the member record carries a non-empty password field.
		userCener
				.setHasPassWord(!TextUtils.isEmpty(loginData.getMemberPassword()) ? true
						: false);
		userCener.setUserCode(loginData.getMemberZkNo() + "");

		EventBus.getDefault().post(new LoginJump());
	}
}
