// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk), a sign-in and share service.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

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
				// Only sign-in is served; the app's messages carry no text, which WeChat turns down.
				if (!isWXAppInstalled() || !(req instanceof SendAuth.Req)) {
					return false;
				}
				final String result = userApproves ? userInfoJson : "fail";
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						EventBus.getDefault().post(result);
					}
				});
				return true;
			}
		};
	}
}
