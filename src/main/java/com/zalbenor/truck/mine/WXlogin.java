/*
 * Runs a WeChat authorization for login and waits for its result as a String posted on EventBus.
 * The intent extra wxlogin sets type: with 1 the screen just closes on a result, otherwise the
 * result goes to LoginRequest.WXLongin and a success fills UserCenterByApp. EventBus registration
 * in onCreate is undone in onDestroy. When the user comes back from WeChat, a delayed message
 * closes the screen if no result has arrived.
 */
package com.zalbenor.truck.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.minebiz.LoginRequest;
import com.zalbenor.truck.network.NetCst;
import com.zalbenor.truck.register.RegisterActivity;
import com.zalbenor.truck.register.assist.phoneLogin;
import com.zalbenor.truck.register.assist.phoneLoginData;
import com.zalbenor.truck.register.assist.phoneLoginToken;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.user.UserInfoSave;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信登陆界面。intent 参数 wxlogin 为 1 时收到微信授权结果后直接关闭，否则用授权结果登陆
 */
public class WXlogin extends RegisterActivity {

	private TextView tv_submit, tv_mainname;

	private ProgressBar progressBar;

	private String title;

	private SharedPreferences shared;

	private ImageButton ib_back;

	private EditText et_address;

	private Gson g;

	private IWXAPI iwxapi;

	private int type;

	private Intent intent;

	private int index;

	/**
	 * Set by the first result event so the delayed check in mHander leaves the screen open.
	 */
	private boolean WXIsscuuess = false;

	/**
	 * The first onResume follows onCreate rather than a return from WeChat, so it starts no timer.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_registerinfo_fixedphone);
		init();
		g = new Gson();
		type = getIntent().getIntExtra("wxlogin", 0);
		shared = getSharedPreferences("userInfo", 0);
		EventBus.getDefault().register(this);
		startLogin();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// 从微信返回后若未收到登陆结果则关闭界面
	Handler mHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!WXIsscuuess) {
				WXlogin.this.finish();
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		if (!isFirst) {
			// Returning from WeChat at time t closes the screen at t + 3 s unless
			// onEventMainThread has run by then.
			mHander.sendEmptyMessageDelayed(0, 3*1000);
		}else {
			isFirst = false;
		}
	}

	// 启动微信.微信登陆

	private void startLogin() {
		NetCst.WXControl = "login";
		if (iwxapi == null)
			iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		// Without WeChat installed the screen closes before the app id is registered or any
		// request is sent.
		if (!iwxapi.isWXAppInstalled()) {
			showToast("请先安装微信");
			finish();
			return;
		}
		iwxapi.registerApp("YOUR_WECHAT_APP_ID"); // 将应用的appid注册到微信
		WXTextObject textObject = new WXTextObject();
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		iwxapi.sendReq(req);

		final SendAuth.Req request = new SendAuth.Req();
		request.scope = "snsapi_userinfo";
		request.state = "wechat_sdk_demo_test";
		// The authorization request with scope snsapi_userinfo is sent after the text-message
		// request.
		iwxapi.sendReq(request);
	}

	/**
	 * EventBus calls this on the main thread for every posted String; the value "fail" ends the
	 * flow.
	 */
	public void onEventMainThread(String json) {
		WXIsscuuess = true;
		if ("fail".equals(json)) {
			finish();
		} else {
			if (type == 1) {
				finish();
			} else {
				LoginRequest mLoginRequest = new LoginRequest(this) {

					@Override
					public void dataBack(int code, String data) {
						switch (code) {
						case 1:
							setUserCener(data);
							WXlogin.this.showToast("登录成功");
							EventBus.getDefault().post(
									UserCenterByApp.getInstance());
							EventBus.getDefault().post(new LoginJump());
							WXlogin.this.finishAll();
							break;
						default:
							WXlogin.this.showToast("登录失败");
						}
						// Runs for every response code, so the screen closes after success or
						// failure alike.
						WXlogin.this.finish();
					}
				};
				mLoginRequest.WXLongin(json);
			}
		}
	}

	/**
	 * Expects JSON whose data and member parts are present; numeric member id and card number
	 * become strings by appending "", and hasPassWord is true only for a non-empty password.
	 */
	public void setUserCener(String json) {
		Gson gson = new Gson();
		phoneLogin login = gson.fromJson(json, phoneLogin.class);
		UserInfoSave.saveToken(this, login.getData().getToken());
		phoneLoginToken loginToken = login.getData();
		phoneLoginData loginData = login.getData().getMember();
		UserCenterByApp userCener = UserCenterByApp.getInstance();
		userCener.setLongin(true);
		userCener.setHeadImg(loginData.getMemberSysHeadImg());
		userCener.setMemberId(loginData.getMemberId() + "");
		userCener.setMobilePhone(loginToken.getBindPhone());
		userCener.setNickname(loginData.getMemberSysNickName());
		userCener.setToken(loginToken.getToken());
		userCener.setUnionId(loginData.getUnionId());
		userCener
				.setHasPassWord(TextUtils.isEmpty(loginData.getMemberPassword()) ? false
						: true);
		userCener.setUserCode(loginData.getMemberZkNo() + "");
	}

	private void init() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

	}

}
