/*
 * Keeps the application context of whatever context init is given, replacing any earlier one.
 */
package com.zalbenor.truck.utils;

import android.content.Context;

/**
 * 资源工具: 记下应用的 Context, 供选图等页面按名取资源.
 */
public class Res {

	private static Context context;

	public static void init(Context c) {
		context = c.getApplicationContext();
	}

}
