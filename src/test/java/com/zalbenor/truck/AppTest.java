package com.zalbenor.truck;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalbenor.server.Member;
import com.zalbenor.server.StandInServer;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.user.UserInfoSave;

import java.security.Permission;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: the stand-in server, a clean session, and waiting for the server's replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StandInServer server;

	private static int phones;

	@Before
	public void startServer() {
		server = StandInServer.start();
		server.store().reset();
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

	/** A new member on the server, signed in on the app as a login leaves it: token saved, UserCenterByApp filled. */
	protected Member signedIn(String nickname) {
		Member m = server.store().createMember(newPhone(), "secret1", nickname);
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
