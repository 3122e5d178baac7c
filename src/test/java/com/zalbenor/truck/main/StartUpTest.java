/*
 * Drives the splash screen through its timed hand-off. After three seconds it starts the guide on
 * a first run and the main screen on later runs. It also restores a session from a saved token,
 * offers an update when the test server offers a version, and exits on a second back press. The
 * offered version lives on the shared server, so the @After method resets it after each test and
 * no test's offer carries into the next. afterSplash advances the clock and checks that exactly
 * one screen was started.
 */
package com.zalbenor.truck.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.user.UserInfoSave;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartUpTest extends AppTest {

	@After
	public void offerNothingNewer() {
		server.setOfferedVersion(1, "1.0", "");
	}

	private LunchActivity splash() throws Exception {
		return start(launcherIntent());
	}

	private Intent afterSplash(LunchActivity a) {
		// Advances the main looper clock three seconds, so delayed work the splash posted gets to
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(a).getNextStartedActivity();
		// getNextStartedActivity removes what it returns, so a null on the second read proves the
		// splash started a single screen.
		assertNull("started once only", shadowOf(a).getNextStartedActivity());
		return next;
	}

	@Test
	public void splashShowsThenGuideOnFirstRunThenMain() throws Exception {
		LunchActivity a = splash();
		assertNotNull(((ImageView) a.findViewById(R.id.lunch_image)).getDrawable());
		Intent next = afterSplash(a);
		assertEquals(GuidActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(a.isFinishing());

		GuidActivity g = start(next);
		g.findViewById(R.id.jumpover).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
		// A second splash in the same test goes straight to main, so the first run's guide is
		// remembered across launches.
		assertEquals(MainActivity.class.getName(), afterSplash(splash()).getComponent().getClassName());
	}

	@Test
	public void guideHasTwoPagesAndEndsByButtonOrSwipe() throws Exception {
		GuidActivity g = start(new Intent(RuntimeEnvironment.getApplication(), GuidActivity.class));
		ViewPager pager = (ViewPager) g.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		// Idling lets the page change settle before the last page's button is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		g.findViewById(R.id.immediate_experience).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());

		GuidActivity g2 = start(new Intent(RuntimeEnvironment.getApplication(), GuidActivity.class));
		ViewPager p2 = (ViewPager) g2.findViewById(R.id.viewpager);
		p2.setCurrentItem(1);
		// Reaches ViewPager's private listener by reflection so onPageScrolled can be called
		// directly. Two calls at position 1 with zero offset play a swipe on the last page, after
		// which the guide must have started a screen.
		java.lang.reflect.Field f = ViewPager.class.getDeclaredField("mOnPageChangeListener");
		f.setAccessible(true);
		ViewPager.OnPageChangeListener l = (ViewPager.OnPageChangeListener) f.get(p2);
		l.onPageScrolled(1, 0, 0);
		l.onPageScrolled(1, 0, 0);
		assertNotNull(shadowOf(g2).getNextStartedActivity());
	}

	@Test
	public void savedTokenRestoresTheSession() throws Exception {
		// The member's token is saved before the splash starts, so the splash's start-up request
		// carries a token the server knows.
		Member m = server.store().createMember("13800000001", "secret1", "老王");
		UserInfoSave.saveToken(RuntimeEnvironment.getApplication(), m.token);
		splash();
		// The session fills in asynchronously; the wait ends once the saved app data contains the
		// nickname.
		waitFor(() -> UserInfoSave.getApp(RuntimeEnvironment.getApplication()).contains("老王"));
		UserCenterByApp u = UserCenterByApp.getInstance();
		assertTrue(u.isLongin());
		assertEquals("老王", u.getNickname());
		assertEquals("13800000001", u.getMobilePhone());
	}

	@Test
	public void unknownTokenIsRefused() throws Exception {
		UserInfoSave.saveToken(RuntimeEnvironment.getApplication(), "no-such-token");
		splash();
		waitForReplies();
		// An unknown token leaves the saved app data empty and the session signed out.
		assertEquals("", UserInfoSave.getApp(RuntimeEnvironment.getApplication()));
		assertFalse(UserCenterByApp.getInstance().isLongin());
	}

	private Dialog offerShown() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void newerVersionOffersUpdateAndCancelGoesOn() throws Exception {
		// The notes use a </br> separator, which the dialog text shows as a newline, e.g.
		// "…</br>…" becomes two lines.
		server.setOfferedVersion(5, "2.0", "新功能</br>修复");
		LunchActivity a = splash();
		Dialog d = offerShown();
		assertEquals("新功能\n修复", ((TextView) d.findViewById(R.id.dialog_text)).getText().toString());
		// Four seconds is past the three-second splash delay, so a null next activity here shows
		// the hand-off is held while the dialog is open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull("waits for the dialog", shadowOf(a).getNextStartedActivity());
		d.findViewById(R.id.dialog_exit_submit_btn_cancle).performClick();
		assertNotNull(afterSplash(a));
	}

	@Test
	public void skippedVersionIsNotOfferedAgain() throws Exception {
		server.setOfferedVersion(6, "2.1", "x");
		LunchActivity a = splash();
		// Checking the box before cancel marks version 6 as skipped.
		Dialog d = offerShown();
		((CheckBox) d.findViewById(R.id.checkbx)).setChecked(true);
		d.findViewById(R.id.dialog_exit_submit_btn_cancle).performClick();
		assertNotNull(afterSplash(a));
		// Clears the recorded dialog, so getLatestDialog can only be non-null afterwards if the
		// second splash shows one.
		ShadowDialog.reset();
		splash();
		waitForReplies();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void updateDownloadsAndHandsTheApkToAndroid() throws Exception {
		server.setOfferedVersion(7, "3.0", "x");
		LunchActivity a = splash();
		offerShown().findViewById(R.id.dialog_exit_submit_btn_submit).performClick();
		// After the download the start goes on: the next screen is started last, the installer before it.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(GuidActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// read() returns -1 on an empty stream, so a value >= 0 shows the install URI opens a file
		// with at least one byte.
		assertTrue(a.getContentResolver().openInputStream(install.getData()).read() >= 0);
	}

	@Test
	public void backTwiceLeaves() throws Exception {
		LunchActivity a = splash();
		// The first back press does not exit and shows the toast; the second one does. The same
		// holds on the splash and on the guide.
		assertFalse(exits(a::onBackPressed));
		assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
		assertTrue(exits(a::onBackPressed));
		GuidActivity g = start(new Intent(RuntimeEnvironment.getApplication(), GuidActivity.class));
		assertFalse(exits(g::onBackPressed));
		assertTrue(exits(g::onBackPressed));
	}
}
