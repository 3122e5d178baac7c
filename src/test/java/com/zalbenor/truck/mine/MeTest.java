/*
 * Robolectric tests of the Me tab and the screens behind it: the profile hub and its rows, avatar
 * cropping, feedback, settings, update checks, QR sharing and the picture viewer of a goods
 * listing. Tests sign in with AppTest's helpers and drive views through tab, tap, tapRow and type.
 * They wait with waitFor for the test server's replies, then check the latest toast, the started
 * intent, and the server's store or Member fields. open fills the hub field that back and the
 * tests reuse, so back and hub.get() only work after open. MyListingsTest imports the public
 * static helpers.
 */
package com.zalbenor.truck.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.cropimg.CropImageAty;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.register.AccountSafeAty;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.view.CustomBeansDialog;
import com.zalbenor.truck.view.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's screens; its helpers serve the tests of the member's own lists too. */
public class MeTest extends AppTest {
	/**
	 * Controller of the profile hub built by open, kept so back can pause and resume the same
	 * activity and tests can tap its other rows without rebuilding it.
	 */
	private ActivityController<RegisteruserinfoActivity> hub;

	/** The hub (from the Me tab's sign-in area) once loaded, and the screen of its row. */
	private Activity open(int row) throws Exception {
		// The hub is built from the intent the Me tab's sign-in button started, so it gets the
		// same extras the app would pass.
		hub = Robolectric.buildActivity(RegisteruserinfoActivity.class, tap(tab(), R.id.fragment_mine_btn_login)).setup();
		Intent[] i = new Intent[1];
		// The row is tapped again on each check until a tap returns a started intent.
		waitFor(() -> (i[0] = tap(hub.get(), row)) != null);
		return start(i[0]);
	}

	/** Back on the hub, which reloads: the row's intent once its extras hold these values. */
	private Intent back(int row, String... extras) throws Exception {
		hub.pause().resume();
		Intent[] i = new Intent[1];
		waitFor(() -> {
			boolean all = (i[0] = tap(hub.get(), row)) != null;
			// Extras come in key/value pairs: back(row, "length", "9.6") waits until the intent's
			// "length" string extra equals "9.6"; the loop stops at the first mismatch, and with
			// no extras any started intent passes.
			for (int k = 0; all && k < extras.length; k += 2) all = extras[k + 1].equals(i[0].getStringExtra(extras[k]));
			return all;
		});
		return i[0];
	}

	/** 保存, refused with this toast. */
	private static void save(Activity a, String toast) {
		a.findViewById(R.id.command_right).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** 保存, kept by the server: the screen closes, with the first time's beans. */
	private void saved(Activity a) throws Exception {
		a.findViewById(R.id.command_right).performClick();
		// Saving goes through the server, so the test waits for the screen to finish before
		// reading the toast.
		waitFor(a::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		is(CustomBeansDialog.class, shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void nicknameAndRealName() throws Exception {
		Member m = signedIn("旧昵称");
		Activity nick = open(R.id.register_info_name);
		assertEquals("旧昵称", text(nick, R.id.item_text_edit_name));
		type(nick, R.id.item_text_edit_name, "");
		save(nick, "亲~！社区昵称不能为空哦。");
		type(nick, R.id.item_text_edit_name, "新昵称");
		saved(nick);
		assertEquals("新昵称", m.nickname);
		Activity name = start(tap(hub.get(), R.id.register_info_relay));
		// A lone space is refused like the empty nickname above, so the real name is checked after
		// trimming.
		type(name, R.id.item_text_edit_1, " ");
		save(name, "亲~！姓名不能为空哦。");
		type(name, R.id.item_text_edit_1, "张三");
		saved(name);
		assertEquals("张三", m.memberName);
		// The hub's name line shows the new nickname only after this pause and resume.
		hub.pause().resume();
		assertEquals("新昵称", text(hub.get(), R.id.activity_register_info_tv_registerinfo_name));
	}

	/** Adds a picture through the grid's add tile and the picker; waits for its upload. */
	private static void addPicture(Activity a, int grid) throws Exception {
		GridView g = (GridView) a.findViewById(grid);
		g.getAdapter().getView(0, null, g).findViewById(R.id.item_grida_add).performClick();
		Intent pick = is(SelectImagseActivity.class, shadowOf(a).getNextStartedActivity());
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(picture().getPath());
		// Delivers the picker's result: "data" lists the one picture path and "index" is 3.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("index", 3).putStringArrayListExtra("data", paths));
		// The wait ends only when the adapter count is exactly two, which is taken as the upload
		// being handled.
		waitFor(() -> g.getAdapter().getCount() == 2);
	}

	@Test
	public void truckInfo() throws Exception {
		signedIn("车主");
		Activity car = open(R.id.car_info_relay);
		int plate = R.id.activity_Account_carsinfo_et_numbercars, length = R.id.activity_Account_carsinfo_et_lengthcars;
		// 京A12 is refused as a plate and 豫A12345 accepted; a length of 1 is refused, being outside
		// 3.0 to 99.9, and 9.6 is accepted.
		type(car, plate, "京A12");
		save(car, "亲，车牌号码错误，请重新输入～");
		type(car, plate, "豫A12345");
		type(car, length, "1");
		save(car, "亲~！车长在3.0-99.9米之间哦。");
		type(car, length, "9.6");
		car.findViewById(R.id.activity_Account_carsinfo_tv_type).performClick();
		// The truck-type list comes in a dialog, so the wait needs both a dialog and its list
		// view.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list) != null);
		// Picking row 1 is what later reaches the hub as car_typeid 平板车 and carcode 2.
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(1);
		addPicture(car, R.id.activity_Account_carsinfo_gv_carsimage);
		saved(car);
		// The hub's next intent for this row must carry back every saved value, and its "data"
		// list must hold the one uploaded picture.
		Intent again = back(R.id.car_info_relay, "carsnumber", "豫A12345", "car_typeid", "平板车", "carcode", "2", "length", "9.6");
		assertEquals(1, ((ArrayList<?>) again.getSerializableExtra("data")).size());
	}

	@Test
	public void goodsOwnerAndCompanyInfo() throws Exception {
		signedIn("老板");
		Activity o = open(R.id.good_owner_info_layout);
		type(o, R.id.item_text_edit_1, "大河运输");
		type(o, R.id.item_text_edit_2, "郑州市金水区");
		type(o, R.id.item_text_edit_3, "12345");
		save(o, "亲，请输入正确的固定电话，格式如028123456X");
		type(o, R.id.item_text_edit_3, "0371-1234567");
		saved(o);
		back(R.id.good_owner_info_layout, "goods_fix", "0371-1234567", "goods_name", "大河运输", "goods_addr", "郑州市金水区");
		Activity c = start(tap(hub.get(), R.id.activity_register_info_ll_company));
		save(c, "亲~！公司名称不能为空哦。");
		type(c, R.id.activity_Account_carsinfo_et_numbercars, "大河物流");
		type(c, R.id.activity_Account_carsinfo_tv_type, "郑州市中牟县");
		type(c, R.id.activity_Account_carsinfo_et_lengthcars, "03711234567");
		type(c, R.id.activity_Account_company_et_dsc, "郑州到北京专线");
		addPicture(c, R.id.activity_Account_comrelease_gv_carsimage);
		saved(c);
		Intent again = back(R.id.activity_register_info_ll_company, "com_name", "大河物流", "com_addr", "郑州市中牟县", "com_desc", "郑州到北京专线");
		assertEquals(1, ((ArrayList<?>) again.getSerializableExtra("data")).size());
	}

	@Test
	public void avatarPickedCroppedAndShown() throws Exception {
		Member m = signedIn("头像");
		// The car screen this starts is not used; open is called only to build and load the hub.
		open(R.id.car_info_relay);
		RegisteruserinfoActivity h = hub.get();
		h.findViewById(R.id.regest_info_heard).performClick();
		// The avatar click shows a popup window; its pick-photo button starts a picker, whose
		// result here carries a file Uri of a test picture, and the hub then starts CropImageAty.
		shadowOf(h.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		CropImageAty crop = start(is(CropImageAty.class, shadowOf(h).getNextStartedActivity()));
		crop.findViewById(R.id.btn_sure).performClick();
		waitFor(crop::isFinishing);
		String shown = UserCenterByApp.getInstance().getHeadImg();
		assertTrue(shown.startsWith("file://"));
		// The regex removes everything up to the last slash and a trailing .jpg, so
		// "/upload/abc.jpg" becomes "abc", the name under which the store keeps the uploaded
		// picture.
		assertNotNull(server.store().picture(m.headImg.replaceAll(".*/|\\.jpg$", "")));
		hub.pause().resume();
		// The image loader can key a view's load by the URI plus a suffix, so only the prefix is
		// compared.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) h.findViewById(R.id.head_uri)).startsWith(shown));
	}

	private static SettingsActivity settings() throws Exception {
		return start(tap(tab(), R.id.fragment_main_btn_back));
	}

	@Test
	public void feedback() throws Exception {
		Member m = signedIn("反馈");
		FeedbackActivity f = start(tapRow(tab(), R.id.fragment_mine_listview, 1));
		// " 好 " counts as fewer than three characters, so the content is trimmed before the length
		// check.
		type(f, R.id.activity_feedback_et_content, " 好 ");
		f.findViewById(R.id.activity_feedback_btn_submit).performClick();
		assertEquals("亲，内容不能少于3个字～", ShadowToast.getTextOfLatestToast());
		type(f, R.id.activity_feedback_et_title, "夜间");
		type(f, R.id.activity_feedback_et_content, "希望增加夜间模式");
		f.findViewById(R.id.activity_feedback_btn_submit).performClick();
		waitFor(f::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		List<JsonObject> all = server.store().suggestions();
		// The newest stored suggestion's content and memberId are joined into one string, so one
		// assertion checks both.
		assertEquals("希望增加夜间模式/" + m.memberId, all.get(all.size() - 1).get("suggestionContent").getAsString() + "/" + all.get(all.size() - 1).get("memberId"));
	}

	@Test
	public void settingsRows() throws Exception {
		assertEquals(View.GONE, settings().findViewById(R.id.account_safe).getVisibility());
		signedIn("设置");
		SettingsActivity s = settings();
		s.findViewById(R.id.activity_settings_rl_clearcache).performClick();
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
		is(AccountSafeAty.class, tap(s, R.id.account_safe));
		is(QRShareActivity.class, tap(s, R.id.activity_settings_rl_qrshare));
		is(AboutActivity.class, tap(s, R.id.activity_settings_rl_about));
		s.findViewById(R.id.activity_settings_btn_exit_app).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("确定退出程序?", text(d, R.id.dialog_exit_submit_tv_prompt));
		d.findViewById(R.id.dialog_exit_submit_btn_submit).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void checkForUpdateAndVersionNotes() throws Exception {
		AboutActivity a = start(tap(settings(), R.id.activity_settings_rl_about));
		a.findViewById(R.id.activity_about_rl_update).performClick();
		// With the server's default offer, the app reports it is up to date.
		waitFor(() -> "亲~已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// Offering version 5 makes the next check show a dialog whose text has each </br> turned
		// into a newline.
		server.setOfferedVersion(5, "2.0", "新功能</br>修复");
		a.findViewById(R.id.activity_about_rl_update).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("新功能\n修复", text(ShadowDialog.getLatestDialog(), R.id.dialog_text));
		Activity v = start(tap(a, R.id.activity_about_rl_aboutversion));
		waitFor(() -> text(v, R.id.title_vserion).equals("当前版本为众卡在线V1.0版本"));
		assertEquals("修复已知问题\n提升稳定性", text(v, R.id.verison_context));
	}

	@Test
	public void qrShareIsReported() throws Exception {
		Member m = signedIn("分享");
		WXAPIFactory.testHookUser("{}", true);
		QRShareActivity q = start(tap(settings(), R.id.activity_settings_rl_qrshare));
		q.findViewById(R.id.command_right_icon).performClick();
		shadowOf(q.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shere_id_pyq).performClick();
		// testHookShared gives the parameters shared to WechatMoments; the newest must carry
		// QRShareActivity.TEST_IMAGE as its image path.
		List<Platform.ShareParams> l = ShareSDK.testHookShared("WechatMoments");
		assertEquals(QRShareActivity.TEST_IMAGE, l.get(l.size() - 1).getImagePath());
		// The beans screen starts only after the share is reported, so it is waited for; the
		// server's newest share record must then hold the member's token, with the image as its
		// url.
		waitFor(() -> shadowOf(q).peekNextStartedActivity() != null);
		is(CustomBeansDialog.class, shadowOf(q).getNextStartedActivity());
		List<Map<String, String>> r = server.store().shares();
		assertEquals(m.token + " " + QRShareActivity.TEST_IMAGE, r.get(r.size() - 1).get("token") + " " + r.get(r.size() - 1).get("url"));
	}

	/** The picture of the page on screen. */
	private static PhotoView shown(ViewPager p) throws Exception {
		PhotoView[] v = new PhotoView[1];
		waitFor(() -> {
			// A page is on screen when its left edge equals the pager's scroll offset; that page's
			// PhotoView is kept.
			for (int i = 0; i < p.getChildCount(); i++)
				if (p.getChildAt(i).getLeft() == p.getScrollX()) v[0] = (PhotoView) p.getChildAt(i).findViewById(R.id.iamge_item);
			// The wait also needs a drawable, because the page's picture loads asynchronously.
			return v[0] != null && v[0].getDrawable() != null;
		});
		return v[0];
	}

	/** How much a double tap enlarges the picture. */
	private static float doubleTap(PhotoView v) {
		float[] before = new float[9], after = new float[9];
		v.getImageMatrix().getValues(before);
		long t = SystemClock.uptimeMillis();
		// Two down/up pairs 100 ms apart at one point make a double tap; the result is the ratio
		// of MSCALE_X after to before, so 1 means no zoom and 2 a doubled scale.
		for (long at : new long[] { t, t + 100 }) {
			v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 20, 20, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 20, 20, 0));
		}
		v.getImageMatrix().getValues(after);
		return after[Matrix.MSCALE_X] / before[Matrix.MSCALE_X];
	}

	@Test
	public void picturesOfAListingSwipedAndZoomed() throws Exception {
		post("api/client/goods/save", signedIn("看图").token, "{}");
		JsonObject goods = server.store().listings("goods").get(0);
		// The store's first listing, the one just posted, is given three picture paths.
		goods.addProperty("GOODS_PICS", "/images/anonymous.png?0,/upload/none.jpg,/images/anonymous.png?2");
		GoodsDetailyActivity d = start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailyActivity.class)
				.putExtra("title", "货源").putExtra("goodsId", goods.get("GOODS_ID").getAsString()));
		waitFor(() -> ((GridView) d.findViewById(R.id.activity_Account_comrelease_gv_carsimage)).getCount() == 3);
		// Tapping grid item 1 opens the viewer on page 1.
		ImageShowActivity a = start(is(ImageShowActivity.class, tapRow(d, R.id.activity_Account_comrelease_gv_carsimage, 1)));
		ViewPager p = (ViewPager) a.findViewById(R.id.iamge_shoe_viewpager);
		// The one tapped cannot be had: error image, no zoom.
		PhotoView e = shown(p);
		assertEquals(1, p.getCurrentItem());
		assertEquals(R.drawable.image_error, shadowOf(e.getDrawable()).getCreatedFromResId());
		// Within 0.01, a factor of 1 means the error image did not zoom, while page 2's loaded
		// picture doubles.
		assertEquals(1, doubleTap(e), 0.01);
		p.setCurrentItem(2, false);
		assertEquals(2, doubleTap(shown(p)), 0.01);
	}

	/** The main screen, on its tab 我. */
	public static MainActivity tab() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		((ViewPager) a.findViewById(R.id.mBottomTabView)).setCurrentItem(2, false);
		// Idling the main looper lets the pager's switch and the fragment's posted work finish
		// before the tab is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Taps the view (or row of the list) of this id; the intent it started, or null. */
	public static Intent tap(Activity a, int id) {
		// Idling runs whatever the click posted before the next started intent is read.
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	public static Intent tapRow(Activity a, int list, int pos) {
		shadowOf((AdapterView<?>) a.findViewById(list)).performItemClick(pos);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Asserts that the intent targets this screen's class and hands the intent back for chaining;
	 * a null intent fails here.
	 */
	public static Intent is(Class<?> screen, Intent i) {
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Scrolls the list to its end and pulls it further up, to load more. */
	public static void pullUp(ListView l) {
		l.setSelection(l.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// The drag runs on the list's parent: down at y 300, then move and up at y 100, a
		// 200-pixel pull upward under one timestamp.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 100 } })
			((View) l.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
	}

	/** A picture file, as the gallery holds one. */
	public static File picture() throws Exception {
		File f = File.createTempFile("pic", ".jpg");
		try (FileOutputStream o = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		return f;
	}
}
