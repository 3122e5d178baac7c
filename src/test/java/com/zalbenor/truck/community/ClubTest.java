package com.zalbenor.truck.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

	@Test
	public void clubBoardListsTopicsAndOpensItsTools() throws Exception {
		Member m = server.store().createMember(newPhone(), "secret1", "老张");
		server.store().addTopic(m, 6, "周末车友聚会", "一起去<b>郑州</b>");
		CommunityFriend b = board(6);
		ListView list = (ListView) b.findViewById(R.id.mListView);
		waitFor(() -> list.getAdapter().getCount() > 1 && b.faqEntity != null && !text(b, R.id.cntlook_tv).isEmpty());
		assertEquals("众卡车友会", text(b, R.id.command_title));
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
}
