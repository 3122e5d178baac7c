/*
 * Collects a phone number and adapts the screen to an action code read from the launching intent.
 * As text changes, a watcher keeps isPhone (format check) and clickAble (length reached 11)
 * current. The main button sends a phone check, and response parses the reply into resObject and
 * shows a confirm or message dialog. The confirm dialog's right button then calls setAction, which
 * opens AuthCodeAty with the number and code. An edit dialog opened from forget_pass_text sends a
 * free-text message, and while it is showing, replies and the right button are routed to it first.
 */
package com.zalbenor.truck.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.register.assist.DealTextAty;
import com.zalbenor.truck.register.assist.MobileRegistDomain;
import com.zalbenor.truck.register.assist.RegisteTool;
import com.zalbenor.truck.register.assist.RegtUri;
import com.zalbenor.truck.utils.ResQuestUtile;

import java.util.HashMap;

/**
 * 1,为验证grzx,进入的页面输入手机号所在类,2,修改手机号 103 /204 ; 3,忘记密码,输入手机号所在类
 * 102;4,手机号注册所在类 101;5,登录页显示手机页所在类 109 6,绑定手机号111
 */
public class InputPhoneAty extends RegisterActivity {

	private EditText phoneNumber;
	private Button BtnLogin;
	private View BtnClaner;

	private View BtnJump;
	/**
	 * Set on every text change from RegisteTool.checkContactNumber on the trimmed text, and it
	 * gates both the check request and setAction.
	 */
	private boolean isPhone = false;
	private View dealLy;
	private String phoneNumberStr;
	// 意见及相关输入dialog
	private RegisterDialog editDlg;
    private TextView editeText;
	/**
	 * Read from the intent key "input_phoen", defaulting to 0, which matches no branch in
	 * initView. Code 111 is rewritten to 103 there.
	 */
	private int actionCode;
	/**
	 * Last parsed server reply, cleared by checkPhone before each request, so a confirm tap never
	 * acts on an earlier reply.
	 */
	private com.zalbenor.truck.register.assist.ResponseLongin resObject;
	private TextView inputPhone;
	private TextView forgetPassWord;
	/**
	 * True once the raw text is at least 11 characters long. Only then does a bad format produce
	 * an error dialog.
	 */
	private boolean clickAble = false;
	private View dealText;
	private View right;
	private View rightIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, because every branch in initView reads actionCode.
		getData();
		setContentView(R.layout.input_phone);
		initView();
		setListener();
   }

	private void getData() {
		actionCode = getIntent().getIntExtra("input_phoen", 0);
	}

	private void initView() {
		phoneNumber = (EditText) findViewById(R.id.login_phone);
		BtnLogin = (Button) findViewById(R.id.btn_login);
		BtnClaner = findViewById(R.id.btn_clear);
		BtnJump = findViewById(R.id.junmp);
		dealLy = findViewById(R.id.deal_ly);
		inputPhone = (TextView) findViewById(R.id.input_phone);
		forgetPassWord = (TextView) findViewById(R.id.forget_pass_text);
		dealText = findViewById(R.id.deal_text);
		// Each if is independent. After 111 becomes 103, the later checks for 204 and 109 fail, so
		// only one block applies.
		if (actionCode == 101) {
			phoneNumber.setHint("目前只支持大陆手机号码");
		}
		if (actionCode == 102) {
			dealText.setVisibility(View.GONE);
			forgetPassWord.setText("手机号码不可用?");
			// The forget link is clickable only in mode 102, and its click opens the edit dialog
			// through onClick.
			forgetPassWord.setOnClickListener(this);
			inputPhone.setText("输入您的手机号码");
		}
		if (actionCode == 103) {
			inputPhone.setText("输入您的手机号码");
			phoneNumber.setHint("目前只支持大陆手机号码");
			findViewById(R.id.command_back).setVisibility(View.INVISIBLE);
			// In mode 103 the back arrow is hidden, and the right icon becomes a close control
			// whose click calls finishAll. The jump button finishes only this screen.
			right = findViewById(R.id.command_right);
			rightIcon = findViewById(R.id.command_right_icon);
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setBackgroundResource(R.drawable.close_icon);
			right.setVisibility(View.VISIBLE);
			right.setOnClickListener(this);
			BtnJump.setVisibility(View.VISIBLE);
		}
		if (actionCode == 111) {
			// Later logic treats binding like 103, and AuthCodeAty receives 103 as its input_code.
			actionCode = 103 ;
			forgetPassWord.setText("绑定成功即代表同意");
			inputPhone.setText("输入您的手机号码");
			phoneNumber.setHint("目前只支持大陆手机号码");
			findViewById(R.id.command_back).setVisibility(View.INVISIBLE);
			right = findViewById(R.id.command_right);
			rightIcon = findViewById(R.id.command_right_icon);
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setBackgroundResource(R.drawable.close_icon);
			right.setVisibility(View.VISIBLE);
			right.setOnClickListener(this);
			BtnJump.setVisibility(View.VISIBLE);
		}
		if (actionCode == 204) {
			forgetPassWord.setText("绑定成功即代表同意");
			inputPhone.setText("输入您的新手机号码");
			phoneNumber.setHint("输入您的新手机号码");
		}
		if (actionCode == 109) {
			forgetPassWord.setText("绑定成功即代表同意");
			inputPhone.setText("输入您的手机号码");
			BtnJump.setVisibility(View.VISIBLE);
		}
	    ResQuestUtile.setAutoPop(phoneNumber);
	}

	private void setListener() {
		BtnLogin.setOnClickListener(this);
		dealLy.setOnClickListener(this);
		dealText.setOnClickListener(this);
		BtnClaner.setOnClickListener(this);
		BtnJump.setOnClickListener(this);
		phoneNumber.addTextChangedListener(myTextWatcher);
	}

	@Override
	public void response(String result, RegtUri mRegtUri) {
		resObject = RegisteTool.getObject(result, com.zalbenor.truck.register.assist.ResponseLongin.class);
		if (editDlg != null && editDlg.isShowing() && resObject != null && resObject.getSuccess() == 1) {
			showToast("发送成功");
			editDlg.dismiss();
		} else if (editDlg != null && editDlg.isShowing()) {
			if (resObject != null) {
				showToast(resObject.getMessage());
			}
			editDlg.dismiss();
		}
		else if (resObject != null && 102 == actionCode) {// 忘记密码返回
			if (resObject.getSuccess() == 2) {
				// phoneNumberStr was set in onClick only after isPhone passed, so it holds at
				// least the 7 characters getXXphone slices.
				showDialog("我们将向" + getXXphone(phoneNumberStr) + "发送一条验证信息", "取消",
						getResources().getString(R.string.sure));
			} else {
				showSingleDialog(resObject.getMessage(), "知道了");
			}
		} else if (resObject != null) {
			if (resObject.getSuccess() == 1) {
				showDialog("我们将向" + getXXphone(phoneNumberStr) + "发送一条验证信息", "取消",
						getResources().getString(R.string.sure));

			} else if (actionCode == 101) {
				showSingleDialog("手机号码已被使用,请返回登录", "知道了");
			} else {
				showSingleDialog("手机号码已被使用，请退出当前账号并使用该手机号码登录", "知道了");
			}
		}

	}

	private void tickMess() {

	}

	/**
	 * Groups digits as 3, 4 and the rest, so "12345678901" gives "123 4567 8901". Input shorter
	 * than 7 characters throws StringIndexOutOfBoundsException.
	 */
	private String getXXphone(String phoneNumberStr) {
		String phone = phoneNumberStr.substring(0, 3) + " " + phoneNumberStr.substring(3, 7) + " "
				+ (phoneNumberStr.substring(7, phoneNumberStr.length()));
		showDialog("我们将向" + phone + "发送一条验证信息", "取消", getResources().getString(R.string.sure));
		return phone;
	}

	@Override
	public void onClick(View v) {
		int ViewId = v.getId();
		switch (ViewId) {
		case R.id.btn_clear:
			phoneNumber.setText("");
			break;
		case R.id.btn_login:
			// Below 11 characters nothing happens. At 11 or more, an invalid format shows an error
			// and no request is sent.
			if (clickAble && !isPhone) {
				showSingleDialog("手机号码格式错误", "知道了");
			}
			if (isPhone) {
				phoneNumberStr = phoneNumber.getText().toString().trim();
				checkPhone(phoneNumberStr);
			}
			break;
		case R.id.command_right:
			finishAll();
			break;
		case R.id.deal_text:
			Intent intente = new Intent(this, DealTextAty.class);
			startActivity(intente);
			break;
		case R.id.btu_dlg_lelft:
			dismissDialog();
			break;
		case R.id.btu_dlg_right:
			// If the edit dialog is open, its text is sent. Otherwise a null reply only dismisses.
			// In mode 101 with success 2 every screen is finished and login opens, and setAction
			// then starts nothing because it needs 102 or success 1.
			if (editDlg != null && editDlg.isShowing()) {
				editeText = editDlg.getEdit();
				setForgetPsw(editeText.getText().toString().trim());
			} else {
				if (resObject == null) {
					dismissDialog();
				} else {
					if (resObject.getSuccess() == 2 && actionCode == 101) {
						finishAll();
						ResQuestUtile.login(this);
					}
					setAction();
					dismissDialog();
				}
			}
			break;
		case R.id.forget_pass_text:
			editDlg = showEditDlg("取消", "发送");
			break;
		case R.id.junmp:// 跳过
			finish();
			break;
		default:
			break;
		}
	}

	private void setAction() {
		// Mode 102 proceeds only on success 2, and every other mode only on success 1. In both
		// cases the trimmed number goes in as "phone" and actionCode as "input_code".
		if (isPhone && resObject != null && 102 == actionCode) {
			if (resObject.getSuccess() == 2) {
				Intent intent = new Intent(this, AuthCodeAty.class);
				intent.putExtra("phone", phoneNumberStr);
				intent.putExtra("input_code", actionCode);
				startActivity(intent);
			}
		} else if (isPhone && resObject != null && resObject.getSuccess() == 1) {
			Intent intent = new Intent(this, AuthCodeAty.class);
			intent.putExtra("phone", phoneNumberStr);
			intent.putExtra("input_code", actionCode);
			startActivity(intent);
		}
	}

	private void checkPhone(String phone) {
		resObject = null;
		MobileRegistDomain domain = new MobileRegistDomain(phone);
		requestData(domain, RegtUri.CHICK_PHO);
	}

	private void setForgetPsw(String text) {
		// The message is sent under the single key "msg" to CAN_NOT_FIND_PSW.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("msg", text);
		requestData(map, RegtUri.CAN_NOT_FIND_PSW);
	}

	TextWatcher myTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {/* 输入+ 删除 */
			RegisteTool.viOrGone(phoneNumber, BtnClaner);
			isPhone = RegisteTool.checkContactNumber(phoneNumber.getText().toString().trim());
			// Length counts the untrimmed text, spaces included, while isPhone uses the trimmed
			// text.
			if (phoneNumber.getText().toString().length() >= 11) {
				clickAble = true;
			} else {
				clickAble = false;
			}
			// Only the background changes here. The button stays clickable, and onClick applies
			// the real gates.
			if (clickAble) {
				BtnLogin.setBackgroundResource(R.drawable.register_corner_bg);
			} else {
				BtnLogin.setBackgroundResource(R.drawable.register_corner_cfcfcf_bg);
			}

		}
	};

}
