/*
 * Robolectric tests of account binding and security, built on FlowTest's helpers. They cover
 * WeChat sign-in followed by phone binding, changing the bound phone, setting and changing a
 * password, and binding, changing and unbinding WeChat. They also cover refusals of a phone or
 * WeChat held by another account, and completing the profile. WeChat's user reply is set per test
 * through WXAPIFactory.testHookUser with JSON from weChatUser. Results are checked on the server's
 * Member record, UserCenterByApp and the screens' texts.
 */
package com.zalbenor.truck.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalbenor.server.Member;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalbenor.truck.R;
import com.zalbenor.truck.cropimg.CropImageAty;
import com.zalbenor.truck.community.CarsReleaseActivity;
import com.zalbenor.truck.community.CommunityCars;
import com.zalbenor.truck.mine.SettingsActivity;
import com.zalbenor.truck.mine.WXlogin;
import com.zalbenor.truck.user.UserCenterByApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends FlowTest {

	private static String weChatUser(String union) {
		// The union id is pasted in unescaped, so it must not contain quotes or backslashes.
		return "{\"unionid\":\"" + union + "\",\"nickname\":\"微信卡友\"}";
	}

	/** Settings, then its 账户安全 row. */
	private AccountSafeAty accountSafe() throws Exception {
		SettingsActivity settings = go(new Intent(app, SettingsActivity.class));
		settings.findViewById(R.id.account_safe).performClick();
		return next(settings);
	}

	@Test
	public void phoneBoundAfterWeChatSignInResumesTheWaitingScreen() throws Exception {
		WXAPIFactory.testHookUser(weChatUser("wx-bind-" + newPhone()), true);
		CommunityCars cars = cars();
		PhoneLoginAty login = loginFrom(cars);
		login.findViewById(R.id.wx_login).performClick();
		WXlogin wx = next(login);
		waitFor(wx::isFinishing);
		// Confirming this dialog after the WeChat sign-in is what leads cars to start the phone
		// screen bound next.
		dialog().findViewById(R.id.dialog_exit_submit_btn_submit).performClick();
		String phone = newPhone();
		code(confirmPhone(next(cars), phone), phone, "2", "绑定成功!");
		assertEquals(phone, server.store().byToken(UserCenterByApp.getInstance().getToken()).phone);
		// Once the phone is bound, the screen that asked for sign-in goes on to
		// CarsReleaseActivity.
		assertEquals(CarsReleaseActivity.class.getName(), started(cars));
		AccountSafeAty safe = accountSafe();
		assertEquals(phone, text(safe.findViewById(R.id.myphone)));
		// An account made through WeChat has its phone but no password yet.
		assertEquals("未设置", text(safe.findViewById(R.id.pass_word)));
	}

	@Test
	public void boundPhoneIsChangedAfterCodesToTheOldAndTheNewPhone() throws Exception {
		Member m = signedIn("老郑");
		AccountSafeAty safe = accountSafe();
		safe.findViewById(R.id.myphone_lyt).performClick();
		BandingAty banding = next(safe);
		assertEquals("已绑定手机号码：" + m.phone, text(banding.findViewById(R.id.title_tick)));
		banding.findViewById(R.id.bandin_btn_top).performClick();
		AuthCodeAty old = next(banding);
		// A code to the old phone comes first and finishes that screen; only then is the new phone
		// entered.
		code(old, m.phone, "4", null);
		waitFor(old::isFinishing);
		String phone = newPhone();
		code(confirmPhone(next(old), phone), phone, "7", "换绑成功!");
		assertEquals(phone, m.phone);
		resume(safe);
		assertEquals(phone, text(safe.findViewById(R.id.myphone)));
	}

	@Test
	public void passwordIsSetThenChangedFromAccountAndSecurity() throws Exception {
		Member m = signedIn("老冯");
		// Clearing the password here and locally makes the row read 未设置 and open InputPassWordAty;
		// once a password is set, the row reads empty and opens changPassWordAty.
		m.password = "";
		UserCenterByApp.getInstance().setHasPassWord(false);
		UserCenterByApp.getInstance().setUserCode(m.memberZkNo);
		AccountSafeAty safe = accountSafe();
		assertEquals(m.memberZkNo, text(safe.findViewById(R.id.zhong_ka_id)));
		assertEquals("未设置", text(safe.findViewById(R.id.pass_word)));
		safe.findViewById(R.id.pass_word_lyt).performClick();
		InputPassWordAty set = next(safe);
		enter(set, R.id.pass_word, "first11");
		waitFor(set::isFinishing);
		assertEquals("first11", m.password);
		resume(safe);
		assertEquals("", text(safe.findViewById(R.id.pass_word)));

		safe.findViewById(R.id.pass_word_lyt).performClick();
		changPassWordAty change = next(safe);
		type(change, R.id.pass_word, "first11");
		enter(change, R.id.new_pass_word, "second2");
		waitFor(change::isFinishing);
		assertEquals("second2", m.password);
	}

	@Test
	public void passwordChangeRefusesTheSamePasswordAndAWrongOldOne() throws Exception {
		signedIn("老褚");
		changPassWordAty change = go(new Intent(app, changPassWordAty.class));
		type(change, R.id.pass_word, "secret1");
		// The new password is compared after trimming, so " secret1 " equals the old secret1 and
		// is refused at once.
		enter(change, R.id.new_pass_word, " secret1 ");
		assertEquals("新密码不能与旧密码相同", said());
		right();
		type(change, R.id.pass_word, "wrong11");
		enter(change, R.id.new_pass_word, "second2");
		// The wrong old password is caught asynchronously, unlike the check before it.
		waitSaid("原密码错误");
	}

	@Test
	public void weChatIsBoundChangedAndUnbound() throws Exception {
		Member m = signedIn("老卫");
		AccountSafeAty safe = accountSafe();
		safe.findViewById(R.id.three_id_lyt).performClick();
		ThreeAty three = next(safe);
		assertEquals("未绑定", text(three.findViewById(R.id.zhong_ka_id)));
		three.findViewById(R.id.activity_settings_rl_clearcache).performClick();
		BandingAty banding = next(three);
		// The first pass binds WeChat and the second replaces it with another union id; each waits
		// for the member's unionId and the banner.
		for (String union : new String[] { "wx-a-" + m.memberId, "wx-b-" + m.memberId }) {
			WXAPIFactory.testHookUser(weChatUser(union), true);
			banding.findViewById(R.id.bandin_btn_top).performClick();
			Intent auth = shadowOf(banding).getNextStartedActivity();
			// The bind button's intent carries wxlogin 1, and running it through go performs the
			// WeChat sign-in.
			assertEquals(1, auth.getIntExtra("wxlogin", 0));
			go(auth);
			waitFor(() -> union.equals(m.unionId));
			waitFor(() -> "已绑定微信".equals(text(banding.findViewById(R.id.title_tick))));
		}
		banding.findViewById(R.id.bandin_btn_bottom).performClick();
		right();
		waitFor(() -> "您还未绑定微信".equals(text(banding.findViewById(R.id.title_tick))));
		// Unbinding leaves the member's unionId empty, not null.
		assertEquals("", m.unionId);
		resume(three);
		assertEquals("未绑定", text(three.findViewById(R.id.zhong_ka_id)));
	}

	@Test
	public void bindingRefusesAPhoneOrAWeChatOfAnotherAccount() throws Exception {
		String used = member("老蒋").phone;
		// One member holds a phone and another the union id wx-taken, so both bindings below hit
		// an existing account.
		member("老沈").unionId = "wx-taken";
		signedIn("老韩");
		InputPhoneAty input = go(new Intent(app, InputPhoneAty.class).putExtra("input_phoen", 111));
		enter(input, R.id.login_phone, used);
		waitSaid("手机号码已被使用，请退出当前账号并使用该手机号码登录");
		WXAPIFactory.testHookUser(weChatUser("wx-taken"), true);
		BandingAty banding = go(new Intent(app, BandingAty.class).putExtra("Bandin_code", 106));
		banding.findViewById(R.id.bandin_btn_top).performClick();
		go(shadowOf(banding).getNextStartedActivity());
		waitSaid("该微信已绑定其他账号");
		assertEquals("您还未绑定微信", text(banding.findViewById(R.id.title_tick)));
	}

	@Test
	public void profileTakesAGoodNicknameAndACroppedAvatar() throws Exception {
		Member m = signedIn("老杨");
		PerfectMyInfoAty info = go(new Intent(app, PerfectMyInfoAty.class));
		info.findViewById(R.id.heard_img).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		// A 60 by 40 PNG written to the cache directory is the picked photo.
		File picked = new File(app.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent pick = shadowOf(info).getNextStartedActivity();
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(info).getNextStartedActivity();
		// The crop intent carries the picked file's path as filePath.
		assertEquals(picked.getPath(), crop.getStringExtra("filePath"));
		CropImageAty cropper = go(crop);
		cropper.findViewById(R.id.btn_sure).performClick();
		waitFor(cropper::isFinishing);
		Intent cropped = shadowOf(cropper).getResultIntent();
		// Robolectric does not hand a finished activity's result to the one that started it, so
		// the cropper's result is passed to info by hand.
		shadowOf(info).receiveResult(crop, shadowOf(cropper).getResultCode(), cropped);
		// The avatar view loads from the cropped file, which the result names in its own filePath
		// extra.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) info.findViewById(R.id.heard_img))
				.startsWith("file://" + cropped.getStringExtra("filePath")));

		type(info, R.id.user_code, "  ");
		info.findViewById(R.id.btn_into_app).performClick();
		// Blanks alone count as empty, and sixteen characters go over the 15 limit.
		assertEquals("亲~！社区昵称不能为空哦。", ShadowToast.getTextOfLatestToast());
		type(info, R.id.user_code, "一二三四五六七八九十一二三四五六");
		info.findViewById(R.id.btn_into_app).performClick();
		assertEquals("亲，社区昵称长度不能大于15个字符哦～", ShadowToast.getTextOfLatestToast());
		type(info, R.id.user_code, "杨师傅");
		info.findViewById(R.id.btn_into_app).performClick();
		waitFor(info::isFinishing);
		// Saving updates both the server's member and UserCenterByApp.
		assertEquals("杨师傅", m.nickname);
		assertEquals("杨师傅", UserCenterByApp.getInstance().getNickname());
	}
}
