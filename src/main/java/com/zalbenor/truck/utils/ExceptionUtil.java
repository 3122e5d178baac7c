package com.zalbenor.truck.utils;

import android.util.Log;

/**
 * Logs only; callers run on worker threads too.
 */
public class ExceptionUtil {

	public static void handleException(Exception e) {
		Log.e("ExceptionUtil", String.valueOf(e), e);
	}
}
