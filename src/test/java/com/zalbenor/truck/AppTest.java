package com.zalbenor.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalbenor.server.Member;
import com.zalbenor.server.StandInServer;
import com.zalbenor.server.Topic;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.networkbee.CityItem;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.user.UserInfoSave;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the app's tests: the stand-in server, a clean session, waiting for the server's replies, and the steps of many tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private static final String HOST = "http://www.truck-freight.example/";
	protected StandInServer server;
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	private static int phones;

	@Before
	public void startServer() {
		server = StandInServer.start();
		server.reset();
		WXAPIFactory.testHookUser(null, false);
		resetEventBus();
		// A reply to an earlier test's request must not call back into this one.
		HttpNetWork.getInstance().canllAll();
		UserCenterByApp u = UserCenterByApp.getInstance();
		u.setLongin(false);
		u.setToken(null);
		u.setMemberId(null);
		u.setMobilePhone(null);
	}

	/** Screens of earlier tests stay registered with the app's EventBus: each test starts with a new one. */
	private static void resetEventBus() {
		try {
			java.lang.reflect.Field f = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A phone number no member of this run has used. */
	protected static String newPhone() {
		return String.format("139%08d", ++phones);
	}

	/** Ends the screens started by go: they listen on EventBus. */
	@After
	public void closeScreens() {
		for (ActivityController<?> c : screens) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
	}

	/** A new member on the server, signed out. */
	protected Member member(String nickname) {
		return server.store().createMember(newPhone(), "secret1", nickname);
	}

	/** A new member on the server, signed in on the app as a login leaves it: token saved, UserCenterByApp filled. */
	protected Member signedIn(String nickname) {
		Member m = member(nickname);
		UserCenterByApp u = UserCenterByApp.getInstance();
		u.setLongin(true);
		u.setToken(m.token);
		u.setMemberId("" + m.memberId);
		u.setNickname(nickname);
		u.setMobilePhone(m.phone);
		u.setHasPassWord(true);
		UserInfoSave.saveToken(RuntimeEnvironment.getApplication(), m.token);
		return m;
	}

	/** Idles the main looper until the condition holds (the app's requests answer on other threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.call()) return;
			} catch (NullPointerException | NumberFormatException notYet) {
				// a view, an adapter or a number the condition reads is not there yet
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Idles the main looper until the app has had the answer to each request it sent (HttpNetWork has called each back). */
	protected static void waitForReplies() throws Exception {
		java.lang.reflect.Field f = HttpNetWork.class.getDeclaredField("calls");
		f.setAccessible(true);
		List<?> calls = (List<?>) f.get(HttpNetWork.getInstance());
		waitFor(() -> {
			synchronized (calls) {
				return calls.isEmpty();
			}
		});
	}

	/** The launcher's intent for this app, as Android builds it. */
	protected static Intent launcherIntent() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/** Starts the activity that the intent names, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Starts the activity that the intent names, as start does; it is ended after the test. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T go(Intent intent) throws Exception {
		ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		screens.add(c);
		return c.setup().get();
	}

	/** Back on this screen (started by go) from the one it started. */
	protected void resume(Activity a) {
		for (ActivityController<?> c : screens) if (c.get() == a) c.pause().resume();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static String text(Dialog d, int id) {
		return text(d.getWindow().getDecorView(), id);
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static View row(AdapterView<?> l, int i) {
		return l.getAdapter().getView(i, null, l);
	}

	protected static String rowText(AdapterView<?> l, int i, int id) {
		return text(row(l, i), id);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Picks these areas, province first, in the area picker of this id. */
	protected static void pickArea(Activity a, int pickerId, String... names) throws Exception {
		int[] levels = { R.id.select_province, R.id.select_city, R.id.select_country };
		for (int i = 0; i < names.length; i++) {
			PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			a.findViewById(pickerId).findViewById(levels[i]).performClick();
			waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
			GridView g = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.activity_myinfo_lv_listview);
			for (int k = 0; k < g.getCount(); k++)
				if (((CityItem) g.getAdapter().getItem(k)).getCityName().equals(names[i])) g.performItemClick(null, k, 0);
		}
	}

	/** A call to the stand-in server, as another member's phone would make it; the reply's body. */
	protected static String call(String action) throws Exception {
		return read(HOST + action);
	}

	/** The body of the page at this address. */
	protected static String read(String url) throws Exception {
		try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/** Posts JSON to the stand-in server as the member of the token, as the app's publish screens do. */
	protected static void post(String action, String token, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(HOST + action + "?token=" + token).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		try (OutputStream o = c.getOutputStream()) {
			o.write(json.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
	}

	/** The member's reply to the topic, through the server's call. */
	protected static void reply(Member m, Topic t, String text) throws Exception {
		assertTrue(call("api/client/community/reply/save?topicId=" + t.topicId + "&token=" + m.token + "&topicReplyContent="
				+ URLEncoder.encode(text, "UTF-8")).contains("\"success\":1"));
	}

	/** Makes System.exit throw instead of ending the test JVM; returns true if the code tried to leave. */
	protected static boolean exits(Runnable r) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			r.run();
			return false;
		} catch (SecurityException e) {
			return true;
		} finally {
			System.setSecurityManager(null);
		}
	}
}
