// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk), a sign-in and share service.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXTextObject;

import de.greenrobot.event.EventBus;

/**
 * WeChat counts as installed only once a test has handed it a user. A SendAuth request then posts
 * that user's info JSON on the default EventBus from the main thread, or "fail" if the user refuses.
 */
public class WXAPIFactory {

	private static volatile String userInfoJson;
	private static volatile boolean userApproves;

	/** Test hook: WeChat is installed with this user (info JSON); null uninstalls it. */
	public static void testHookUser(String userInfoJson, boolean approves) {
		WXAPIFactory.userInfoJson = userInfoJson;
		WXAPIFactory.userApproves = approves;
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {

			@Override
			public boolean isWXAppInstalled() {
				return userInfoJson != null;
			}

			@Override
			public boolean registerApp(String appId) {
				return isWXAppInstalled();
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				if (req instanceof SendMessageToWX.Req) {
					SendMessageToWX.Req send = (SendMessageToWX.Req) req;
					// WeChat turns down a message without content.
					return send.message != null && send.message.mediaObject instanceof WXTextObject
							&& !TextUtils.isEmpty(((WXTextObject) send.message.mediaObject).text);
				}
				if (req instanceof SendAuth.Req) {
					final String result = userApproves ? userInfoJson : "fail";
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							EventBus.getDefault().post(result);
						}
					});
					return true;
				}
				return false;
			}
		};
	}
}
