/*
 * Wraps View.postOnAnimation, which needs API level 16, in one static call.
 */
package com.zalbenor.truck.utils;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

	public static void postOnAnimation(View view,Runnable runnable){
	  view.postOnAnimation(runnable);
	}
}
