/*
 * Static helpers used across the app: a shared date format, short toasts, a WeChat-installed
 * check, and the tab number the main screen shows next.
 */
package com.zalbenor.truck.tools;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalbenor.truck.Tapplication;

import java.text.SimpleDateFormat;

public class ToastUtil {

	public static SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * 1 首页, 2 圈子: the tab the main screen shows next.
	 */
	private static int statuActivity;

	public static void toast(String msg) {
		// Uses the application instance, so callers need no activity of their own.
		Toast.makeText(Tapplication.instance, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Toasts when WeChat is not installed.
	 */
	public static boolean isInstall(Activity activity) {
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity,
				"YOUR_WECHAT_APP_ID", true);
		// Returns false right after the toast, so callers can stop their WeChat action.
		if (!iwxapi.isWXAppInstalled()) {
			toast("请先安装微信");
			return false;
		}
		return true;
	}

	public static void setStatuActivity(int statu) {
		statuActivity = statu;
	}

	public static int getStatuActivity() {
		return statuActivity;
	}
}
