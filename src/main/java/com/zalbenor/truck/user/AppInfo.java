/*
 * Reads the installed app's versionCode from the PackageManager for its own package name.
 */
package com.zalbenor.truck.user;

import android.content.pm.PackageManager;

import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.utils.ExceptionUtil;

public class AppInfo {

	/**
	 * The installed versionCode, 0 if unknown.
	 */
	public static int getVersionCode() {
		try {
			return Tapplication.instance.getPackageManager().getPackageInfo(
					Tapplication.instance.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup failure is handed to ExceptionUtil, and the caller gets 0 rather than an
			// exception.
			ExceptionUtil.handleException(e);
			return 0;
		}
	}
}
