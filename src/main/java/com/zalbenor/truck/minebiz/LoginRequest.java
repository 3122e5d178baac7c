/*
 * Sends login and app-version requests through the shared HttpNetWork instance and reports each
 * result through dataBack, using code 1 for success and 2 for failure, with dismissDialog called
 * on every reply. WXLongin and autoLogin send a JSON user profile or a saved token to a login
 * action, and parise hands the raw reply on as success when its success field is 1. setUserCener
 * takes such a success body, saves its token and fills the UserCenterByApp singleton. versionCheck
 * and versionQuer call two apk actions and pass their replies to pariseUpdat, which checks a
 * boolean success field instead.
 */
package com.zalbenor.truck.minebiz;

import android.app.Activity;
import android.text.TextUtils;

import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.HttpPrent;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.register.assist.ResponseLongin;
import com.zalbenor.truck.register.assist.phoneLogin;
import com.zalbenor.truck.register.assist.phoneLoginData;
import com.zalbenor.truck.register.assist.phoneLoginToken;
import com.zalbenor.truck.user.UInfoFromwx;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.user.UserInfoSave;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginRequest extends HttpPrent {

	/**
	 * Used only by WXLongin; parise and setUserCener each build their own Gson.
	 */
	private Gson gson = new Gson();

	private JSONObject obj;

	private boolean success;

	public LoginRequest(Activity mActivity) {
		super(mActivity);
	}

	/**
	 * When wxInfo is null or empty nothing is sent and neither dataBack nor dismissDialog runs.
	 * Otherwise the JSON is parsed into UInfoFromwx and sent with requsetDate, while the other
	 * requests here use requsetDateGet.
	 */
	public void WXLongin(String wxInfo) {
		if (!TextUtils.isEmpty(wxInfo)) {
			UInfoFromwx WXuser = gson.fromJson(wxInfo, UInfoFromwx.class);
			ResponseWrapper res = new ResponseWrapper();
			res.setAction("api/client/member/wx_au_login_new");
			res.setParams(setWXData(WXuser));
			HttpNetWork.getInstance().requsetDate(res, new RequestListener() {
				@Override
				public void onResponse(String response) {
					parise(response);
					dismissDialog();
				}

				@Override
				public void onErrorResponse(String failMsg) {
					// The listener's failMsg is dropped and a fixed message is reported instead;
					// the same holds in autoLogin.
					dataBack(2, "网络连接失败~请检查网络");
					dismissDialog();
				}
			});
		}
	}

	/**
	 * Like WXLongin, an empty or null token sends nothing and reports nothing; otherwise the token
	 * goes as the single "token" parameter.
	 */
	public void autoLogin(String token) {
		if (!TextUtils.isEmpty(token)) {
			ResponseWrapper res = new ResponseWrapper();
			res.setAction("api/client/member/login_by_token");
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("token", token);
			res.setParams(map);
			HttpNetWork.getInstance().requsetDateGet(res,
					new RequestListener() {
						@Override
						public void onResponse(String response) {
							parise(response);
							dismissDialog();
						}

						@Override
						public void onErrorResponse(String failMsg) {
							dataBack(2, "网络连接失败~请检查网络");
							dismissDialog();
						}
					});
		}
	}

	/**
	 * Gson returns null for empty input, and that case reports failure with an empty message; a
	 * parsed reply whose success is not 1 reports the server's message. On success the whole raw
	 * response string is passed on, not the parsed object, so the receiver has to parse it again,
	 * for example with setUserCener.
	 */
	private void parise(String response) {
		Gson gson = new Gson();
		ResponseLongin mResponseLongin = gson.fromJson(response,
				ResponseLongin.class);
		if (null == mResponseLongin || mResponseLongin.getSuccess() != 1) {
			dataBack(2, null == mResponseLongin ? "" : mResponseLongin.getMessage());
		} else {
			dataBack(1, response);
		}
	}

	/**
	 * Builds the six request parameters from the parsed profile; sex is turned into text by string
	 * concatenation, so a value of 1 is sent as "1".
	 */
	private HashMap<String, String> setWXData(UInfoFromwx WXuser) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberAvatar", WXuser.getHeadimgurl());
		map.put("memberCity", WXuser.getProvince());
		map.put("memberCountry", WXuser.getCountry());
		map.put("memberNickname", WXuser.getNickname());
		map.put("memberSex", WXuser.getSex()+"");
		map.put("unionId", WXuser.getUnionid());
		return map;
	}

	/**
	 * Expects a success body like the one parise passes to dataBack(1, ...), with a data object
	 * that holds the token, the bound phone and a member object. The token is first saved through
	 * UserInfoSave with mActivity and then copied into the singleton along with the member fields.
	 */
	public void setUserCener(String data) {
		Gson gson = new Gson();
		phoneLogin login = gson.fromJson(data, phoneLogin.class);
		phoneLoginToken loginToken = login.getData();
		phoneLoginData loginData = login.getData().getMember();
		UserInfoSave.saveToken(mActivity, login.getData().getToken());
		UserCenterByApp userCener = UserCenterByApp.getInstance();
		userCener.setLongin(true);
		userCener.setHeadImg(loginData.getMemberSysHeadImg());
		userCener.setMemberId(loginData.getMemberId() + "");
		userCener.setMobilePhone(loginToken.getBindPhone());
		userCener.setNickname(loginData.getMemberSysNickName());
		userCener.setToken(loginToken.getToken());
		userCener.setUnionId(loginData.getUnionId());
		// True only when the member password is non-empty: null or "" gives false, any other text
		// gives true.
		userCener.setHasPassWord(TextUtils.isEmpty(loginData
				.getMemberPassword()) ? false : true);
		userCener.setUserCode(loginData.getMemberZkNo() + "");
	}

	/**
	 * appId is always "1"; code is added only when version is non-zero, so version 12 sends
	 * {appId=1, code=12} while 0 sends appId alone.
	 */
	public void versionCheck(int version) {
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/apk/check");
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("appId", "1");
		if (version != 0) {
			mHashMap.put("code", version + "");
		}
		res.setParams(mHashMap);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {
			@Override
			public void onResponse(String response) {
				pariseUpdat(response);
				dismissDialog();
			}

			@Override
			public void onErrorResponse(String failMsg) {
				// On errors the dialog is dismissed before dataBack runs, the reverse of the
				// success path, and an empty message is reported.
				dismissDialog();
				dataBack(2, "");
			}
		});
	}

	/**
	 * Builds the same parameters as versionCheck but calls the query action; both share
	 * pariseUpdat.
	 */
	public void versionQuer(int version) {
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/apk/query");
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("appId", "1");
		if (version != 0) {
			mHashMap.put("code", version + "");
		}
		res.setParams(mHashMap);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {
			@Override
			public void onResponse(String response) {
				pariseUpdat(response);
				dismissDialog();
			}

			@Override
			public void onErrorResponse(String failMsg) {
				dismissDialog();
				dataBack(2, "");
			}
		});
	}

	/**
	 * Success has to be a JSON boolean, or the string "true", under "success". Malformed JSON, a
	 * missing key or a number such as 1 makes org.json throw, which leaves success false and
	 * reports 2 with an empty message. The login replies are judged differently, by success == 1.
	 */
	private void pariseUpdat(String response) {
		boolean success = false;
		try {
			success = new JSONObject(response).getBoolean("success");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (success) {
			dataBack(1, response);
		} else {
			dataBack(2, "");
		}
	}

}
