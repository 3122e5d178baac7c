package com.zalbenor.truck.community;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the listing tests: data made through the stand-in server's calls, rows, pickers. */
abstract class ListingsBase extends AppTest {

	static Application app() { return RuntimeEnvironment.getApplication(); }

	/** A listing published through the server's save call, as the server keeps it. */
	JsonObject seed(Member m, String path, String kind, String json) throws Exception {
		post("api/client/" + path + "/save", m.token, json);
		return server.store().listings(kind).get(0);
	}

	static <T extends Activity> T next(Activity from) throws Exception { return start(lastStarted(from)); }

	static Intent lastStarted(Activity a) { return shadowOf(a).getNextStartedActivity(); }

	/** The texts of these views, each followed by "|". */
	static String texts(Activity a, int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids) b.append(text(a, id)).append('|');
		return b.toString();
	}

	static String keys(JsonObject o, String... k) {
		StringBuilder b = new StringBuilder();
		for (String key : k) b.append(o.get(key).getAsString()).append('|');
		return b.toString();
	}

	/** Each row of the screen's list as its texts, each followed by "|". */
	static List<String> rows(Activity a) {
		ListView l = (ListView) a.findViewById(R.id.mListView);
		List<String> r = new ArrayList<String>();
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) r.add(texts(l.getAdapter().getView(i, null, l)));
		return r;
	}

	static void tapRow(Activity a, int i) { shadowOf((ListView) a.findViewById(R.id.mListView)).performItemClick(i); }

	static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder b = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	static AdapterView<?> adapterView(View v) {
		if (v instanceof AdapterView) return (AdapterView<?>) v;
		AdapterView<?> a = null;
		for (int i = 0; a == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) a = adapterView(((ViewGroup) v).getChildAt(i));
		return a;
	}

	/** Taps the row showing this text in the list or grid under root. */
	static void choose(View root, String text) {
		AdapterView<?> list = adapterView(root);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (texts(list.getAdapter().getView(i, null, (ViewGroup) list)).contains(text + "|")) {
				shadowOf(list).performItemClick(i);
				return;
			}
		fail("no row " + text);
	}

	static View lastDialog() { return ShadowDialog.getLatestDialog().getWindow().getDecorView(); }

	/** Opens a list dialog (a code table's types, or ranges) and picks a row. */
	static void pick(View opener, String text) throws Exception {
		Dialog before = ShadowDialog.getLatestDialog();
		opener.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != before && adapterView(lastDialog()) != null);
		choose(lastDialog(), text);
	}

	/** Drags the end of the list upwards, as a user asks for the next page. */
	static void pullUp(Activity a) {
		ViewGroup p = (ViewGroup) a.findViewById(R.id.refreshView);
		p.getChildAt(1).scrollTo(0, 1 << 20);
		long t = SystemClock.uptimeMillis();
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
	}
}
