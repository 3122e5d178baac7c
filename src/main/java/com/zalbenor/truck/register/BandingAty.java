/*
 * Binding page in two modes picked by Bandin_code: 106 manages the WeChat account, and any other
 * value manages the phone number. onResume repaints from UserCenterByApp. For WeChat, the top
 * button stores a bind or change action in wxAction and opens WXlogin; the authorised user then
 * arrives through onEventMainThread, which uses that action once and sends unionId, nickname and
 * avatar with the token. The bottom button confirms an unbind through a dialog whose right button
 * acts only while unBand is set. response saves the new unionId locally on success, or null after
 * an unbind.
 */
package com.zalbenor.truck.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalbenor.truck.R;
import com.zalbenor.truck.mine.WXlogin;
import com.zalbenor.truck.register.assist.RegisteTool;
import com.zalbenor.truck.register.assist.RegtUri;
import com.zalbenor.truck.user.UInfoFromwx;
import com.zalbenor.truck.user.UserCenterByApp;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 绑定页: Bandin_code 103/104 shows the phone (bind or change it), 106 the WeChat account (bind,
 * change or unbind it). WeChat is authorised through WXlogin with "wxlogin"=1, whose result comes
 * here too as an EventBus String.
 */
public class BandingAty extends RegisterActivity {
	private int code;
	private ImageView icon;
	private TextView tick, tickBottom;
	private Button btnTop, btnBottom;
	/** The WeChat call waiting for an authorisation, null when none is. */
	private RegtUri wxAction;
	private String unionId;
	private boolean unBand;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bandin);
		// If the extra is missing, the default is 103 and the page shows the phone mode.
		code = getIntent().getIntExtra("Bandin_code", 103);
		TextView title = (TextView) findViewById(R.id.command_title);
		title.setText(code == 106 ? "微信绑定" : "手机号码绑定");
		icon = (ImageView) findViewById(R.id.title_icon);
		tick = (TextView) findViewById(R.id.title_tick);
		tickBottom = (TextView) findViewById(R.id.title_tick_bottom);
		btnTop = (Button) findViewById(R.id.bandin_btn_top);
		btnBottom = (Button) findViewById(R.id.bandin_btn_bottom);
		btnTop.setOnClickListener(this);
		btnBottom.setOnClickListener(this);
		// The page registers here rather than in onResume because the WXlogin result is posted
		// while WXlogin is in front of this paused page; it unregisters in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed here, so a bind or change done in the screens opened from here shows on return.
		if (code == 106) {
			setWx();
		} else {
			setPhone();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void setPhone() {
		String phone = UserCenterByApp.getInstance().getMobilePhone();
		btnBottom.setVisibility(View.GONE);
		if (TextUtils.isEmpty(phone)) {
			icon.setImageResource(R.drawable.shouji_bd_nor_icon);
			tick.setText("您还未绑定手机号码");
			tickBottom.setText("绑定手机号码后可用手机号码登录众卡");
			btnTop.setText("绑定手机号码");
		} else {
			icon.setImageResource(R.drawable.shouji_bd_icon);
			tick.setText("已绑定手机号码：" + phone);
			tickBottom.setText("更换手机号码需验证当前手机号码");
			btnTop.setText("更换手机号码");
		}
	}

	private void setWx() {
		if (TextUtils.isEmpty(UserCenterByApp.getInstance().getUnionId())) {
			icon.setImageResource(R.drawable.weixin_bd_nor_icon);
			tick.setText("您还未绑定微信");
			tickBottom.setText("绑定微信后可用微信登录众卡");
			btnTop.setText("绑定微信");
			btnBottom.setVisibility(View.GONE);
		} else {
			icon.setImageResource(R.drawable.weixin_bd_icon);
			tick.setText("已绑定微信");
			tickBottom.setText("更换微信后请使用新的微信登录众卡");
			btnTop.setText("更换微信");
			btnBottom.setText("解除绑定");
			btnBottom.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bandin_btn_top:
			if (code == 106) {
				// With no unionId the top button binds; with one it changes the binding. The
				// matching action waits in wxAction for the authorisation result.
				wxAction = TextUtils.isEmpty(UserCenterByApp.getInstance().getUnionId())
						? RegtUri.POHONE_BANDIN_WX : RegtUri.PHONE_CHANG_BANDING_WX;
				Intent intent = new Intent(this, WXlogin.class);
				intent.putExtra("wxlogin", 1);
				startActivity(intent);
			} else if (TextUtils.isEmpty(UserCenterByApp.getInstance().getMobilePhone())) {
				Intent intent = new Intent(this, InputPhoneAty.class);
				intent.putExtra("input_phoen", 103);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, AuthCodeAty.class);
				intent.putExtra("phone", UserCenterByApp.getInstance().getMobilePhone());
				intent.putExtra("input_code", 104);
				startActivity(intent);
			}
			break;
		case R.id.bandin_btn_bottom:
			// Marks the confirm dialog as an unbind, so its right button knows what to send.
			unBand = true;
			showDialog("确定解除微信绑定?", "取消", "确定");
			break;
		case R.id.btu_dlg_lelft:
			unBand = false;
			dismissDialog();
			break;
		case R.id.btu_dlg_right:
			if (unBand) {
				unBand = false;
				// A null unionId makes a successful reply clear the local binding in response.
				unionId = null;
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("token", UserCenterByApp.getInstance().getToken());
				requestData(map, RegtUri.UNBANDING_WX);
			}
			dismissDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * The WeChat user JSON, or "fail" when the user refused.
	 */
	public void onEventMainThread(String json) {
		RegtUri action = wxAction;
		// Cleared before any check, so a refusal or a second event cannot reuse the same action.
		wxAction = null;
		// Strings posted while no WeChat call is waiting are ignored, and so is the refusal
		// marker.
		if (action == null || "fail".equals(json)) {
			return;
		}
		UInfoFromwx wxUser = new Gson().fromJson(json, UInfoFromwx.class);
		unionId = wxUser.getUnionid();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", UserCenterByApp.getInstance().getToken());
		map.put("unionId", unionId);
		map.put("memberNickname", wxUser.getNickname());
		map.put("memberAvatar", wxUser.getHeadimgurl());
		requestData(map, action);
	}

	@Override
	public void response(String str, RegtUri uri) {
		ResponseLongin data = RegisteTool.getObject(str, ResponseLongin.class);
		// On failure the local binding is left as it was, and only the server's message is shown.
		if (data.getSuccess() != 1) {
			showSingleDialog(data.getMessage(), "知道了");
		} else {
			// Holds the new unionId after a bind or change, or null after an unbind, and the page
			// is repainted to match.
			UserCenterByApp.getInstance().setUnionId(unionId);
			showToast(data.getMessage());
			setWx();
		}
	}
}
