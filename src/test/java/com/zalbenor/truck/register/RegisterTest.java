/*
 * Tests registration and password recovery, each driven through the real screens: the sign-in
 * screen's button opens the phone screen, whose confirm dialog opens the code screen, and the code
 * read back from the test server's store opens the password screen. The helpers chain in that
 * order, each taking the screen the previous one started. Refusals are checked by the title of the
 * register dialog the screen shows, and outcomes by the store and by actually signing in again.
 */
package com.zalbenor.truck.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalbenor.truck.R;
import com.zalbenor.truck.register.assist.DealTextAty;
import com.zalbenor.truck.user.UserCenterByApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends FlowTest {

	/** From the sign-in screen's button to the code screen, the phone confirmed. */
	private AuthCodeAty codeScreen(int button, String phone) throws Exception {
		PhoneLoginAty login = go(new Intent(app, PhoneLoginAty.class));
		// The button picks the flow: phone_regist_btn for registration, forget_pass_work for a
		// forgotten password; next(login) is the phone screen it started.
		login.findViewById(button).performClick();
		return confirmPhone(next(login), phone);
	}

	/** Enters the code the server sent; the password screen it leads to. */
	private InputPassWordAty passwordScreen(AuthCodeAty auth, String phone, String functionId) throws Exception {
		code(auth, phone, functionId, null);
		// Peeking leaves the started intent in place, so next(auth) can still take it.
		waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
		return next(auth);
	}

	private void setPassword(InputPassWordAty set, String password) throws Exception {
		enter(set, R.id.pass_word, password);
		// The screen finishing is the sign that the server accepted the password.
		waitFor(set::isFinishing);
	}

	private boolean signsIn(String phone, String password) throws Exception {
		// Clearing the flag first makes the result reflect only this attempt.
		UserCenterByApp.getInstance().setLongin(false);
		// A dialog left over from earlier would make said() non-null and end the wait below at
		// once.
		if (said() != null) dialog().dismiss();
		PhoneLoginAty login = signIn(phone, password);
		// Either the screen finishes on success or an error dialog appears.
		waitFor(() -> login.isFinishing() || said() != null);
		return UserCenterByApp.getInstance().isLongin();
	}

	@Test
	public void registerWithAnSmsCodeAndAPasswordThenSignIn() throws Exception {
		String phone = newPhone();
		InputPassWordAty set = passwordScreen(codeScreen(R.id.phone_regist_btn, phone), phone, "1");
		setPassword(set, "mypass1");
		assertEquals(PerfectMyInfoAty.class.getName(), started(set));
		assertEquals(phone, server.store().byToken(UserCenterByApp.getInstance().getToken()).phone);
		assertTrue(signsIn(phone, "mypass1"));
	}

	@Test
	public void registrationRefusesAUsedPhoneAMalformedOneAndAWrongCode() throws Exception {
		String used = member("老钱").phone;
		// 101 is the mode the registration tests open this screen with; the forgotten-password
		// test uses 102.
		InputPhoneAty input = go(new Intent(app, InputPhoneAty.class).putExtra("input_phoen", 101));
		// Too short for a phone, and no dialog is shown at all.
		enter(input, R.id.login_phone, "1381234");
		assertNull(said());
		enter(input, R.id.login_phone, "16812345678");
		assertEquals("手机号码格式错误", said());
		enter(input, R.id.login_phone, used);
		waitSaid("手机号码已被使用,请返回登录");
		right();
		assertEquals(PhoneLoginAty.class.getName(), started(input));

		String phone = newPhone();
		AuthCodeAty auth = go(new Intent(app, AuthCodeAty.class).putExtra("phone", phone).putExtra("input_code", 101));
		waitFor(() -> server.store().smsCode(phone, "1") != null);
		// The server holds a real code for this phone, so this one is refused.
		enter(auth, R.id.login_phone, "000000");
		waitSaid("验证码错误");
		assertNull(shadowOf(auth).getNextStartedActivity());
	}

	@Test
	public void forgottenPasswordIsReplacedAfterAnSmsCode() throws Exception {
		String phone = server.store().createMember(newPhone(), "oldpass1", "老吴").phone;
		setPassword(passwordScreen(codeScreen(R.id.forget_pass_work, phone), phone, "3"), "newpass1");
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
		// After the reset the old password no longer works.
		assertFalse(signsIn(phone, "oldpass1"));
		assertTrue(signsIn(phone, "newpass1"));
	}

	@Test
	public void forgottenPasswordRefusesAnUnknownPhoneAndSendsTheUnusablePhoneNote() throws Exception {
		InputPhoneAty input = go(new Intent(app, InputPhoneAty.class).putExtra("input_phoen", 102));
		enter(input, R.id.login_phone, newPhone());
		waitSaid("该手机号码尚未注册");
		right();
		input.findViewById(R.id.forget_pass_text).performClick();
		((EditText) dialog().findViewById(R.id.dlg_edit)).setText("旧号码已停用, 请联系 13912345678");
		right();
		waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("旧号码已停用, 请联系 13912345678", server.store().phoneNotes().get(0).get("msg").getAsString());
	}

	@Test
	public void agreementShowsItsText() throws Exception {
		InputPhoneAty input = go(new Intent(app, InputPhoneAty.class).putExtra("input_phoen", 101));
		input.findViewById(R.id.deal_text).performClick();
		DealTextAty deal = next(input);
		assertEquals("用户协议", text(deal.findViewById(R.id.command_title)));
		assertTrue(text(deal.findViewById(R.id.deal_text)).contains("本平台不承担任何责任"));
	}
}
