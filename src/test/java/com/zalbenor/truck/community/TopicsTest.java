/*
 * Exercises the community topic screens under Robolectric. These cover board lists opened from the
 * main screen, and the NvitationActivity detail with replies, praise, tread, report, share and
 * delete. They also cover topic publishing with place, emoji and pictures, anonymous boards, the
 * hot and member lists, and the login prompt. Topics are added straight to the server's store,
 * while screens are driven by clicks and by activity results passed back by hand with
 * receiveResult. In board and reply lists, entries start at position 1. beansPopups() drains the
 * started activities it reads, so each count covers only what happened since the previous call.
 */
package com.zalbenor.truck.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalbenor.server.CommunityRoutes;
import com.zalbenor.server.Member;
import com.zalbenor.server.Topic;
import com.zalbenor.truck.AccusationActivity;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.biz.InvitayionBack;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.minebiz.MyTopicActivity;
import com.zalbenor.truck.register.PhoneLoginAty;
import com.zalbenor.truck.utils.location.LocationActivity;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.view.CustomBeansDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TopicsTest extends AppTest {

	/**
	 * Opens a board from the main screen's list by clicking position row + 1; for example,
	 * board(1) taps position 2.
	 */
	private CommunityDetaily board(int row) throws Exception {
		MainActivity main = start(new Intent(getApplication(), MainActivity.class));
		ListView rows = list(main, R.id.fragment_main_mListView);
		shadowOf(rows).performItemClick(row + 1);
		return start(shadowOf(main).getNextStartedActivity());
	}

	private static void click(Activity a, int id) { a.findViewById(id).performClick(); }

	private static void click(Dialog d, int id) { click(d.getWindow().getDecorView(), id); }

	private static void click(View v, int id) { v.findViewById(id).performClick(); }

	private Topic topic(Member m, int board, String title, String content) { return server.store().addTopic(m, board, title, content); }

	private static ListView list(Activity a, int id) { return (ListView) a.findViewById(id); }

	/**
	 * The content of the latest popup window, where both the share panel and the publish form's
	 * emoji panel appear.
	 */
	private static View popup() { return shadowOf(getApplication()).getLatestPopupWindow().getContentView(); }

	private NvitationActivity open(CommunityDetaily list, int i) throws Exception {
		ListView l = list(list, R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > i);
		shadowOf(l).performItemClick(i);
		NvitationActivity a = start(shadowOf(list).getNextStartedActivity());
		// Waiting for the bottom bar keeps later clicks from landing before the detail has loaded.
		waitFor(() -> a.findViewById(R.id.bottom_info).getVisibility() == View.VISIBLE);
		return a;
	}

	private static int beansPopups(Activity a) {
		int n = 0;
		// Each read removes the entry, so the loop drains the queue and counts only popups started
		// since the last call.
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
			if (i.getComponent().getClassName().equals(CustomBeansDialog.class.getName())) n++;
		return n;
	}

	/**
	 * Types into the latest dialog's content box and presses its submit, which is how a reply is
	 * sent.
	 */
	private static void send(String text) {
		Dialog d = dialog();
		((EditText) d.findViewById(R.id.activity_comrelease_edt_content)).setText(text);
		click(d, R.id.activity_comrelease_btn_submit);
	}

	@Test
	public void boardListsTopicsByPagesWithViewCounter() throws Exception {
		Member m = member("老李");
		// Twelve topics give a first page of ten plus position 0, which is 11 entries, with the
		// newest, 话题12, at position 1.
		for (int i = 1; i <= 12; i++) topic(m, 3, "话题" + i, "内容" + i);
		CommunityDetaily a = board(1);
		ListView l = list(a, R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > 1);
		assertEquals("信息专栏", text(a, R.id.command_title));
		assertEquals(11, l.getAdapter().getCount());
		assertEquals("话题12", text(row(l, 1), R.id.comInfo_title_tv));
		waitFor(() -> "12".equals(text(a, R.id.commentStr_tv)));
		// The footer load brings the remaining two, taking 11 to 13; a further load finds nothing
		// and shows the 已加载完毕 toast.
		a.onFooterLoad(null);
		waitFor(() -> l.getAdapter().getCount() == 13);
		a.onFooterLoad(null);
		assertEquals("已加载完毕", toast());
	}

	@Test
	public void aTopicWithAnHttpsPictureIsListed() throws Exception {
		// A content image with an https src must not keep the topic out of the list.
		topic(member("老李"), 3, "图片话题", "看图<img src=\"https://images.example/a.png\">");
		CommunityDetaily a = board(1);
		ListView l = list(a, R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > 1);
		assertEquals("图片话题", text(row(l, 1), R.id.comInfo_title_tv));
	}

	@Test
	public void detailShowsTopicRepliesAndRecommended() throws Exception {
		Member m = member("老周"), r = member("小马");
		// This topic only feeds the recommended list. The next one gets eleven replies, one more
		// than the first reply page of ten holds.
		topic(m, 4, "别的话题", "推荐给你");
		Topic t = topic(m, 4, "夜路", "路况不错[微笑]");
		for (int i = 1; i <= 11; i++) reply(r, t, "回复" + i);
		CommunityDetaily list = board(15);
		NvitationActivity a = open(list, 1);
		assertEquals("夜路", text(a, R.id.detaily_title));
		assertEquals("老周", text(a, R.id.user_nick_name));
		assertEquals(t.time, text(a, R.id.detaily_date));
		TextView content = (TextView) a.findViewById(R.id.detaily_context);
		// The [微笑] code in the content renders as a single ImageSpan.
		assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
		assertEquals("11", text(a, R.id.replay_text_item));
		ListView rec = list(a, R.id.detaily_recommend);
		assertEquals("别的话题", text(row(rec, 0), R.id.recommand_title));
		ListView replies = list(a, R.id.detaily_repaly);
		assertEquals(11, replies.getAdapter().getCount());
		// Replies run newest first: 回复11 is at position 1, and after the footer load the oldest
		// shows as 1楼 at position 11.
		assertEquals("回复11", text(row(replies, 1), R.id.replay_context));
		a.onFooterLoad(null);
		waitFor(() -> replies.getAdapter().getCount() == 12);
		assertEquals("1楼", text(row(replies, 11), R.id.replay_floor));

		a.onBackPressed();
		// Backing out hands the detail's result to the list under the list's own request, after
		// which the row's reply count reads 11.
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
		ListView l = list(list, R.id.mListView);
		assertEquals("11", text(row(l, 1), R.id.comInfo_pingNum_tv));
	}

	@Test
	public void replyAndReplyToAReplyShowAndAwardBeansOnce() throws Exception {
		Member m = signedIn("阿福"), o = member("老赵");
		Topic t = topic(o, 7, "求助", "车坏了");
		NvitationActivity a = open(board(3), 1);
		ListView replies = list(a, R.id.detaily_repaly);
		click(a, R.id.replays_layout);
		// A blank send is refused with a toast.
		send(" ");
		assertEquals("内容不能为空", toast());
		Dialog d = dialog();
		EditText box = (EditText) d.findViewById(R.id.activity_comrelease_edt_content);
		box.setText("好[微笑]路");
		// In 好[微笑]路 the emoji takes positions 1 to 4, so the cursor at 5 sits right after it. The
		// delete key, the page's last cell, then removes all four characters at once.
		box.setSelection(5);
		click(d, R.id.activity_comrelease_ibtn_face);
		GridView page = emojiPage(d.getWindow().getDecorView());
		shadowOf(page).performItemClick(page.getCount() - 1);
		assertEquals("the delete key takes the whole emoji before the cursor", "好路", box.getText().toString());
		send("我来帮你");
		waitFor(() -> row(replies, 1).findViewById(R.id.replay_context) != null);
		assertEquals("我来帮你", text(row(replies, 1), R.id.replay_context));
		// The first reply shows one beans popup and brings kadou to 2.
		assertEquals(1, beansPopups(a));
		assertEquals(2, m.kadou);

		// replay_display opens the dialog for a reply to that reply, which shows inside the row's
		// replay_two_context.
		click(row(replies, 1), R.id.replay_display);
		send("谢谢");
		waitFor(() -> ((LinearLayout) row(replies, 1).findViewById(R.id.replay_two_context)).getChildCount() == 1);
		assertTrue(text(row(replies, 1), R.id.two_context).endsWith(" 谢谢"));
		// The nested reply awards another 2, reaching 4, with its own popup. The topic's reply
		// count stays at 1, so nested replies are not counted there.
		assertEquals(4, m.kadou);
		assertEquals(1, beansPopups(a));
		assertEquals(1, t.replyCnt);
	}

	@Test
	public void replyTakesANearbyPlacePickedAfterTheLookup() throws Exception {
		signedIn("阿强");
		topic(member("老钱"), 7, "问路", "服务区在哪");
		NvitationActivity a = open(board(3), 1);
		// The hook feeds a fixed location; the finally block clears it so later tests and taps get
		// no fix.
		LocationClient.testHookFix(new BDLocation(34.7, 113.6, "中原路", Arrays.asList(new Poi("1", "服务区", 1))));
		try {
			click(a, R.id.replays_layout);
			click(dialog(), R.id.lcation);
			waitFor(() -> "中原路".equals(text(dialog(), R.id.activity_comrelease_tv_city)));
		} finally {
			LocationClient.testHookFix(null);
		}
		// With a place already set, the second tap opens a list of 删除地址, the nearby places and 取消.
		click(dialog(), R.id.lcation);
		Intent places = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Arrays.asList("删除地址", "服务区", "取消"), places.getStringArrayListExtra("location"));
		LocationActivity picker = start(places);
		// Position 1 is the only nearby place, 服务区, which the reply then carries.
		shadowOf((ListView) picker.findViewById(R.id.dialog_list)).performItemClick(1);
		shadowOf(a).receiveResult(places, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		send("到了");
		ListView replies = list(a, R.id.detaily_repaly);
		waitFor(() -> row(replies, 1).findViewById(R.id.replay_context) != null);
		assertEquals("服务区", text(row(replies, 1), R.id.replay_lcation));
	}

	private static NvitationActivity detail(Topic t) throws Exception {
		NvitationActivity a = start(new Intent(getApplication(), NvitationActivity.class).putExtra("keyID", t.topicId));
		// A missing topic closes the screen, so the wait also ends when the activity is finishing.
		waitFor(() -> a.findViewById(R.id.bottom_info).getVisibility() == View.VISIBLE || a.isFinishing());
		return a;
	}

	@Test
	public void praiseTreadAndReplyPraiseOncePerMember() throws Exception {
		signedIn("大刘");
		Member o = member("老钱");
		Topic t = topic(o, 1, "出车", "出发了");
		reply(o, t, "一路平安");
		NvitationActivity a = open(board(4), 1);
		click(a, R.id.prase_layout);
		waitFor(() -> "1".equals(text(a, R.id.prase_text_item)));
		// A second praise from the same screen is ignored; praise, tread and the reply praise each
		// count once.
		click(a, R.id.prase_layout);
		click(a, R.id.tread_layout);
		waitFor(() -> "1".equals(text(a, R.id.tread_text_item)));
		ListView replies = list(a, R.id.detaily_repaly);
		click(row(replies, 1), R.id.reply_dianzan);
		waitFor(() -> "1".equals(text(row(replies, 1), R.id.zan_count)));
		assertEquals(1, t.praiseCnt);
		assertEquals(1, t.treadCnt);
		assertEquals(2, beansPopups(a));

		// Another phone of the same member: no marks kept there, the server refuses a second praise.
		getApplication().getSharedPreferences("nvitaionDetaily", 0).edit().clear().commit();
		// A fresh detail with the marks cleared lets the tap reach the server.
		NvitationActivity b = detail(t);
		click(b, R.id.prase_layout);
		// The server's refusal arrives as a toast, and the count stays at 1.
		waitFor(() -> "您已进行了点赞操作".equals(toast()));
		assertEquals(1, t.praiseCnt);
	}

	@Test
	public void authorDeletesRepliesAndTopic() throws Exception {
		Member m = signedIn("小周"), o = member("老孙");
		topic(o, 5, "建议", "多修路");
		Topic t = topic(m, 5, "我的话题", "测试删除");
		reply(o, t, "路过");
		reply(m, t, "自己顶");
		CommunityDetaily list = board(16);
		NvitationActivity a = open(list, 1);
		// The author sees the topic delete button. The author's own reply, the newest at position
		// 1, has a delete button; the other member's reply has none.
		assertEquals(View.VISIBLE, a.findViewById(R.id.shang_chu).getVisibility());
		ListView replies = list(a, R.id.detaily_repaly);
		assertEquals(View.VISIBLE, row(replies, 1).findViewById(R.id.del_reply).getVisibility());
		assertEquals(View.GONE, row(replies, 2).findViewById(R.id.del_reply).getVisibility());
		click(row(replies, 1), R.id.del_reply);
		// Deleting leaves position 0 plus one reply, and the topic's reply count drops to 1.
		waitFor(() -> replies.getAdapter().getCount() == 2);
		assertEquals("删除成功", toast());
		assertEquals(1, t.replyCnt);

		click(row(replies, 1), R.id.replay_display);
		send("同意");
		waitFor(() -> ((LinearLayout) row(replies, 1).findViewById(R.id.replay_two_context)).getChildCount() == 1);
		// The nested reply's own delete button removes it from the row.
		row(replies, 1).findViewById(R.id.replay_two_context).findViewById(R.id.del_raplay).performClick();
		waitFor(() -> ((LinearLayout) row(replies, 1).findViewById(R.id.replay_two_context)).getChildCount() == 0);

		click(a, R.id.shang_chu);
		waitFor(a::isFinishing);
		// The delete's result reaches the list through an intent for the detail screen, and only
		// 建议 remains after position 0.
		shadowOf(list).receiveResult(new Intent(list, NvitationActivity.class), Activity.RESULT_OK, shadowOf(a).getResultIntent());
		ListView l = list(list, R.id.mListView);
		assertEquals(2, l.getAdapter().getCount());
		assertEquals("建议", text(row(l, 1), R.id.comInfo_title_tv));
		// Opening the deleted topic again finishes the detail with a toast.
		NvitationActivity gone = detail(t);
		assertTrue(gone.isFinishing());
		assertEquals("该话题不存在或已被删除", toast());
	}

	@Test
	public void reportNeedsReasonAndThreeToFiftyChars() throws Exception {
		signedIn("老吴");
		Member o = member("某人");
		Topic t = topic(o, 12, "咨询", "合同纠纷");
		NvitationActivity a = open(board(7), 1);
		int before = server.store().reports().size();
		click(a, R.id.ju_bao);
		waitFor(() -> dialog() != null && dialog().findViewById(R.id.selcet_list) != null);
		Dialog d = dialog();
		ListView reasons = (ListView) d.findViewById(R.id.selcet_list);
		assertEquals("人身攻击", text(row(reasons, 2), R.id.radioBtn1));
		click(row(reasons, 2), R.id.radioBtn1);
		EditText why = (EditText) d.findViewById(R.id.report_context);
		// Two characters and 51 characters both fall outside 3 to 50; the 7-character reason below
		// passes.
		for (String bad : new String[] { "骂人", new String(new char[51]).replace('\0', '字') }) {
			why.setText(bad);
			click(d, R.id.activity_comrelease_btn_submit);
			assertEquals("亲，请输入3~50个字", toast());
		}
		why.setText("他在帖子里骂人");
		click(d, R.id.activity_comrelease_btn_submit);
		waitFor(() -> server.store().reports().size() > before);
		JsonObject r = server.store().reports().get(before);
		assertEquals(t.topicId + "", r.get("topicId").getAsString());
		// The reason at list position 2 is sent as accusationTypeId 3.
		assertEquals("3", r.get("accusationTypeId").getAsString());
		assertEquals("他在帖子里骂人", r.get("accusationContent").getAsString());
		waitFor(() -> !d.isShowing());
		assertEquals(AccusationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareToFriendOrMomentsIsCountedWithBeans() throws Exception {
		Member m = signedIn("阿明"), o = member("老高");
		Topic t = topic(o, 10, "好专线", "郑州到广州");
		// The hooks return the lists that record shared params per platform; clearing them drops
		// shares left by earlier tests.
		List<Platform.ShareParams> friend = ShareSDK.testHookShared("Wechat"), moments = ShareSDK.testHookShared("WechatMoments");
		friend.clear();
		moments.clear();
		NvitationActivity a = open(board(9), 1);
		// Without WeChat nothing is shared or counted.
		click(a, R.id.sherd_layout);
		click(popup(), R.id.shere_id_py);
		assertEquals("请先安装微信", toast());
		// Waiting for pending replies ensures a late count would still show up in the 0|0|0 check.
		waitForReplies();
		assertEquals("0|0|0", friend.size() + "|" + t.shareCnt + "|" + m.kadou);
		// With this hook set, the same friend share goes through.
		WXAPIFactory.testHookUser("{}", true);
		click(a, R.id.sherd_layout);
		click(popup(), R.id.shere_id_py);
		waitFor(() -> "1".equals(text(a, R.id.shared_text_item)));
		assertEquals("好专线", friend.get(0).getTitle());
		assertEquals("http://www.truck-freight.example/share/topic/" + t.topicId, friend.get(0).getUrl());
		assertEquals(1, t.shareCnt);
		// A share awards 3 beans and starts one popup.
		assertEquals(3, m.kadou);
		assertEquals(1, beansPopups(a));

		click(a, R.id.command_right1);
		click(popup(), R.id.topItem_share);
		// The share panel is also reached from the top-right menu; a moments share raises the
		// count to 2.
		click(popup(), R.id.shere_id_pyq);
		waitFor(() -> "2".equals(text(a, R.id.shared_text_item)));
		assertEquals("好专线", moments.get(0).getTitle());
		assertEquals(2, t.shareCnt);
		click(a, R.id.command_right1);
		click(popup(), R.id.topItem_commun);
		assertTrue(a.isFinishing());
		// topItem_commun closes the detail and leaves ToastUtil's static status at 2. The status
		// is put back to 0 so later tests do not inherit it.
		assertEquals(2, ToastUtil.getStatuActivity());
		ToastUtil.setStatuActivity(0);
	}

	private static GridView emojiPage(View panel) {
		// Lets the panel's pager lay out its pages before the search for its first GridView child.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ViewGroup vp = (ViewGroup) panel.findViewById(R.id.vp_contains);
		for (int i = 0; i < vp.getChildCount(); i++) if (vp.getChildAt(i) instanceof GridView) return (GridView) vp.getChildAt(i);
		throw new AssertionError("no emoji page");
	}

	private static ArrayList<String> pictures(int n) throws Exception {
		ArrayList<String> l = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			File f = new File(getApplication().getCacheDir(), "photo" + i + ".png");
			try (FileOutputStream o = new FileOutputStream(f)) {
				// The pictures are written as PNG, while the check after publishing expects the
				// upload to arrive as JPEG.
				Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
			}
			l.add(f.getPath());
		}
		return l;
	}

	@Test
	public void publishWithPicturesPlaceAndEmoji() throws Exception {
		Member m = signedIn("新司机");
		// exp starts at 95; after the publish, the beans popup passes leve 2 on to the screen it
		// starts.
		m.exp = 95;
		CommunityDetaily list = board(0);
		ListView l = list(list, R.id.mListView);
		click(list, R.id.activity_cominfo_btn_mainname);
		Intent asked = shadowOf(list).getNextStartedActivity();
		CommunityReleaseActivity r = start(asked);
		EditText content = (EditText) r.findViewById(R.id.activity_comrelease_edt_content);
		View publish = r.findViewById(R.id.activity_comrelease_btn_submit);
		publish.performClick();
		assertEquals("亲，请填上话题内容哦～", toast());
		content.setText("路况 ");
		publish.performClick();
		// 路况 plus a space is three characters, yet it is refused, so the trailing space does not
		// count toward the minimum.
		assertEquals("亲，话题内容字数最小为3个～", toast());

		click(r, R.id.activity_comrelease_tv_city);
		// With no location hook set, the first tap fails with 定位失败.
		waitFor(() -> "定位失败".equals(toast()));
		LocationClient.testHookFix(new BDLocation(34.7, 113.6, "中原路", Arrays.asList(new Poi("1", "服务区", 1))));
		try {
			click(r, R.id.activity_comrelease_tv_city);
			waitFor(() -> "中原路".equals(text(r, R.id.activity_comrelease_tv_city)));
		} finally {
			LocationClient.testHookFix(null);
		}
		content.setText("今天路况好");
		// The cursor at the end, after 5 characters, makes the picked emoji append.
		content.setSelection(5);
		click(r, R.id.activity_comrelease_ibtn_face);
		shadowOf(emojiPage(popup())).performItemClick(0);
		assertEquals("今天路况好[微笑]", content.getText().toString());

		GridView grid = (GridView) r.findViewById(R.id.activity_Account_comrelease_gv_carsimage);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_add).performClick();
		Intent pick = shadowOf(r).getNextStartedActivity();
		// As in the goods form, the picker receives lenth 8.
		assertEquals(8, pick.getIntExtra("lenth", 0));
		ArrayList<String> files = pictures(2);
		shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("index", 3).putStringArrayListExtra("data", files));
		// Two pictures plus the add cell.
		waitFor(() -> grid.getAdapter().getCount() == 3);
		assertTrue("the user's own photos stay", new File(files.get(1)).exists());
		publish.performClick();
		waitFor(r::isFinishing);
		// Publishing awards 5 beans. The popup the form started shows 卡豆 +5 and finishes on its
		// own within two seconds.
		assertEquals(5, m.kadou);
		CustomBeansDialog beans = start(shadowOf(r).getNextStartedActivity());
		assertEquals("卡豆 +5", text(beans, R.id.benas_number));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(beans.isFinishing());
		assertEquals("2", shadowOf(beans).getNextStartedActivity().getStringExtra("leve"));

		// Even a result with null data makes the board reload its list.
		shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
		waitFor(() -> l.getAdapter().getCount() == 2);
		View row = row(l, 1);
		assertEquals("2图", text(row, R.id.comInfo_imaNum_tv));
		assertEquals("中原路", text(row, R.id.comInfo_location));
		// The image field holds the picture URLs joined by |. Each URL is stripped of its path and
		// its .jpg ending to find the stored bytes, whose first byte 0xFF begins a JPEG.
		for (String url : list.listdata.get(0).getComInfo_ImageTest().split("\\|")) {
			byte[] jpeg = server.store().picture(url.replaceAll(".*/|\\.jpg$", ""));
			assertEquals("compressed to JPEG", (byte) 0xFF, jpeg[0]);
		}
		NvitationActivity a = open(list, 1);
		// Tapping the second picture opens a viewer that is given both pictures.
		waitFor(() -> ((ViewGroup) a.findViewById(R.id.detaily_pic)).getChildCount() == 2);
		((ViewGroup) a.findViewById(R.id.detaily_pic)).getChildAt(1).performClick();
		assertEquals(2, ((ArrayList<?>) shadowOf(a).getNextStartedActivity().getSerializableExtra("data")).size());
	}

	@Test
	public void anonymousBoardUsesTheAnonymousName() throws Exception {
		Member m = signedIn("真名张三");
		String anon = CommunityRoutes.anonymousName(server, m);
		CommunityDetaily list = board(2);
		assertEquals("发表匿名话题", text(list, R.id.replease_tv));
		click(list, R.id.activity_cominfo_btn_mainname);
		Intent asked = shadowOf(list).getNextStartedActivity();
		CommunityReleaseActivity r = start(asked);
		// The form shows the member's anonymous name once loaded, and this board hides the place
		// button.
		waitFor(() -> text(r, R.id.your_Gigi).equals("您的花名是：" + anon));
		assertEquals(View.GONE, r.findViewById(R.id.lcation).getVisibility());
		((EditText) r.findViewById(R.id.activity_comrelease_edt_content)).setText("某路段乱收费");
		View publish = r.findViewById(R.id.activity_comrelease_btn_submit);
		publish.performClick();
		// Unlike the plain board, this board requires a title.
		assertEquals("亲，请填上话题标题哦～", toast());
		((EditText) r.findViewById(R.id.activity_comrelease_edt_title)).setText("乱收费曝光");
		publish.performClick();
		waitFor(r::isFinishing);

		shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
		ListView l = list(list, R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > 1 && "乱收费曝光".equals(text(row(l, 1), R.id.comInfo_title_tv)));
		assertEquals("【匿名】" + anon, text(row(l, 1), R.id.comInfo_writer_tv));
		NvitationActivity a = open(list, 1);
		assertEquals("【匿名】" + anon, text(a, R.id.user_nick_name));
		assertEquals(View.VISIBLE, a.findViewById(R.id.niming_tip).getVisibility());
		click(a, R.id.replays_layout);
		Dialog d = dialog();
		waitFor(() -> text(d, R.id.your_Gigi).equals("花名：" + anon));
		send("我也遇到过");
		ListView replies = list(a, R.id.detaily_repaly);
		waitFor(() -> row(replies, 1).findViewById(R.id.replay_uesr_name) != null);
		// Reply rows cut the anonymous name to its first six characters; for example, a
		// nine-character name shows six.
		assertEquals("【匿名】" + anon.substring(0, Math.min(6, anon.length())), text(row(replies, 1), R.id.replay_uesr_name));
	}

	private static String title(CommunityDetaily list, int i) throws Exception {
		ListView l = list(list, R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > i);
		return text(row(l, i), R.id.comInfo_title_tv);
	}

	private static CommunityDetaily memberList(int sendId, Member m, String title) throws Exception {
		return start(new Intent(getApplication(), CommunityDetaily.class).putExtra("sendId", sendId).putExtra("memberId", m.memberId).putExtra("title", title));
	}

	@Test
	public void hotPeopleHotLatestAndMemberLists() throws Exception {
		Member m = signedIn("热帖哥"), o = member("路人");
		Topic x = topic(o, 1, "别人的帖", "求回复");
		Topic t = topic(m, 1, "热帖", "大家来看");
		// Huge praise and reply counts put this topic first in the hot lists.
		t.praiseCnt = 1000000;
		t.replyCnt = 1000000;
		reply(m, x, "我来了");
		MainActivity main = start(new Intent(getApplication(), MainActivity.class));
		GridView three = (GridView) main.findViewById(R.id.hot_grid);
		// The hot grid must fill before the tabs are opened.
		waitFor(() -> three.getAdapter() != null && three.getAdapter().getCount() > 0);
		click(main, R.id.comm_tab_1);
		HottestPeople h = start(shadowOf(main).getNextStartedActivity());
		ListView l = list(h, R.id.mListView);
		assertEquals("热帖哥", text(row(l, 0), R.id.nameTv));
		shadowOf(l).performItemClick(0);
		Intent page = shadowOf(h).getNextStartedActivity();
		assertEquals(MyTopicActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(m.memberId + "", page.getStringExtra("memberId"));

		click(main, R.id.comm_tab_2);
		CommunityDetaily hot = start(shadowOf(main).getNextStartedActivity());
		assertEquals("热帖", title(hot, 1));
		NvitationActivity a = detail(t);
		click(a, R.id.user_nick_name);
		assertEquals(m.memberId + "", shadowOf(a).getNextStartedActivity().getStringExtra("memberId"));
		click(a, R.id.hot_top_list);
		assertEquals("热帖", title(start(shadowOf(a).getNextStartedActivity()), 1));
		// Of the two member lists, the one titled 参与的话题 holds the topic the member replied to, and
		// only that topic after position 0.
		CommunityDetaily joined = memberList(6819, m, "参与的话题");
		assertEquals("热帖", title(memberList(6818, m, "发表的话题"), 1));
		assertEquals("别人的帖", title(joined, 1));
		assertEquals(2, list(joined, R.id.mListView).getAdapter().getCount());
	}

	private static void loginPrompt(boolean login) {
		Dialog d = dialog();
		assertEquals("登录后方可进行此操作", text(d, R.id.dialog_exit_submit_tv_prompt));
		// Passing true taps the prompt's submit button, false its cancel button.
		d.findViewById(login ? R.id.dialog_exit_submit_btn_submit : R.id.dialog_exit_submit_btn_cancle).performClick();
	}

	@Test
	public void loggedOutAskedToLogInThenPublishGoesOn() throws Exception {
		Member m = member("回头客");
		Topic t = topic(m, 15, "交规", "问一问");
		NvitationActivity a = detail(t);
		click(a, R.id.replays_layout);
		loginPrompt(false);
		click(a, R.id.ju_bao);
		loginPrompt(false);
		// A logged-out viewer does not get the topic delete button.
		assertEquals(View.GONE, a.findViewById(R.id.shang_chu).getVisibility());

		CommunityDetaily list = board(8);
		click(list, R.id.activity_cominfo_btn_mainname);
		loginPrompt(true);
		PhoneLoginAty login = start(shadowOf(list).getNextStartedActivity());
		((EditText) login.findViewById(R.id.login_phone)).setText(m.phone);
		((EditText) login.findViewById(R.id.pass_word)).setText("secret1");
		click(login, R.id.btn_login);
		// Signing in resumes the pending publish: the board itself starts the release form, for
		// sendId 15.
		waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(CommunityReleaseActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(15, next.getIntExtra("sendId", 0));
	}

	@Test
	public void retryLoadsAFailedDetailAndOnlyARecommendedRowTakesItsResult() throws Exception {
		Member o = member("老唐");
		Topic r = topic(o, 7, "推荐的", "看看"), t = topic(o, 7, "主帖", "内容");
		// With isTop set to 坏, the first load ends on the failure view; set back to 0, the retry
		// button loads the detail.
		t.isTop = "坏";
		NvitationActivity a = start(new Intent(getApplication(), NvitationActivity.class).putExtra("keyID", t.topicId));
		waitFor(() -> a.findViewById(R.id.net_work_fail).getVisibility() == View.VISIBLE);
		t.isTop = "0";
		click(a, R.id.re_request);
		waitFor(() -> a.findViewById(R.id.bottom_info).getVisibility() == View.VISIBLE);
		InvitayionBack back = new InvitayionBack();
		back.setPriseCount(77);
		Intent counts = new Intent().putExtra("invitation_key", back), advert;
		// The loop opens a fresh detail and taps its advertisement until a tap starts an activity;
		// b is then that detail. The result carrying a praise count of 77 goes to the
		// advertisement request first and must leave the recommended row at 0.
		NvitationActivity b = a;
		while ((advert = shadowOf(b).getNextStartedActivity()) == null) click(b = detail(t), R.id.detaily_advertisement);
		shadowOf(b).receiveResult(advert, Activity.RESULT_OK, counts);
		ListView rec = list(b, R.id.detaily_recommend);
		assertEquals("0", text(row(rec, 0), R.id.recommand_zan));
		shadowOf(rec).performItemClick(0);
		Intent opened = shadowOf(b).getNextStartedActivity();
		assertEquals(r.topicId, opened.getIntExtra("keyID", 0));
		// The same data sent for the recommended row's own request updates its praise count to 77.
		shadowOf(b).receiveResult(opened, Activity.RESULT_OK, counts);
		assertEquals("77", text(row(rec, 0), R.id.recommand_zan));
	}
}
