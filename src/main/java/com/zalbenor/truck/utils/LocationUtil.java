/*
 * Starts a Baidu LocationClient and acts on its first callback. The client is stopped there, and
 * the outcome is posted to the activity's UI thread. Each start call builds its own client.
 */
package com.zalbenor.truck.utils;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.zalbenor.truck.tools.ToastUtil;

import java.util.List;

/**
 * One Baidu location fix: the street and nearby places come back on the UI thread.
 */
public class LocationUtil {

	public interface MyLocationListener {
		void getlocation(String street, List<Poi> PoiList);
	}

	private Activity activity;

	private LocationUtil(Activity activity) {
		this.activity = activity;
	}

	public static LocationUtil LocationGeter(Activity activity) {
		return new LocationUtil(activity);
	}

	/**
	 * Without a fix the listener hears nothing and "定位失败" is toasted.
	 */
	public void start(final MyLocationListener listener) {
		// Built on the application context. The activity is used only to reach the UI thread.
		final LocationClient client = new LocationClient(activity.getApplicationContext());
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(final BDLocation location) {
				// Stopped at once, so the client ends after its first reply.
				client.stop();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only network, GPS or offline fix types count as a fix. A null location
						// or any other type code is a failure.
						if (location == null
								|| (location.getLocType() != BDLocation.TypeNetWorkLocation
								&& location.getLocType() != BDLocation.TypeGpsLocation
								&& location.getLocType() != BDLocation.TypeOffLineLocation)) {
							ToastUtil.toast("定位失败");
						} else {
							listener.getlocation(location.getStreet(), location.getPoiList());
						}
					}
				});
			}
		});
		client.start();
	}
}
