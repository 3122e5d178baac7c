package com.zalbenor.truck.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MainActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Me tab as the main screen shows it, and what the tests of its screens share. */
public final class Me {
	private Me() {}

	/** The main screen, its tab 我 selected. */
	public static MainActivity tab() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		((ViewPager) a.findViewById(R.id.mBottomTabView)).setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Taps the view of this id (on the Me tab or a screen) and returns the intent it started. */
	public static Intent tap(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	public static Intent tapRow(Activity a, AdapterView<?> l, int pos) {
		shadowOf(l).performItemClick(pos);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	public static View row(ListView l, int pos) {
		return l.getAdapter().getView(pos, null, l);
	}

	/** Scrolls the list to its end and pulls it further up by a finger's move, as to load more. */
	public static void pullUp(ListView l) {
		l.setSelection(l.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		View v = (View) l.getParent();
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
	}

	/** Posts a form to the stand-in server as a JSON body, as the app's publish screens do. */
	public static void post(String action, String token, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.truck-freight.example/" + action + "?token=" + token).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		try (OutputStream o = c.getOutputStream()) {
			o.write(json.getBytes(StandardCharsets.UTF_8));
		}
		c.getInputStream().close();
	}

	/** Uploads a small JPEG as the publish screens do (multipart "image"); returns the server's reply. */
	public static String upload() throws Exception {
		java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
		android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.truck-freight.example/api/mobile/picture/upload").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
		try (OutputStream o = c.getOutputStream()) {
			o.write("--b0\r\nContent-Disposition: form-data; name=\"image\"; filename=\"a.jpg\"\r\n\r\n".getBytes(StandardCharsets.UTF_8));
			o.write(jpeg.toByteArray());
			o.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
