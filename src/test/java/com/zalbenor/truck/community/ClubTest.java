/*
 * Exercises the car-club board (board 6) and its forms: the topic list and tool cells, the web
 * page screen, joining and changing membership, becoming a volunteer, and the volunteer contacts
 * list. Helpers from Screens open screens, fill fields, fetch SMS codes and submit; each test then
 * checks the views or the record the server store holds afterwards. Login and membership state
 * decide what a tool cell does: where it is lacking, the cell shows a dialog and tapTool returns
 * null, so tests sign in, and where needed join, before opening a form.
 */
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

import com.google.gson.JsonObject;
import com.zalbenor.server.Member;
import com.zalbenor.truck.Cst;
import com.zalbenor.truck.R;
import com.zalbenor.truck.WebView.CarWebViewActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ClubTest extends Screens {

	@Test
	public void clubBoardListsTopicsAndOpensItsTools() throws Exception {
		Member m = member("老张");
		// The topic is added before the board opens, so the first load already includes it.
		server.store().addTopic(m, 6, "周末车友聚会", "一起去<b>郑州</b>");
		CommunityFriend b = board(6);
		ListView list = (ListView) b.findViewById(R.id.mListView);
		// Waits for three separate replies: the list must have more than one row (the topic is
		// checked at row 1), the club's FAQ entity must be loaded, and the comment counter must
		// read at least 1.
		waitFor(() -> list.getAdapter().getCount() > 1 && b.faqEntity != null && Integer.parseInt(text(b, R.id.commentStr_tv)) >= 1);
		assertEquals("众卡车友会", text(b, R.id.command_title));
		assertTrue(rowText(list, 1, R.id.comInfo_title_tv).contains("周末车友聚会"));

		// Tool cell 0 opens the charter page at the club_charter address; cell 4 hands over the
		// club_faq text as "data".
		Intent charter = tapTool(b, 0);
		assertEquals("车友会章程", charter.getStringExtra("title"));
		CarWebViewActivity web = start(charter);
		assertEquals(b.faqEntity.getClub_charter(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals(b.faqEntity.getClub_faq(), tapTool(b, 4).getStringExtra("data"));

		// Logged out, cell 1 starts nothing and shows the login-required dialog instead.
		assertNull("logged out", tapTool(b, 1));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("登录后方可进行此操作", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_submit_tv_prompt)).getText());

		signedIn("新人");
		// Signed in but not a club member, cell 3 also starts nothing; confirming its dialog goes
		// to the join form titled 加入车友会.
		assertNull("not a member", tapTool(b, 3));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_submit_btn_submit).performClick();
		Intent join = shadowOf(b).getNextStartedActivity();
		assertEquals(JoinCarFriendActivity.class.getName(), join.getComponent().getClassName());
		assertEquals("加入车友会", join.getStringExtra("title"));
	}

	@Test
	public void pageWithoutAddressShowsTheFailureView() throws Exception {
		// No address extra is given, so the screen shows fail_web and hides the WebView.
		CarWebViewActivity web = start(new Intent(RuntimeEnvironment.getApplication(), CarWebViewActivity.class).putExtra("title", "常见问题"));
		assertEquals("常见问题", text(web, R.id.command_title));
		assertEquals(View.VISIBLE, web.findViewById(R.id.fail_web).getVisibility());
		assertEquals(View.GONE, web.findViewById(R.id.webview).getVisibility());
	}

	@Test
	public void joinAndVolunteerFormsOpenTheFaqPage() throws Exception {
		signedIn("问问");
		// Cells 1 and 2 open the join and volunteer forms; each has a help button that leads to
		// the FAQ page, whose loaded address, read back, holds the FAQ text.
		for (int form : new int[] { 1, 2 }) {
			Activity f = start(tapTool(board(6), form));
			click(f, R.id.helpBtn);
			CarWebViewActivity web = start(shadowOf(f).getNextStartedActivity());
			assertEquals("常见问题", text(web, R.id.command_title));
			assertTrue(read(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()).contains("车友会常见问题"));
		}
	}

	@Test
	public void joinTheClubThenChangeIt() throws Exception {
		Member m = signedIn("赵师傅");
		JoinCarFriendActivity j = start(tapTool(board(6), 1));
		type(j, R.id.joincarName_et, "赵大勇");
		type(j, R.id.joincarAge_et, "35");
		type(j, R.id.joincarMobile_et, newPhone());
		// 车主 in the post picker is stored as career code 2, checked below.
		pickCode(j, R.id.post_sp, "车主");
		smsCode(j, R.id.joincarMobile_et, R.id.joincarCode_et, "5");
		// The form finishes itself only after the server accepts the submit, so waiting for
		// isFinishing waits for the reply.
		agreeAndSubmit(j);
		waitFor(j::isFinishing);
		assertEquals("提交成功", toast());
		JsonObject mo = motorist(m);
		assertEquals("赵大勇", str(mo, "motoristName"));
		assertEquals("2", str(mo, "motoristCareerCode"));

		JoinCarFriendActivity again = start(tapTool(board(6), 1));
		// Reopening finds the saved record: the submit button reads 修改 once it has loaded, and the
		// fields are filled from it.
		waitFor(() -> text(again, SUBMIT).equals("修改"));
		assertEquals("赵大勇", text(again, R.id.joincarName_et));
		assertEquals("车主", text(again, R.id.post_sp));
		type(again, R.id.joincarAge_et, "36");
		// Each submit needs a newly fetched SMS code, a change included.
		smsCode(again, R.id.joincarMobile_et, R.id.joincarCode_et, "5");
		agreeAndSubmit(again);
		waitFor(again::isFinishing);
		mo = motorist(m);
		assertEquals("36", str(mo, "motoristAge"));
		assertEquals("the career is kept", "2", str(mo, "motoristCareerCode"));
	}

	@Test
	public void joinChecksItsFieldsAndTheCode() throws Exception {
		// Cst is loaded while another member is signed in: the request must still carry the current token.
		signedIn("先来的");
		Class.forName(Cst.class.getName());
		Member m = signedIn("钱师傅");
		JoinCarFriendActivity j = start(tapTool(board(6), 1));
		// Before the i-th submit, fields[i] gets values[i] (entry 0 types nothing, so the first
		// submit has an empty name); e.g. the fourth submit has name, phone and code but no age,
		// the fifth has age 9 and is refused as under 10, the sixth has age 40 but the box
		// unticked.
		int[] fields = { 0, R.id.joincarName_et, R.id.joincarMobile_et, R.id.joincarCode_et, R.id.joincarAge_et, R.id.joincarAge_et };
		String[] values = { "", "钱多多", newPhone(), "12345", "9", "40" };
		String[] toasts = { "亲~！姓名不能为空哦。", "亲，移动电话号码不能为空～", "亲，验证码不能为空哦～", "亲，请输入您的年龄", "亲，年龄不能小于10", "亲，请勾选已阅读～" };
		for (int i = 0; i < toasts.length; i++) {
			if (i > 0) type(j, fields[i], values[i]);
			click(j, SUBMIT);
			assertEquals(toasts[i], toast());
		}
		// Code 12345 was never sent, so the server refuses it: the form stays open and no club
		// record is stored.
		agreeAndSubmit(j);
		waitFor(() -> "验证码错误".equals(toast()));
		assertFalse(j.isFinishing());
		assertNull(server.store().carFriend(m));
		// Fetching a real code then lets the same form go through.
		smsCode(j, R.id.joincarMobile_et, R.id.joincarCode_et, "5");
		click(j, SUBMIT);
		waitFor(j::isFinishing);
		assertEquals("钱多多", str(motorist(m), "motoristName"));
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
		agreeAndSubmit(v);
		waitFor(v::isFinishing);
		// The record keeps the motorist fields next to the picture arrays: identity 2 marks a
		// volunteer, the unticked openId box became motoristPhoneOpen 0, and the two picked areas
		// became district codes 410105 and 110105.
		JsonObject rec = server.store().carFriend(m), mo = rec.getAsJsonObject("motorist");
		assertEquals(2, mo.get("motoristIdentity").getAsInt());
		assertEquals(0, mo.get("motoristPhoneOpen").getAsInt());
		assertEquals("410105", str(mo, "motoristMainService"));
		assertEquals("110105", str(mo, "motoristSubService"));
		for (String k : new String[] { "identitys", "drivers" }) {
			assertEquals(2, rec.getAsJsonArray(k).size());
			String url = str(rec.getAsJsonArray(k).get(0).getAsJsonObject(), "pictureRelativePath");
			// The stored path's directories and .jpg suffix are stripped to get the key the store
			// files pictures under.
			assertTrue(server.store().picture(url.replaceAll(".*/|\\.jpg", "")).length > 0);
		}

		BecomeVolunteerActivity again = start(tapTool(board(6), 2));
		waitFor(() -> text(again, SUBMIT).equals("修改"));
		// On reopening, the two driving licence pictures come back into the grid.
		assertEquals(2, countPictures((GridView) again.findViewById(R.id.driving_gv)));
		assertEquals("货车司机", text(again, R.id.post_sp));
		smsCode(again, R.id.beNumber_et, R.id.beCheck_et, "6");
		agreeAndSubmit(again);
		waitFor(again::isFinishing);
		mo = motorist(m);
		// 货车司机 is kept as career code 1 through the change.
		assertEquals("1", str(mo, "motoristCareerCode"));
	}

	/** Puts the member in the club on the server: a volunteer (identity 2) serving this area, or a member (1). */
	private void joined(Member v, int identity, String area, boolean phoneShown) {
		JsonObject mo = new JsonObject(), rec = new JsonObject();
		mo.addProperty("motoristIdentity", identity);
		mo.addProperty("motoristName", v.nickname);
		mo.addProperty("motoristMainService", area);
		mo.addProperty("motoristPhone", v.phone);
		mo.addProperty("motoristPhoneOpen", phoneShown ? 1 : 0);
		// motoristCode carries the member id, linking the record to that member.
		mo.addProperty("motoristCode", v.memberId);
		rec.add("motorist", mo);
		server.store().putCarFriend(v, rec);
	}

	@Test
	public void volunteerContactsByAreaGroupedAndPaged() throws Exception {
		// 21 volunteers: 川0 to 川14 serve 510104 and 川15 to 川20 serve 510703 (shown below as 成都市
		// and 绵阳市), and only 川0 hides its phone; 21 rows fill a first page of 20 and a second of
		// 1.
		for (int i = 0; i < 21; i++) joined(member("川" + i), 2, i < 15 ? "510104" : "510703", i != 0);
		// The signed-in viewer joins as a plain member (identity 1), which lets the contacts tool
		// open.
		joined(signedIn("周师傅"), 1, "", true);
		CommunityFriend b = board(6);
		// isExist is private, so it is read by reflection; the tool is tapped only after the board
		// has set it to 1, that is, learned the viewer is a member.
		Field exist = CommunityFriend.class.getDeclaredField("isExist");
		exist.setAccessible(true);
		waitFor(() -> exist.getInt(b) == 1);
		VolunContactsActivity c = start(tapTool(b, 3));
		ListView l = (ListView) c.findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > 0);
		pickArea(c, R.id.service1, "四川省");
		click(c, SUBMIT);
		// The city label shows only on the first row of each city: row 0 has 成都市, row 1 none, and
		// row 15 starts 绵阳市.
		waitFor(() -> l.getAdapter().getCount() == 20);
		assertEquals("成都市", rowText(l, 0, R.id.contactAddr_text));
		assertNull("same city", row(l, 1).findViewById(R.id.contactAddr_text));
		assertEquals("绵阳市", rowText(l, 15, R.id.contactAddr_text));
		// One pull brings the 21st row; the next finds nothing more and shows 已加载完毕.
		pullUp((ViewGroup) c.findViewById(R.id.refreshView));
		waitFor(() -> l.getAdapter().getCount() == 21);
		pullUp((ViewGroup) c.findViewById(R.id.refreshView));
		assertEquals("已加载完毕", toast());

		// The row order comes from the server, so 川0 is looked up among the 15 Chengdu rows.
		int hidden = -1;
		for (int i = 0; i < 15; i++) if (rowText(l, i, R.id.contactName_text).equals("川0")) hidden = i;
		// Clicking a row opens its contact panel; the hidden phone shows as empty text, while row
		// 16 shows a number starting 139.
		l.performItemClick(null, hidden, 0);
		assertEquals("川0", rowText(l, hidden, R.id.contactMessName_text));
		assertEquals("", rowText(l, hidden, R.id.contactMessPhone_text));
		l.performItemClick(null, 16, 0);
		assertTrue(rowText(l, 16, R.id.contactMessPhone_text).startsWith("139"));

		// An area with no volunteers empties the list and shows 亲，没有数据哦.
		pickArea(c, R.id.service1, "上海市");
		click(c, SUBMIT);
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
		// An empty ID, a short one, then a valid one: each submit's toast names the next problem,
		// ending at the missing driving licence number.
		String[] ids = { "", "4101051980", "410105198001011234" };
		String[] toasts = { "亲，请输入身份证号码～", "亲，请输入正确的身份证号码～", "亲，请输入驾驶证号码～" };
		for (int i = 0; i < ids.length; i++) {
			type(v, R.id.beIdentity_et, ids[i]);
			click(v, SUBMIT);
			assertEquals(toasts[i], toast());
		}
	}
}
