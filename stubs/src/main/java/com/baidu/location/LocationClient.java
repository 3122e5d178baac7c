// Stand-in for Baidu location's LocationClient (com.baidu.location), a device location service.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Each start() reports one result to the listeners on the main thread, unless stop() comes first:
 * the fix a test handed over, or "no fix" (TypeCriteriaException) when there is none.
 */
public class LocationClient {

	private static volatile BDLocation fix;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	/** Test hook: the fix (with street and nearby places) the device reports; null for none. */
	public static void testHookFix(BDLocation location) {
		fix = location;
	}

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		final BDLocation location = fix != null ? fix : new BDLocation();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
