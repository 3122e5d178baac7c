package com.zalbenor.truck.register;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.CommunityCars;

import org.robolectric.RuntimeEnvironment;

/** Screens started as the app starts them (by go), and the register dialogs. */
abstract class FlowTest extends AppTest {
	final Context app = RuntimeEnvironment.getApplication();

	/** The screen that this one started last. */
	<T extends Activity> T next(Activity from) throws Exception {
		return go(shadowOf(from).getNextStartedActivity());
	}

	/** The 车源 board after its 发布 was tapped signed out and the login dialog's 登录: the sign-in screen it started. */
	PhoneLoginAty loginFrom(CommunityCars cars) throws Exception {
		cars.findViewById(R.id.activity_cominfo_btn_mainname).performClick();
		dialog().findViewById(R.id.dialog_exit_submit_btn_submit).performClick();
		return next(cars);
	}

	CommunityCars cars() throws Exception {
		return go(new Intent(app, CommunityCars.class).putExtra("sendId", -1).putExtra("title", "车源"));
	}

	PhoneLoginAty signIn(String phone, String password) throws Exception {
		return signIn(go(new Intent(app, PhoneLoginAty.class)), phone, password);
	}

	static PhoneLoginAty signIn(PhoneLoginAty login, String phone, String password) {
		type(login, R.id.login_phone, phone);
		enter(login, R.id.pass_word, password);
		return login;
	}

	/** Types the phone on the phone screen, confirms, and opens the code screen. */
	AuthCodeAty confirmPhone(InputPhoneAty input, String phone) throws Exception {
		enter(input, R.id.login_phone, phone);
		waitFor(() -> said() != null && said().startsWith("我们将向"));
		right();
		return next(input);
	}

	/** Types the code the server sent and submits it; waits for the dialog then said, if any. */
	void code(AuthCodeAty auth, String phone, String functionId, String then) throws Exception {
		waitFor(() -> server.store().smsCode(phone, functionId) != null);
		enter(auth, R.id.login_phone, server.store().smsCode(phone, functionId));
		if (then != null) waitSaid(then);
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** The class of the screen that this one started last. */
	static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** Types into the field and taps the screen's btn_login. */
	static void enter(Activity a, int id, String text) {
		type(a, id, text);
		a.findViewById(R.id.btn_login).performClick();
	}

	/** The title of the register dialog showing, or null. */
	static String said() {
		Dialog d = dialog();
		return d instanceof RegisterDialog && d.isShowing() ? text(d.findViewById(R.id.tv_dlg_title)) : null;
	}

	void waitSaid(String title) throws Exception {
		waitFor(() -> title.equals(said()));
	}

	static void right() {
		dialog().findViewById(R.id.btu_dlg_right).performClick();
	}
}
