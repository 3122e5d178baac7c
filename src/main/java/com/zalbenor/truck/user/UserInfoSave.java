/*
 * Stores string and boolean entries in one private SharedPreferences file, which get opens again
 * on each call. Every write uses commit, so the value is on disk when the call returns, and the
 * calling thread waits until then. Reads give "" or false for a missing key.
 */
package com.zalbenor.truck.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login reply, token, skipped versions and level info kept in SharedPreferences.
 */
public class UserInfoSave {

	private static SharedPreferences get(Context ctx) {
		return ctx.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	public static String getApp(Context ctx) {
		return get(ctx).getString("app", "");
	}

	public static void saveApp(Context ctx, String loginJson) {
		get(ctx).edit().putString("app", loginJson).commit();
	}

	public static void cleanApp(Context ctx) {
		get(ctx).edit().remove("app").commit();
	}

	public static String getToken(Context ctx) {
		return get(ctx).getString("token", "");
	}

	public static void saveToken(Context ctx, String token) {
		get(ctx).edit().putString("token", token).commit();
	}

	public static void cleanToken(Context ctx) {
		get(ctx).edit().remove("token").commit();
	}

	/**
	 * True when the user chose to skip this version code.
	 */
	public static boolean getMisVersion(Context ctx, String versionCode) {
		// The key is a fixed prefix plus the code: version "25" reads "miss25", and a null code
		// gives "missnull".
		return get(ctx).getBoolean("miss" + versionCode, false);
	}

	public static void setMisVersion(Context ctx, String versionCode) {
		get(ctx).edit().putBoolean("miss" + versionCode, true).commit();
	}

	/**
	 * Level info JSON cached for this token.
	 */
	public static String getLeve(Context ctx, String token) {
		// Keyed per token, so after the token changes this returns "" until saveLeve stores JSON
		// under the new one.
		return get(ctx).getString("leve" + token, "");
	}

	public static void saveLeve(Context ctx, String json, String token) {
		get(ctx).edit().putString("leve" + token, json).commit();
	}
}
