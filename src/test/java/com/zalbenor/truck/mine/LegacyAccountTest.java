/*
 * Exercises the older account screens against the test server. open starts a screen, and click
 * presses a control and returns the latest toast. next waits for a screen an activity starts, and
 * legacyLogin signs in through Loginbiz and waits for its broadcast. SMS codes are read straight
 * from the server store under the legacy purpose, so tests type exactly the code the server
 * issued. The one-field editors return their value and index in the result intent.
 */
package com.zalbenor.truck.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.biz.Loginbiz;
import com.zalbenor.truck.biz.UserinfoBIZ;
import com.zalbenor.truck.user.UserCenterByApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The legacy sign-up, password reset, WeChat sign-in and single-field editors (mine/). */
public class LegacyAccountTest extends AppTest {

	static <T extends Activity> T open(Class<T> c) throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), c));
	}

	/**
	 * Returns the latest toast whether or not this click showed one, so a click without a toast
	 * yields an earlier text.
	 */
	static String click(Activity a, int id) {
		a.findViewById(id).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The screen the activity starts next, perhaps from a worker thread. */
	static Intent next(Activity a) throws Exception {
		// A one-slot array lets the lambda hand out the intent it read. Reading it a second time
		// would lose it, because getNextStartedActivity removes what it returns.
		Intent[] n = new Intent[1];
		waitFor(() -> (n[0] = shadowOf(a).getNextStartedActivity()) != null);
		return n[0];
	}

	/**
	 * The code the server stored for this phone under the legacy purpose; the sign-up test waits
	 * while it is null.
	 */
	private String code(String phone) { return server.store().smsCode(phone, "legacy"); }

	/** Signs in through the legacy Loginbiz call; true once it has set Tapplication.TOKEN to the member's new token. */
	static boolean legacyLogin(Member m, String password) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The receiver flags completion on the LOGIN_INFO broadcast. TOKEN is cleared first, so a
		// token left by an earlier sign-in cannot make the comparison pass.
		boolean[] done = { false };
		BroadcastReceiver r = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) { done[0] = true; }
		};
		app.registerReceiver(r, new IntentFilter("LOGIN_INFO"));
		Tapplication.TOKEN = null;
		new Loginbiz().login(app, m.phone, password);
		waitFor(() -> done[0]);
		app.unregisterReceiver(r);
		return m.token.equals(Tapplication.TOKEN);
	}

	/** True if the view or one of its children shows this text. */
	static boolean shows(View v, String text) {
		// Walks the view tree depth-first and stops at the first TextView whose text equals the
		// given one.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
		return false;
	}

	@Test
	public void signUpRegistersWithTheSmsCodeOnceOnly() throws Exception {
		String phone = newPhone();
		RegisterActivity a = open(RegisterActivity.class);
		type(a, R.id.activity_register_et_number, phone);
		click(a, R.id.activity_register_btn_getverification);
		waitFor(() -> code(phone) != null);
		type(a, R.id.activity_register_et_verification, code(phone));
		type(a, R.id.activity_register_pwd, "secret2");
		type(a, R.id.activity_register_et_pwdagain, "secret2");
		click(a, R.id.activity_register_btn_register);
		waitFor(a::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		// A second sign-up with the same phone is refused as already registered, even with a code
		// the server never issued. The screen still finishes.
		RegisterActivity b = open(RegisterActivity.class);
		type(b, R.id.activity_register_et_number, phone);
		type(b, R.id.activity_register_et_verification, "123456");
		type(b, R.id.activity_register_pwd, "x1");
		type(b, R.id.activity_register_et_pwdagain, "x1");
		click(b, R.id.activity_register_btn_register);
		waitFor(b::isFinishing);
		assertEquals("账号已注册,请直接登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signUpRefusesEmptyFieldsMismatchAndAWrongCode() throws Exception {
		RegisterActivity a = open(RegisterActivity.class);
		// Empty fields are reported in this order: phone, code, password, repeat, then a mismatch.
		// Each of these texts ends in a newline.
		assertEquals("请输入手机号", click(a, R.id.activity_register_btn_getverification));
		assertEquals("手机号为空\n", click(a, R.id.activity_register_btn_register));
		type(a, R.id.activity_register_et_number, newPhone());
		assertEquals("验证码为空\n", click(a, R.id.activity_register_btn_register));
		// The server never issued this code. With all fields filled, the server refuses, the phone
		// field is cleared and the screen stays open.
		type(a, R.id.activity_register_et_verification, "000000");
		assertEquals("密码为空\n", click(a, R.id.activity_register_btn_register));
		type(a, R.id.activity_register_pwd, "secret2");
		assertEquals("再次输入密码为空\n", click(a, R.id.activity_register_btn_register));
		type(a, R.id.activity_register_et_pwdagain, "secret3");
		assertEquals("再次密码不一致\n", click(a, R.id.activity_register_btn_register));
		type(a, R.id.activity_register_et_pwdagain, "secret2");
		click(a, R.id.activity_register_btn_register);
		waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((TextView) a.findViewById(R.id.activity_register_et_number)).getText().toString());
		assertFalse(a.isFinishing());
	}

	@Test
	public void passwordResetInThreeStepsThenSignInWithTheNewOne() throws Exception {
		Member m = member("老张");
		ForgotPwdActivity a = open(ForgotPwdActivity.class);
		assertEquals("请输入手机号码", click(a, R.id.activity_forgot_pwd_btn_next));
		type(a, R.id.activity_forgot_pwd_et_phone, m.phone);
		click(a, R.id.activity_forgot_pwd_btn_next);
		// Each reset step starts the next screen, perhaps from a worker thread, so next waits for
		// it.
		ForgotPwd2Activity b = start(next(a));
		assertEquals(m.phone, ((TextView) b.findViewById(R.id.activity_forgot_pwd2_tv_number)).getText().toString());
		assertEquals("请输入验证码", click(b, R.id.activity_forgot_pwd2_btn_next));
		type(b, R.id.activity_fotgot_pwd2_et_verification, code(m.phone));
		click(b, R.id.activity_forgot_pwd2_btn_next);
		ForgotPwd3Activity c = start(next(b));
		assertEquals("请输入新密码", click(c, R.id.activity_forgot_pwd3_btn_setpwd));
		type(c, R.id.activity_forgot_pwd3_et_newpwd, "newpass1");
		click(c, R.id.activity_forgot_pwd3_btn_setpwd);
		Intent login = next(c);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The reset returns to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP set, which clears
		// activities above it in the task.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		waitFor(() -> "重新设置成功".equals(ShadowToast.getTextOfLatestToast()));
		// The old password no longer signs in and the new one does.
		assertFalse(legacyLogin(m, "secret1"));
		assertTrue(legacyLogin(m, "newpass1"));
	}

	@Test
	public void aWrongCodeStaysAndAnUnverifiedResetIsRefused() throws Exception {
		Member m = member("老赵");
		// A code exists for the phone, but a different one is typed, so step two shows the error
		// toast and starts nothing.
		server.store().makeSmsCode(m.phone, "legacy");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ForgotPwd2Activity.class).putExtra("phone", m.phone);
		ForgotPwd2Activity b = start(i);
		type(b, R.id.activity_fotgot_pwd2_et_verification, "000000");
		click(b, R.id.activity_forgot_pwd2_btn_next);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(b).getNextStartedActivity());
		// Step three opened directly, with no verified code, is refused. A dialog shows the
		// failure text and the member's password is unchanged.
		ForgotPwd3Activity c = start(new Intent(b, ForgotPwd3Activity.class).putExtra("phone", m.phone));
		type(c, R.id.activity_forgot_pwd3_et_newpwd, "newpass1");
		click(c, R.id.activity_forgot_pwd3_btn_setpwd);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置失败"));
		assertEquals("secret1", m.password);
	}

	@Test
	public void weChatSignInFillsTheSession() throws Exception {
		String union = "wx" + newPhone();
		// Hands the WeChat factory a profile JSON whose unionid is built from a fresh phone
		// number.
		WXAPIFactory.testHookUser("{\"openid\":\"o1\",\"unionid\":\"" + union + "\",\"nickname\":\"微信老李\",\"sex\":1,"
				+ "\"province\":\"四川\",\"city\":\"成都\",\"country\":\"CN\",\"headimgurl\":\"http://images.example/li.jpg\"}", true);
		LoginActivity a = open(LoginActivity.class);
		click(a, R.id.activity_login_ib_wxlogin);
		waitFor(a::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		UserCenterByApp u = UserCenterByApp.getInstance();
		assertTrue(u.isLongin());
		assertEquals("微信老李", u.getNickname());
		// The member the server created carries that union id, and the session's member id is that
		// member's id as a string.
		Member m = server.store().byToken(u.getToken());
		assertEquals(union, m.unionId);
		assertEquals(m.memberId + "", u.getMemberId());
	}

	@Test
	public void aRefusedWeChatSignInKeepsTheScreen() throws Exception {
		// With an empty unionid the sign-in fails: a toast asks to sign in again, the screen stays
		// open and the session stays signed out.
		WXAPIFactory.testHookUser("{\"openid\":\"o2\",\"unionid\":\"\",\"nickname\":\"微信老王\",\"sex\":1}", true);
		LoginActivity a = open(LoginActivity.class);
		click(a, R.id.activity_login_ib_wxlogin);
		waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertFalse(UserCenterByApp.getInstance().isLongin());
	}

	@Test
	public void loginScreenOffersOnlyWeChat() throws Exception {
		LoginActivity a = open(LoginActivity.class);
		// Here the WeChat button only shows a toast. The password, register and forgot controls
		// also only toast, and the settings control finishes the screen.
		assertEquals("暂只支持微信账号登录，请先安装微信", click(a, R.id.activity_login_ib_wxlogin));
		assertEquals("请用微信登录", click(a, R.id.activity_login_btn_login));
		assertEquals("暂时不提供注册，尽请期待...!", click(a, R.id.activity_login_register));
		assertEquals("亲~目前版本您用不到，请编辑微信账号", click(a, R.id.activity_login_forgot_pwd));
		click(a, R.id.activity_login_ib_settings);
		assertTrue(a.isFinishing());
		assertFalse(UserCenterByApp.getInstance().isLongin());
	}

	@Test
	public void nicknameEditorSavesAndReturnsTheName() throws Exception {
		Member m = signedIn("旧名");
		AccountChangeNicnameActivity a = open(AccountChangeNicnameActivity.class);
		assertEquals("请输入您的昵称", click(a, R.id.activity_account_registerinfo_username_submit));
		// The name is typed with spaces around it and saved trimmed: on the server, in the session
		// and in the result intent's data extra.
		type(a, R.id.activity_account_registerinfo_username_et_name, " 新名字 ");
		click(a, R.id.activity_account_registerinfo_username_submit);
		waitFor(a::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("新名字", m.nickname);
		assertEquals("新名字", UserCenterByApp.getInstance().getNickname());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("新名字", shadowOf(a).getResultIntent().getStringExtra("data"));
	}

	@Test
	public void addressEditorSavesWithTheLegacyToken() throws Exception {
		Member m = member("老孙");
		// The address editor saves with the token legacyLogin sets. The saved address is read back
		// through UserinfoBIZ by member id.
		assertTrue(legacyLogin(m, "secret1"));
		AccountChangeaddressActivity a = open(AccountChangeaddressActivity.class);
		assertEquals("请输入公司地址", click(a, R.id.activity_account_registerinfo_tv_submit));
		type(a, R.id.activity_account_registerinfo_fixedphone_et_fixedphone, "成都市武侯区");
		click(a, R.id.activity_account_registerinfo_tv_submit);
		waitFor(a::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("成都市武侯区", new UserinfoBIZ().getuserinfo(m.memberId + "").get(0).getCompanyAddress());
	}

	@Test
	public void companyAndFixedPhoneEditorsReturnTheValue() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AccountChangecompanyActivity.class)
				.putExtra("title", "车长").putExtra("index", 1);
		AccountChangecompanyActivity c = start(i);
		// The title extra fills the heading and the empty-field prompt. The index extra is
		// returned unchanged next to the value.
		assertEquals("车长", ((TextView) c.findViewById(R.id.activity_account_registerinfo_tv_mainname)).getText().toString());
		assertEquals("请输入您的车长", click(c, R.id.activity_account_registerinfo_tv_submit));
		type(c, R.id.activity_account_registerinfo_fixedphone_et_fixedphone, "9.6米");
		// A value with a decimal point and trailing text gets the same prompt and leaves the
		// screen open, while plain digits are accepted.
		assertEquals("请输入您的车长", click(c, R.id.activity_account_registerinfo_tv_submit));
		assertFalse(c.isFinishing());
		type(c, R.id.activity_account_registerinfo_fixedphone_et_fixedphone, "96");
		click(c, R.id.activity_account_registerinfo_tv_submit);
		assertTrue(c.isFinishing());
		assertEquals("96", shadowOf(c).getResultIntent().getStringExtra("data"));
		assertEquals(1, shadowOf(c).getResultIntent().getIntExtra("index", -1));

		// new Intent(i) copies the extras. The title and index are then overwritten and setClass
		// points the copy at the fixed-phone editor.
		AccountChangefixedphoneActivity f = start(new Intent(i).setClass(RuntimeEnvironment.getApplication(),
				AccountChangefixedphoneActivity.class).putExtra("title", "固定电话").putExtra("index", 4));
		assertEquals("请输入您的固定电话", click(f, R.id.activity_account_registerinfo_tv_submit));
		type(f, R.id.activity_account_registerinfo_fixedphone_et_fixedphone, "028-12345678");
		click(f, R.id.activity_account_registerinfo_tv_submit);
		assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
		assertEquals("028-12345678", shadowOf(f).getResultIntent().getStringExtra("data"));
		assertEquals(4, shadowOf(f).getResultIntent().getIntExtra("index", -1));
	}
}
