package com.zalbenor.truck.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.Cst;
import com.zalbenor.truck.R;
import com.zalbenor.truck.WebView.CarWebViewActivity;
import com.zalbenor.truck.main.AllActivity;
import com.zalbenor.truck.model.GoodsTypeEntity;

import com.google.gson.JsonObject;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.networkbee.CityItem;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClubTest extends AppTest {

	/** The board at this cell of the 百宝箱 grid (6 众卡车友会, 7 物流汇), opened as the app opens it. */
	static CommunityFriend board(int cell) throws Exception {
		AllActivity all = start(new Intent(RuntimeEnvironment.getApplication(), AllActivity.class));
		((GridView) all.findViewById(R.id.activity_all_gv_allgridview)).performItemClick(null, cell, 0);
		return start(shadowOf(all).getNextStartedActivity());
	}

	static Intent tapTool(CommunityFriend b, int cell) {
		((GridView) b.findViewById(R.id.activity_comfriend_gv)).performItemClick(null, cell, 0);
		return shadowOf(b).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Picks the row of this name in the code-table dialog that a tap on the view opens. */
	static void pickCode(Activity a, int id, String name) throws Exception {
		click(a, id);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list) != null);
		ListView l = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		for (int i = 0; i < l.getCount(); i++)
			if (((GoodsTypeEntity) l.getAdapter().getItem(i)).getGoodtypename().equals(name)) l.performItemClick(null, i, 0);
	}

	/** Asks for the SMS code of this function for the phone typed in the field, and types it. */
	String smsCode(Activity a, int phoneId, int codeId, String function) throws Exception {
		String phone = text(a, phoneId);
		String old = server.store().smsCode(phone, function);
		click(a, R.id.joincarMessCode_btn);
		waitFor(() -> server.store().smsCode(phone, function) != null && !server.store().smsCode(phone, function).equals(old));
		type(a, codeId, server.store().smsCode(phone, function));
		return phone;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Picks these areas, province first, in the area picker of this id. */
	static void pickArea(Activity a, int pickerId, String... names) throws Exception {
		int[] levels = { R.id.select_province, R.id.select_city, R.id.select_country };
		for (int i = 0; i < names.length; i++) {
			PopupWindow before = popup();
			a.findViewById(pickerId).findViewById(levels[i]).performClick();
			waitFor(() -> popup() != before);
			GridView g = (GridView) popup().getContentView().findViewById(R.id.activity_myinfo_lv_listview);
			for (int k = 0; k < g.getCount(); k++)
				if (((CityItem) g.getAdapter().getItem(k)).getCityName().equals(names[i])) g.performItemClick(null, k, 0);
		}
	}

	/** Adds n pictures to the grid of this id: the picker is answered with new image files of the app's cache dir. */
	static void addPictures(Activity a, int gridId, int n) throws Exception {
		GridView g = (GridView) a.findViewById(gridId);
		int had = countPictures(g);
		g.getAdapter().getView(g.getAdapter().getCount() - 1, null, g).findViewById(R.id.item_grida_add).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SelectImagseActivity.class.getName(), pick.intent.getComponent().getClassName());
		ArrayList<String> paths = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			File f = File.createTempFile("pic", ".jpg", a.getCacheDir());
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			paths.add(f.getPath());
		}
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("index", 3).putStringArrayListExtra("data", paths));
		waitFor(() -> countPictures(g) == had + n);
	}

	static int countPictures(GridView g) {
		int n = 0;
		for (int i = 0; i < g.getAdapter().getCount(); i++) if (!((CarPicture) g.getAdapter().getItem(i)).isAdd()) n++;
		return n;
	}

	/** Scrolls the pull view's list to its end and pulls it up further, as a finger does. */
	static void pullUp(ViewGroup pull) {
		View c = pull.getChildAt(1);
		if (c instanceof ListView) ((ListView) c).setSelection(((ListView) c).getCount() - 1);
		else c.scrollTo(0, ((ScrollView) c).getChildAt(0).getHeight());
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 600 }, { MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 100 } })
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
	}

	@Test
	public void clubBoardListsTopicsAndOpensItsTools() throws Exception {
		Member m = server.store().createMember(newPhone(), "secret1", "老张");
		server.store().addTopic(m, 6, "周末车友聚会", "一起去<b>郑州</b>");
		CommunityFriend b = board(6);
		ListView list = (ListView) b.findViewById(R.id.mListView);
		waitFor(() -> list.getAdapter().getCount() > 1 && b.faqEntity != null && !text(b, R.id.cntlook_tv).isEmpty());
		assertEquals("众卡车友会", text(b, R.id.command_title));
		assertTrue(Integer.parseInt(text(b, R.id.commentStr_tv)) >= 1);
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(((TextView) row.findViewById(R.id.comInfo_title_tv)).getText().toString().contains("周末车友聚会"));

		Intent charter = tapTool(b, 0);
		assertEquals("车友会章程", charter.getStringExtra("title"));
		CarWebViewActivity web = start(charter);
		assertEquals(b.faqEntity.getClub_charter(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals(b.faqEntity.getClub_faq(), tapTool(b, 4).getStringExtra("data"));

		assertNull("logged out", tapTool(b, 1));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("登录后方可进行此操作", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_submit_tv_prompt)).getText());

		signedIn("新人");
		assertNull("not a member", tapTool(b, 3));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_submit_btn_submit).performClick();
		Intent join = shadowOf(b).getNextStartedActivity();
		assertEquals(JoinCarFriendActivity.class.getName(), join.getComponent().getClassName());
		assertEquals("加入车友会", join.getStringExtra("title"));
	}

	@Test
	public void pageWithoutAddressShowsTheFailureView() throws Exception {
		CarWebViewActivity web = start(new Intent(RuntimeEnvironment.getApplication(), CarWebViewActivity.class).putExtra("title", "常见问题"));
		assertEquals("常见问题", text(web, R.id.command_title));
		assertEquals(View.VISIBLE, web.findViewById(R.id.fail_web).getVisibility());
		assertEquals(View.GONE, web.findViewById(R.id.webview).getVisibility());
	}

	@Test
	public void joinTheClubThenChangeIt() throws Exception {
		Member m = signedIn("赵师傅");
		JoinCarFriendActivity j = start(tapTool(board(6), 1));
		type(j, R.id.joincarName_et, "赵大勇");
		type(j, R.id.joincarAge_et, "35");
		type(j, R.id.joincarMobile_et, newPhone());
		pickCode(j, R.id.post_sp, "车主");
		assertEquals("车主", text(j, R.id.post_sp));
		smsCode(j, R.id.joincarMobile_et, R.id.joincarCode_et, "5");
		((CheckBox) j.findViewById(R.id.agree_rb)).setChecked(true);
		click(j, R.id.activity_comrelease_btn_submit);
		waitFor(j::isFinishing);
		assertEquals("提交成功", toast());
		JsonObject mo = server.store().carFriend(m).getAsJsonObject("motorist");
		assertEquals("赵大勇", mo.get("motoristName").getAsString());
		assertEquals("2", mo.get("motoristCareerCode").getAsString());

		JoinCarFriendActivity again = start(tapTool(board(6), 1));
		waitFor(() -> text(again, R.id.activity_comrelease_btn_submit).equals("修改"));
		assertEquals("赵大勇", text(again, R.id.joincarName_et));
		assertEquals("车主", text(again, R.id.post_sp));
		type(again, R.id.joincarAge_et, "36");
		smsCode(again, R.id.joincarMobile_et, R.id.joincarCode_et, "5");
		((CheckBox) again.findViewById(R.id.agree_rb)).setChecked(true);
		click(again, R.id.activity_comrelease_btn_submit);
		waitFor(again::isFinishing);
		mo = server.store().carFriend(m).getAsJsonObject("motorist");
		assertEquals("36", mo.get("motoristAge").getAsString());
		assertEquals("the career is kept", "2", mo.get("motoristCareerCode").getAsString());
	}

	@Test
	public void joinChecksItsFieldsAndTheCode() throws Exception {
		// Cst is loaded while another member is signed in: the request must still carry the current token.
		signedIn("先来的");
		Class.forName(Cst.class.getName());
		Member m = signedIn("钱师傅");
		JoinCarFriendActivity j = start(tapTool(board(6), 1));
		int[] fields = { 0, R.id.joincarName_et, R.id.joincarMobile_et, R.id.joincarCode_et, R.id.joincarAge_et, R.id.joincarAge_et };
		String[] values = { "", "钱多多", newPhone(), "12345", "9", "40" };
		String[] toasts = { "亲~！姓名不能为空哦。", "亲，请输入正确的移动电话号码～", "亲，验证码不能为空哦～", "亲，请输入您的年龄", "亲，年龄不能小于10", "亲，请勾选已阅读～" };
		for (int i = 0; i < toasts.length; i++) {
			if (i > 0) type(j, fields[i], values[i]);
			click(j, R.id.activity_comrelease_btn_submit);
			assertEquals(toasts[i], toast());
		}
		((CheckBox) j.findViewById(R.id.agree_rb)).setChecked(true);
		click(j, R.id.activity_comrelease_btn_submit);
		waitFor(() -> "验证码错误".equals(toast()));
		assertFalse(j.isFinishing());
		assertNull(server.store().carFriend(m));
		smsCode(j, R.id.joincarMobile_et, R.id.joincarCode_et, "5");
		click(j, R.id.activity_comrelease_btn_submit);
		waitFor(j::isFinishing);
		assertEquals("钱多多", server.store().carFriend(m).getAsJsonObject("motorist").get("motoristName").getAsString());
	}

	@Test
	public void becomeAVolunteerWithPicturesAndAreas() throws Exception {
		Member m = signedIn("孙师傅");
		BecomeVolunteerActivity v = start(tapTool(board(6), 2));
		type(v, R.id.beName_et, "孙志远");
		type(v, R.id.beAge_et, "42");
		type(v, R.id.beNumber_et, newPhone());
		type(v, R.id.beIdentity_et, "41010519800101123X");
		type(v, R.id.beDriving_et, "410105198001011234");
		type(v, R.id.beWx_et, "sunzy");
		((CheckBox) v.findViewById(R.id.openId_cb)).setChecked(false);
		pickCode(v, R.id.post_sp, "货车司机");
		addPictures(v, R.id.identity_gv, 2);
		addPictures(v, R.id.driving_gv, 2);
		pickArea(v, R.id.service1, "河南省", "郑州市", "金水区");
		pickArea(v, R.id.service2, "北京市", "朝阳区");
		smsCode(v, R.id.beNumber_et, R.id.beCheck_et, "6");
		((CheckBox) v.findViewById(R.id.agree_rb)).setChecked(true);
		click(v, R.id.activity_comrelease_btn_submit);
		waitFor(v::isFinishing);
		JsonObject rec = server.store().carFriend(m), mo = rec.getAsJsonObject("motorist");
		assertEquals(2, mo.get("motoristIdentity").getAsInt());
		assertEquals(0, mo.get("motoristPhoneOpen").getAsInt());
		assertEquals("410105", mo.get("motoristMainService").getAsString());
		assertEquals("110105", mo.get("motoristSubService").getAsString());
		for (String k : new String[] { "identitys", "drivers" }) {
			assertEquals(2, rec.getAsJsonArray(k).size());
			String url = rec.getAsJsonArray(k).get(0).getAsJsonObject().get("pictureRelativePath").getAsString();
			assertTrue(server.store().picture(url.replaceAll(".*/|\\.jpg", "")).length > 0);
		}

		BecomeVolunteerActivity again = start(tapTool(board(6), 2));
		waitFor(() -> text(again, R.id.activity_comrelease_btn_submit).equals("修改"));
		assertEquals(2, countPictures((GridView) again.findViewById(R.id.driving_gv)));
		assertEquals("货车司机", text(again, R.id.post_sp));
		type(again, R.id.beWx_et, "sun2");
		smsCode(again, R.id.beNumber_et, R.id.beCheck_et, "6");
		((CheckBox) again.findViewById(R.id.agree_rb)).setChecked(true);
		click(again, R.id.activity_comrelease_btn_submit);
		waitFor(again::isFinishing);
		mo = server.store().carFriend(m).getAsJsonObject("motorist");
		assertEquals("sun2", mo.get("motoristWeixin").getAsString());
		assertEquals("1", mo.get("motoristCareerCode").getAsString());
		assertEquals("410105", mo.get("motoristMainService").getAsString());
		assertEquals("110105", mo.get("motoristSubService").getAsString());
	}

	/** Puts the member in the club on the server: a volunteer (identity 2) serving this area, or a member (1). */
	private void joined(Member v, int identity, String area, boolean phoneShown) {
		JsonObject mo = new JsonObject(), rec = new JsonObject();
		mo.addProperty("motoristIdentity", identity);
		mo.addProperty("motoristName", v.nickname);
		mo.addProperty("motoristMainService", area);
		mo.addProperty("motoristPhone", v.phone);
		mo.addProperty("motoristPhoneOpen", phoneShown ? 1 : 0);
		mo.addProperty("motoristCode", v.memberId);
		rec.add("motorist", mo);
		server.store().putCarFriend(v, rec);
	}

	static View row(ListView l, int i) {
		return l.getAdapter().getView(i, null, l);
	}

	static String rowText(ListView l, int i, int id) {
		return ((TextView) row(l, i).findViewById(id)).getText().toString();
	}

	@Test
	public void volunteerContactsByAreaGroupedAndPaged() throws Exception {
		for (int i = 0; i < 21; i++) joined(server.store().createMember(newPhone(), "secret1", "川" + i), 2, i < 15 ? "510104" : "510703", i != 0);
		joined(signedIn("周师傅"), 1, "", true);
		CommunityFriend b = board(6);
		Field exist = CommunityFriend.class.getDeclaredField("isExist");
		exist.setAccessible(true);
		waitFor(() -> exist.getInt(b) == 1);
		VolunContactsActivity c = start(tapTool(b, 3));
		assertEquals("联络志愿者", text(c, R.id.command_title));
		ListView l = (ListView) c.findViewById(R.id.mListView);
		pickArea(c, R.id.service1, "四川省");
		click(c, R.id.activity_comrelease_btn_submit);
		waitFor(() -> l.getAdapter().getCount() == 20);
		assertEquals("成都市", rowText(l, 0, R.id.contactAddr_text));
		assertNull("same city", row(l, 1).findViewById(R.id.contactAddr_text));
		assertEquals("绵阳市", rowText(l, 15, R.id.contactAddr_text));
		pullUp((ViewGroup) c.findViewById(R.id.refreshView));
		waitFor(() -> l.getAdapter().getCount() == 21);
		pullUp((ViewGroup) c.findViewById(R.id.refreshView));
		assertEquals("已加载完毕", toast());

		int hidden = -1;
		for (int i = 0; i < 15; i++) if (rowText(l, i, R.id.contactName_text).equals("川0")) hidden = i;
		l.performItemClick(null, hidden, 0);
		assertEquals("川0", rowText(l, hidden, R.id.contactMessName_text));
		assertEquals("", rowText(l, hidden, R.id.contactMessPhone_text));
		l.performItemClick(null, 16, 0);
		assertTrue(rowText(l, 16, R.id.contactMessPhone_text).startsWith("139"));

		pickArea(c, R.id.service1, "上海市");
		click(c, R.id.activity_comrelease_btn_submit);
		waitFor(() -> "亲，没有数据哦".equals(toast()));
		assertEquals(0, l.getAdapter().getCount());
	}

	@Test
	public void volunteerNeedsIdCardAndLicence() throws Exception {
		signedIn("李师傅");
		BecomeVolunteerActivity v = start(tapTool(board(6), 2));
		type(v, R.id.beName_et, "李强");
		type(v, R.id.beAge_et, "30");
		type(v, R.id.beNumber_et, newPhone());
		type(v, R.id.beCheck_et, "123456");
		String[] ids = { "", "4101051980", "410105198001011234" };
		String[] toasts = { "亲，请输入身份证号码～", "亲，请输入正确的身份证号码～", "亲，请输入驾驶证号码～" };
		for (int i = 0; i < ids.length; i++) {
			type(v, R.id.beIdentity_et, ids[i]);
			click(v, R.id.activity_comrelease_btn_submit);
			assertEquals(toasts[i], toast());
		}
	}
}
