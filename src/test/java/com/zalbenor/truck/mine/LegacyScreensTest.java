/*
 * Robolectric tests that open several activities directly through LegacyAccountTest's open helper,
 * press their buttons through its click helper, and check only whether each screen finishes or
 * what it starts.
 */
package com.zalbenor.truck.mine;

import static com.zalbenor.truck.mine.LegacyAccountTest.click;
import static com.zalbenor.truck.mine.LegacyAccountTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.subscription.SubscriptionActivity;

import org.junit.Test;

/** Screens nothing in the app starts: each opens and does what its code does. */
public class LegacyScreensTest extends AppTest {

	@Test
	public void accountBindEntersTheLoginOrSaysItIsPaused() throws Exception {
		AccountBindActivity a = open(AccountBindActivity.class);
		// What click returns for the bind button must read 暂停开通, and the screen must stay open
		// afterwards.
		assertEquals("暂停开通", click(a, R.id.activity_account_binding_btn_bind));
		assertFalse(a.isFinishing());
		click(a, R.id.activity_account_binding_btn_enter);
		// The enter button is judged by the intent it started, which must name LoginActivity and
		// carry FLAG_ACTIVITY_CLEAR_TOP, tested by masking the flags; the screen also finishes.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
		assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(a.isFinishing());
	}

	@Test
	public void changePhoneScreensOnlyGoBack() throws Exception {
		AccountphoneActivity a = open(AccountphoneActivity.class);
		Accountphone2Activity b = open(Accountphone2Activity.class);
		// Both phone screens are in Tapplication.listactivity once opened.
		assertTrue(Tapplication.listactivity.contains(a) && Tapplication.listactivity.contains(b));
		// Next and submit leave both screens open; only their back buttons finish them.
		click(a, R.id.activity_account_registerinfo_changephone_btn_next);
		click(b, R.id.activity_account_registerinfo_changephone2_btn_submit);
		assertFalse(a.isFinishing() || b.isFinishing());
		click(a, R.id.activity_account_registerinfo_changephone_btn_back);
		click(b, R.id.activity_account_registerinfo_changephone2_btn_back);
		assertTrue(a.isFinishing() && b.isFinishing());
	}

	@Test
	public void achievementAndSubscriptionShowAndGoBack() throws Exception {
		AchievementActivity a = open(AchievementActivity.class);
		// The achievement progress bar starts at zero.
		assertEquals(0, ((ProgressBar) a.findViewById(R.id.activity_achievement_pb_progressbar)).getProgress());
		click(a, R.id.activity_achievement_btn_back);
		assertTrue(a.isFinishing());
		SubscriptionActivity s = open(SubscriptionActivity.class);
		click(s, R.id.activity_back);
		assertTrue(s.isFinishing());
	}
}
