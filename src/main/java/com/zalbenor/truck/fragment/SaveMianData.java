/*
 * Saves and reads two strings under the keys mianFramnetData and communityData in one
 * SharedPreferences file named mianData, opened with mode 0 (private).
 */
package com.zalbenor.truck.fragment;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveMianData {
	public static void saveMianData(Context context, String data) {
		SharedPreferences share = context.getSharedPreferences("mianData", 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putString("mianFramnetData", data);
		// commit writes synchronously; its boolean result is ignored.
		editor.commit();
	}
	
	public static String getMianData(Context context) {
		SharedPreferences share = context.getSharedPreferences("mianData", 0);
		// Returns an empty string when nothing has been saved under this key.
		return share.getString("mianFramnetData", "");
	}
	public static void saveCommunity(Context context, String data) {
		SharedPreferences share = context.getSharedPreferences("mianData", 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putString("communityData", data);
		// Same synchronous write, under the communityData key.
		editor.commit();
	}
	
	public static String getCommunity(Context context) {
		SharedPreferences share = context.getSharedPreferences("mianData", 0);
		return share.getString("communityData", "");
	}
}
