/*
 * Tests the bean-change history and the award pop-ups reached from the main screen's third bottom
 * tab. meTab builds the main activity step by step and opens that tab, history clicks through to
 * the history screen, and page, list and beans dig the fragment, list and row text out of it. The
 * history lists load in pages of ten. pull drags the list's parent view down to reload from the
 * top, or up at the end to load the next page. The award test sends a share to the server and
 * passes the extra object of the reply to the dialog helper.
 */
package com.zalbenor.truck.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.view.CustomBeansDialog;
import com.zalbenor.truck.view.CustomLeveDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BeansTest extends AppTest {

	/** The Me tab of the main screen, as the app's start leaves it. */
	static ActivityController<MainActivity> meTab() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).create().start().postCreate(null);
		// Laid out before onResume sends its requests: the local server answers sooner than a phone draws its first frame.
		c.visible().resume();
		((ViewGroup) c.get().findViewById(R.id.bottom)).getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	/** A drag on the list's pull view: dy > 0 pulls down (refresh), dy < 0 scrolls to the end and pulls up (next page). */
	static void pull(ListView l, int dy) {
		// Selecting the last row first puts the list at its end, so an upward drag counts as a
		// pull-up; a downward drag starts from row 0.
		l.setSelection(dy < 0 ? l.getCount() - 1 : 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The touches go to the list's parent, which handles the pull. They run from y=200 to
		// 200+dy, e.g. dy=-100 moves from 200 to 100.
		View v = (View) l.getParent();
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
	}

	private static <T extends Fragment> T page(GetTruckBeansFrament a, Class<T> c) {
		// Returns the first attached fragment of that class, or null if there is none.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
		return null;
	}

	private static ListView list(Fragment f) {
		return (ListView) f.getView().findViewById(R.id.beans_listView);
	}

	private static TextView beans(ListView l, int row) {
		return (TextView) l.getAdapter().getView(row, null, l).findViewById(R.id.beans_message_beans);
	}

	private GetTruckBeansFrament history() throws Exception {
		MainActivity main = meTab().get();
		main.findViewById(R.id.beans_all_message).performClick();
		return start(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void historyListsAllEarnedAndSpentPaged() throws Exception {
		Member m = signedIn("豆豆");
		// One spend plus eleven earns makes 12 records, listed newest first. Page one holds rows
		// 0–9, all earns, and the older spend only appears at row 11 after the next page loads.
		server.store().addBeans(m, "兑换礼品", -5, 0);
		for (int i = 0; i < 11; i++) server.store().addBeans(m, "发表话题", 5, 10);
		GetTruckBeansFrament a = history();
		assertEquals("变动记录", ((TextView) a.findViewById(R.id.command_title)).getText().toString());
		BeansMsgAllFragmnet all = page(a, BeansMsgAllFragmnet.class);
		ListView l = list(all);
		waitFor(() -> l.getCount() == 10);
		assertEquals("卡豆+5", beans(l, 0).getText().toString());
		pull(l, -100);
		waitFor(() -> l.getCount() == 12);
		assertEquals("卡豆-5", beans(l, 11).getText().toString());
		// Spends are drawn in red.
		assertEquals(Color.RED, beans(l, 11).getCurrentTextColor());
		pull(l, -100);
		// A third pull with nothing left to load only shows the end-of-list toast.
		assertEquals("已经加载到最后", ShadowToast.getTextOfLatestToast());

		// After a new record, a downward pull reloads from page one: the count drops back to 10
		// and the new +3 record is at the top.
		server.store().addBeans(m, "分享", 3, 5);
		pull(l, 100);
		waitFor(() -> l.getCount() == 10 && beans(l, 0).getText().toString().equals("卡豆+3"));

		// The earned tab holds 12 earns, so it stops at one page of 10; the spent tab holds only
		// the single spend.
		a.findViewById(R.id.tap_text_2).performClick();
		ListView earned = list(page(a, BeansMsgGeteFragmnet.class));
		waitFor(() -> earned.getCount() == 10);
		a.findViewById(R.id.tap_text_3).performClick();
		// Idling attaches the spent tab's fragment before page() looks for it.
		shadowOf(Looper.getMainLooper()).idle();
		ListView spent = list(page(a, BeansMsgLeseFragmnet.class));
		waitFor(() -> spent.getCount() == 1);
		assertEquals("卡豆-5", beans(spent, 0).getText().toString());
	}

	@Test
	public void spentTabStartsOverWhenShownAgain() throws Exception {
		Member m = signedIn("花豆");
		// Twelve spends need two pages in the spent tab.
		for (int i = 0; i < 12; i++) server.store().addBeans(m, "兑换礼品", -1, 0);
		GetTruckBeansFrament a = history();
		a.findViewById(R.id.tap_text_3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		BeansMsgLeseFragmnet spent = page(a, BeansMsgLeseFragmnet.class);
		waitFor(() -> list(spent).getCount() == 10);
		pull(list(spent), -100);
		waitFor(() -> list(spent).getCount() == 12);
		a.findViewById(R.id.tap_text_1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Switching tabs destroys the spent fragment's view. Showing the tab again rebuilds the
		// view and starts over at one page of 10, not the 12 loaded before.
		assertNull(spent.getView());
		a.findViewById(R.id.tap_text_3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> list(spent).getCount() == 10);
	}

	/** The server's reply to a share by this member, as the app sends it after a completed share. */
	private static String share(Member m) throws Exception {
		// Calls the server's share endpoint and returns only the extra member of the JSON reply,
		// as raw JSON text.
		String r = call("api/client/community/topic/share/?type=1&url=x&token=" + m.token);
		return JsonParser.parseString(r).getAsJsonObject().get("extra").toString();
	}

	@Test
	public void awardPopupClosesAfterTwoSecondsAndLevelPopupFollowsOnANewLevel() throws Exception {
		Member m = signedIn("升级");
		MainActivity main = meTab().get();
		// ShowBeansDialog reads that JSON and starts the award dialog as an activity from main.
		ResQuestUtile.ShowBeansDialog(share(m), main);
		CustomBeansDialog d = start(shadowOf(main).getNextStartedActivity());
		assertEquals("卡豆 +3", ((TextView) d.findViewById(R.id.benas_number)).getText().toString());
		// The dialog is still open at 1.9 seconds and finishing at 2.1 seconds, so it closes at
		// about two seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(d.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(d.isFinishing());
		assertNull("no new level", shadowOf(d).getNextStartedActivity());

		// With exp raised to 98, the share's award reaches level 2, so the award dialog starts the
		// level dialog when it closes. That level dialog also closes after two seconds.
		m.exp = 98;
		ResQuestUtile.ShowBeansDialog(share(m), main);
		CustomBeansDialog d2 = start(shadowOf(main).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		CustomLeveDialog lv = start(shadowOf(d2).getNextStartedActivity());
		assertEquals("Lv 2", ((TextView) lv.findViewById(R.id.leve_text)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(lv.isFinishing());
	}
}
