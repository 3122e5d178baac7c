/*
 * Drives the older biz calls (login, password change, truck info, goods types, head image upload)
 * against the server run inside the test, and checks what each broadcasts or calls back as well as
 * what the server store or the Tapplication statics hold afterwards. Calls that answer by
 * broadcast go through broadcast(), which listens for one action, runs the call, waits for an
 * intent and stops listening. The login tests rely on Tapplication's static session fields, so a
 * test that needs an empty session clears TOKEN first.
 */
package com.zalbenor.truck.biz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.minebiz.MyAccountinfoHttp;
import com.zalbenor.truck.minebiz.MycarInfo;
import com.zalbenor.truck.model.CarsinfoEntity;
import com.zalbenor.truck.model.GoodsTypeEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The legacy calls of biz/: each reaches the stand-in server and hands its result on. */
public class LegacyCallsTest extends AppTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** Runs the call and returns the broadcast it ends with. */
	private Intent broadcast(String action, Runnable call) throws Exception {
		// A one-slot array lets the anonymous receiver hand the intent back, since an inner class
		// can only capture effectively final locals.
		Intent[] got = new Intent[1];
		BroadcastReceiver r = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) { got[0] = i; }
		};
		// The receiver is registered before the call runs, so a broadcast the call sends straight
		// away is not missed.
		app.registerReceiver(r, new IntentFilter(action));
		call.run();
		// Polls until the receiver has stored an intent; only then is it removed, so a reply that
		// arrives late is still caught.
		waitFor(() -> got[0] != null);
		// Unregistering keeps this receiver from also catching the next call's broadcast of the
		// same action.
		app.unregisterReceiver(r);
		return got[0];
	}

	@Test
	public void loginSetsTheLegacySessionOrLeavesItOnAWrongPassword() throws Exception {
		Member m = member("老周");
		// Cleared so the check after the wrong password proves the failed login set nothing,
		// rather than finding a token left by an earlier test.
		Tapplication.TOKEN = null;
		Intent i = broadcast("LOGIN_INFO", () -> new Loginbiz().login(app, m.phone, "wrong1"));
		// A failed login still broadcasts a one-element list, so only the session statics tell
		// failure from success.
		assertEquals(1, ((List<?>) i.getSerializableExtra("KEY_DATA")).size());
		assertNull(Tapplication.TOKEN);
		// With the right password, TOKEN, MemberID (as a string) and PHONENUMBER are filled from
		// the member record.
		i = broadcast("LOGIN_INFO", () -> new Loginbiz().login(app, m.phone, "secret1"));
		assertEquals(1, ((List<?>) i.getSerializableExtra("KEY_DATA")).size());
		assertEquals(m.token, Tapplication.TOKEN);
		assertEquals(m.memberId + "", Tapplication.MemberID);
		assertEquals(m.phone, Tapplication.PHONENUMBER);
	}

	@Test
	public void changepwdNeedsTheSmsCode() throws Exception {
		Member m = member("老吴");
		// register is used here to get an SMS code stored for this phone under the "legacy" kind;
		// the wait is needed because the request completes later.
		new Registerbiz().register(m.phone);
		waitFor(() -> server.store().smsCode(m.phone, "legacy") != null);
		String code = server.store().smsCode(m.phone, "legacy");
		// A wrong code gives result 1 and the real one 0, after which the member's password reads
		// newpass2.
		assertEquals(1, broadcast("ACTION_RETRIEVER", () -> new Loginbiz().changepwd(app, m.phone, "000000", "newpass2"))
				.getIntExtra("KEY_DATA", -1));
		assertEquals(0, broadcast("ACTION_RETRIEVER", () -> new Loginbiz().changepwd(app, m.phone, code, "newpass2"))
				.getIntExtra("KEY_DATA", -1));
		assertEquals("newpass2", m.password);
	}

	@Test
	public void userinfoReadsTheSavedTruck() throws Exception {
		Member m = signedIn("老郑");
		int[] saved = { 0 };
		MycarInfo car = new MycarInfo();
		car.setCarInfoNo("川A12345");
		car.setCarLength("9.6");
		car.setCarTypeCode("2");
		car.setToken(m.token);
		// The truck is saved before logging in; callback type 1 marks the save as done, and the
		// login below must follow it for the truck to come back.
		new MyAccountinfoHttp((type, info) -> saved[0] = type, Robolectric.setupActivity(android.app.Activity.class)).savaCarinfo(car);
		waitFor(() -> saved[0] == 1);
		broadcast("LOGIN_INFO", () -> new Loginbiz().login(app, m.phone, "secret1"));

		// After login, getcarsinfo yields the saved truck's number and length, while its type code
		// lands in Tapplication.CARSTYPE.
		CarsinfoEntity c = new UserinfoBIZ().getcarsinfo().get(0);
		assertEquals("川A12345", c.getCarsnumber());
		assertEquals("9.6", c.getCarsLength());
		assertEquals("2", Tapplication.CARSTYPE);
		// A fresh member has no owner record, so getuserinfo returns an empty result.
		assertTrue("no owner record yet", new UserinfoBIZ().getuserinfo(m.memberId + "").isEmpty());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void goodsTypesComeByBroadcast() throws Exception {
		// The reply is a list of nine goods types whose first entry is 厢式车 with code 1.
		Intent i = broadcast("ACTION_GOODS_TYPE", () -> new GoodsBiz().getgoodtype(app, "76"));
		List<GoodsTypeEntity> l = (List<GoodsTypeEntity>) i.getSerializableExtra("KEY_DATA");
		assertEquals(9, l.size());
		assertEquals("厢式车", l.get(0).getGoodtypename());
		assertEquals("1", l.get(0).getGoodstypecode());
	}

	@Test
	public void headImageUploadKeepsThePictureOrFailsWithoutAToken() throws Exception {
		Member m = signedIn("老冯");
		File f = File.createTempFile("head", ".jpg");
		byte[] bytes = { 1, 2, 3, 4, 5 };
		Files.write(f.toPath(), bytes);
		String[] got = new String[1];
		Upimgload up = new Upimgload(null);
		up.setlistener(new Upimgload.laodListener() {
			@Override
			public void success(String img) { got[0] = img; }

			@Override
			public void fail() { got[0] = "fail"; }
		});
		// An unknown token makes the upload end in fail().
		up.uploadImage(f.getPath(), null, "no-such-token");
		waitFor(() -> got[0] != null);
		assertEquals("fail", got[0]);
		// Reset so the next wait sees the second callback instead of the earlier "fail".
		got[0] = null;
		up.uploadImage(f.getPath(), null, m.token);
		waitFor(() -> got[0] != null);
		// success passes the picture's key; the store keeps the exact bytes under it, and the
		// member's headImg now contains that key.
		assertArrayEquals(bytes, server.store().picture(got[0]));
		assertTrue(m.headImg.contains(got[0]));
	}
}
