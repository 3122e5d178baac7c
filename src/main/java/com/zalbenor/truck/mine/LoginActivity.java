/*
 * Login screen whose only working sign-in is through WeChat. The WeChat button sends an
 * authorization request through the WeChat SDK. The user profile comes back as a JSON String event
 * on the EventBus. onEventMainThread posts that profile to the server's login action and copies
 * the returned member data into the UserCenterByApp singleton. The activity is registered with the
 * EventBus for its whole life, from onCreate to onDestroy, so a profile event only reaches it
 * while it exists. The password button, register link and forgot-password link only show toasts.
 */
package com.zalbenor.truck.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.fragment.AbLoadDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.model.LoginEntity;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.networkbee.Userofapp;
import com.zalbenor.truck.user.UInfoFromwx;
import com.zalbenor.truck.user.UserCenterByApp;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AbActivity {
	private ImageButton ib_wxlogin, ib_back;
	private TextView tv_forgot_pwd, tv_register;
	private EditText et_password, et_name;
	/**
	 * Loading dialog shown for the duration of a login request; each response path dismisses it.
	 */
	private AbLoadDialogFragment diadl;
	/**
	 * Created lazily on the first WeChat button tap and then reused for later taps.
	 */
	public IWXAPI iwxapi;
	private String susername = null;
	private Button btn_login;
	private List<LoginEntity> loginlist = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Registration must happen before any WeChat profile event is posted, or onEventMainThread
		// never receives it.
		EventBus.getDefault().register(this);
		init();
		setListener();
		// When the launching intent already carries a WeChat name, the screen closes at once
		// without showing the login form.
		String username = this.getIntent().getStringExtra("wxname");
		if(username!= null){
			Bundle extras = new Bundle();
			Intent intent = new Intent().putExtra("loginname2", username);
			finish();
		}
		
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		}
	@Override
	protected void onDestroy() {
		AbDialogUtil.removeDialog(this);
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Receives each String posted on the default EventBus, on the UI thread, and treats it as the
	 * JSON of a WeChat user profile. It sends that profile's unionid, headimgurl and nickname as
	 * the login parameters.
	 */
	public void onEventMainThread(String data) {
		diadl = AbDialogUtil.showLoadDialog(LoginActivity.this, R.drawable.ic_load, "登录中...");
		Gson g = new Gson();
		UInfoFromwx WXuser = g.fromJson(data, UInfoFromwx.class);
		ResponseWrapper rep = new ResponseWrapper();
		rep.setAction("/api/mobile/member/wx_au_login");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("unionId", WXuser.getUnionid());
		map.put("memberAvatar", WXuser.getHeadimgurl());
		map.put("memberNickname", WXuser.getNickname());
		rep.setParams(map);
		// The listener keeps the parsed success flag and payload in fields. The two success checks
		// below therefore read the values set by the same response.
		HttpNetWork.getInstance().requsetDate(rep, new RequestListener() {

			private JSONObject obj;
			private boolean success;

			@Override
			public void onResponse(String response) {
				// If the body is not valid JSON, success keeps its default of false, and the user
				// gets the retry toast.
				try {
					JSONObject ob = new JSONObject(response);
					success = ob.getBoolean("success");
					obj = ob.getJSONObject("messageContent");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The server's messageContent object is mapped onto Userofapp. Its fields are
				// copied into the app-wide session singleton, so other screens see the member as
				// logged in with this token and member id.
				if(success){
					Gson gson = new Gson();
					Userofapp user = gson.fromJson(obj.toString(), Userofapp.class);
					UserCenterByApp usercent = UserCenterByApp.getInstance();
					usercent.setLongin(true);
					usercent.setNickname(user.getNickName());
					usercent.setUnionId(user.getUnionId());
					usercent.setToken(user.getToken());
					usercent.setHeadImg(user.getHeadImg());
					usercent.setMemberId(user.getMemberId());
					usercent.setMobilePhone(user.getMobilePhone());
					
				}
				// The dialog is dismissed before branching, so it closes on both success and
				// failure.
				diadl.dismiss();
				if(success){
					finish();
					AbToastUtil.showToast(LoginActivity.this,"登录成功");
				}else{
					AbToastUtil.showToast(LoginActivity.this, "请重新登录");
				}
			}
			@Override
			public void onErrorResponse(String failMsg) {
				diadl.dismiss();
				AbToastUtil.showToast(LoginActivity.this, "请重新登录");
			}
		});

	}
	private void setListener() {
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AbToastUtil.showToast(LoginActivity.this, "请用微信登录");
			}

		});
		ib_wxlogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The API object is created with signature checking enabled (the true argument).
				if (iwxapi == null) {
					iwxapi = WXAPIFactory.createWXAPI(LoginActivity.this,"YOUR_WECHAT_APP_ID", true); 
				}
				// Without the WeChat app installed, no request is sent; only a toast appears.
				if (!iwxapi.isWXAppInstalled()) {
					Toast.makeText(LoginActivity.this, "暂只支持微信账号登录，请先安装微信", Toast.LENGTH_SHORT).show();
				}else{
					// The app id is registered before any sendReq call, so that WeChat accepts the
					// requests that follow.
					iwxapi.registerApp("YOUR_WECHAT_APP_ID");
					WXTextObject object = new WXTextObject();
					WXMediaMessage message = new WXMediaMessage();
					message.mediaObject = object;
					SendMessageToWX.Req toWX = new SendMessageToWX.Req();
					// The current time in milliseconds serves as a transaction id, so each request
					// gets a distinct value.
					toWX.transaction = String.valueOf(System.currentTimeMillis());
					toWX.message = message;
					iwxapi.sendReq(toWX);
					// The authorization request asks for the snsapi_userinfo scope, which covers
					// the profile fields read in onEventMainThread. The state string is sent with
					// the request and comes back in WeChat's reply.
					SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					req.state = "wechat_sdk_demo_test";
					iwxapi.sendReq(req);
					
				}

			}
		});
		tv_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
				AbToastUtil.showToast(LoginActivity.this, "暂时不提供注册，尽请期待...!");
			}
		});
		tv_forgot_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AbToastUtil.showToast(LoginActivity.this, "亲~目前版本您用不到，请编辑微信账号");
			}
		});
		// The back button only closes this screen; it does not change the session singleton.
		ib_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LoginActivity.this.finish();
			}
		});
	}

	/**
	 * Must run right after setContentView and before setListener, because setListener attaches
	 * handlers to these views.
	 */
	private void init() {
		btn_login = (Button)findViewById(R.id.activity_login_btn_login);
		et_password = (EditText) findViewById(R.id.activity_login_et_password);
		et_name = (EditText) findViewById(R.id.activity_login_et_username);
		ib_wxlogin = (ImageButton) findViewById(R.id.activity_login_ib_wxlogin);
		tv_forgot_pwd = (TextView) findViewById(R.id.activity_login_forgot_pwd);
		ib_back = (ImageButton) findViewById(R.id.activity_login_ib_settings);
		tv_register = (TextView) findViewById(R.id.activity_login_register);
	}


}
