// Stand-in for AndBase's AbAppUtil (com.ab), a library no registry serves.
package com.ab.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class AbAppUtil {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
