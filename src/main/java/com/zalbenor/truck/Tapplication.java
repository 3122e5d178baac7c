/*
 * Application class that publishes itself in a static field for code without a Context, such as
 * FaceConversionUtil, and configures the image loader once per process. It also holds static login
 * and vehicle fields and a list of activities that exit() finishes before killing the process.
 */
package com.zalbenor.truck;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Tapplication extends Application {

	/**
	 * Null until onCreate runs, so anything that reads it earlier gets null.
	 */
	public static Tapplication instance;

	/**
	 * Only activities added to this list are finished by exit().
	 */
	public static List<Activity> listactivity = new ArrayList<Activity>();

	// 旧版登录与车辆信息
	public static String MemberID;
	public static String USERNAME;
	public static String PHONENUMBER;
	public static String TOKEN;
	public static String CARSPlate;
	public static String CARSTYPE;
	public static String CARSLENGTH;
	public static String GOODSOWERPHONE;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// RGB_565 uses two bytes per pixel instead of four and has no alpha; by default images are
		// cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// This must run before any ImageLoader display call anywhere in the app.
		ImageLoader.getInstance().init(
				new ImageLoaderConfiguration.Builder(this)
						.defaultDisplayImageOptions(options).build());
	}

	/**
	 * 退出程序
	 */
	public void exit() {
		for (Activity activity : listactivity) {
			activity.finish();
		}
		listactivity.clear();
		// finish only schedules each close; killProcess then ends the whole process at once.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
