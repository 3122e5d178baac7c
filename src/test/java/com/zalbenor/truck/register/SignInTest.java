/*
 * Tests sign-in by phone and by WeChat, its refusals, and logout. Success is checked three ways:
 * the session in UserCenterByApp, the copy saved by UserInfoSave for the next start, and what the
 * Me tab shows. A signed-out tap on the 车源 board's 发布 leads through sign-in, after which that
 * board continues to the release screen. WeChat is played by a test hook on WXAPIFactory that sets
 * the user returned and whether authorisation succeeds.
 */
package com.zalbenor.truck.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalbenor.server.Member;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.CarsReleaseActivity;
import com.zalbenor.truck.community.CommunityCars;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.mine.SettingsActivity;
import com.zalbenor.truck.mine.WXlogin;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.user.UserInfoSave;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends FlowTest {

	/** A screen listening for the login: what it saw when the session was posted. */
	public static class Listener {
		boolean sawLongin;

		/**
		 * EventBus calls this by its name for each posted UserCenterByApp, so it records isLongin
		 * as it was at the moment of posting.
		 */
		public void onEventMainThread(UserCenterByApp u) {
			sawLongin = u.isLongin();
		}
	}

	@Test
	public void phoneSignInSavesTheSessionAndResumesTheWaitingScreen() throws Exception {
		Member m = member("老李");
		CommunityCars cars = cars();
		Listener listener = new Listener();
		// Registered before signing in so the post is not missed, and unregistered before the
		// asserts so it does not outlive the test.
		EventBus.getDefault().register(listener);
		PhoneLoginAty login = signIn(loginFrom(cars), m.phone, "secret1");
		waitFor(login::isFinishing);
		EventBus.getDefault().unregister(listener);
		assertTrue(listener.sawLongin);
		assertEquals(m.token, UserInfoSave.getToken(app));
		assertTrue(UserInfoSave.getApp(app).contains("老李"));
		// Once signed in, the waiting board goes on to the release screen it was opened for.
		assertEquals(CarsReleaseActivity.class.getName(), started(cars));
		MainActivity main = go(new Intent(app, MainActivity.class));
		assertEquals("老李", text(main.findViewById(R.id.text_name_success)));
		assertEquals(View.GONE, main.findViewById(R.id.fragment_mine_ll_login_login).getVisibility());
	}

	@Test
	public void signInRefusesBlankOrMalformedFieldsAndAWrongPassword() throws Exception {
		String phone = member("老赵").phone;
		signIn(" ", "secret1");
		// The first two refusals are asserted at once, so they appear before any reply; the last
		// two are waited for.
		assertEquals("请输入手机号或密码", said());
		signIn("1234567890", "secret1");
		assertEquals("电话号码输入有误", said());
		signIn(phone, "12345");
		waitSaid("密码输入有误");
		signIn(phone, "secret2");
		waitSaid("手机号码或密码错误");
		assertFalse(UserCenterByApp.getInstance().isLongin());
	}

	@Test
	public void weChatSignInNeedsWeChatThenSignsInItsUser() throws Exception {
		PhoneLoginAty login = go(new Intent(app, PhoneLoginAty.class));
		login.findViewById(R.id.wx_login).performClick();
		WXlogin wx = next(login);
		// With no hook set, WeChat counts as not installed and its screen closes straight away.
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		assertTrue(wx.isFinishing());

		// A union id built from a new phone belongs to no earlier member.
		String union = "wx-" + newPhone();
		WXAPIFactory.testHookUser("{\"unionid\":\"" + union + "\",\"nickname\":\"微信老周\"}", true);
		login.findViewById(R.id.wx_login).performClick();
		WXlogin wx2 = next(login);
		waitFor(wx2::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		UserCenterByApp u = UserCenterByApp.getInstance();
		assertTrue(u.isLongin());
		assertEquals("微信老周", u.getNickname());
		assertEquals(union, server.store().byToken(u.getToken()).unionId);
		assertTrue(login.isFinishing());
	}

	@Test
	public void refusedWeChatAuthorisationSignsNobodyIn() throws Exception {
		WXAPIFactory.testHookUser("{\"unionid\":\"wx-no\"}", false);
		WXlogin wx = go(new Intent(app, WXlogin.class));
		waitFor(wx::isFinishing);
		assertFalse(UserCenterByApp.getInstance().isLongin());
	}

	@Test
	public void logoutClearsTheSessionForTheMeTabAndTheNextStart() throws Exception {
		PhoneLoginAty login = signIn(member("老孙").phone, "secret1");
		waitFor(login::isFinishing);
		MainActivity main = go(new Intent(app, MainActivity.class));
		((ViewGroup) main.findViewById(R.id.bottom)).getChildAt(2).performClick();
		main.findViewById(R.id.fragment_main_btn_back).performClick();
		SettingsActivity settings = next(main);
		settings.findViewById(R.id.activity_settings_btn_exit).performClick();
		assertEquals("确定退出当前账号?", text(dialog().findViewById(R.id.dialog_exit_submit_tv_prompt)));
		assertEquals("取消", text(dialog().findViewById(R.id.dialog_exit_submit_btn_cancle)));
		assertEquals("退出", text(dialog().findViewById(R.id.dialog_exit_submit_btn_submit)));
		dialog().findViewById(R.id.dialog_exit_submit_btn_submit).performClick();
		assertTrue(settings.isFinishing());
		assertFalse(UserCenterByApp.getInstance().isLongin());
		// Logging out also empties the saved token, not only the session in memory.
		assertEquals("", UserInfoSave.getToken(app));

		MainActivity again = go(new Intent(app, MainActivity.class));
		assertEquals(View.VISIBLE, again.findViewById(R.id.fragment_mine_ll_login_login).getVisibility());
		again.findViewById(R.id.fragment_mine_btn_login).performClick();
		assertEquals(PhoneLoginAty.class.getName(), started(again));
		// A fresh launch after the replies must not restore the cleared session.
		go(launcherIntent());
		waitForReplies();
		assertFalse(UserCenterByApp.getInstance().isLongin());
	}
}
