package com.zalbenor.truck.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.zalbenor.server.CommunityRoutes;
import com.zalbenor.server.Member;
import com.zalbenor.server.Topic;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MainActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TopicsTest extends AppTest {

	/** Opens a board from the community tab's row (its order in R.array.com_model). */
	private CommunityDetaily board(int row) throws Exception {
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		ListView rows = (ListView) main.findViewById(R.id.fragment_main_mListView);
		shadowOf(rows).performItemClick(row + 1);
		return start(shadowOf(main).getNextStartedActivity());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View row(ListView l, int i) {
		return l.getAdapter().getView(i, null, l);
	}

	/** A reply posted by another member's phone, through the server's own call. */
	private void reply(Member m, Topic t, String text) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://www.truck-freight.example/api/client/community/reply/save?token="
				+ m.token).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("topicId=" + t.topicId + "&topicReplyContent=" + java.net.URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
		assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"success\":1"));
	}

	/** Opens the list row's topic as the list does; the detail is shown once its replies are in. */
	private NvitationActivity open(CommunityDetaily list, int i) throws Exception {
		ListView l = (ListView) list.findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > i);
		shadowOf(l).performItemClick(i);
		NvitationActivity a = start(shadowOf(list).getNextStartedActivity());
		waitFor(() -> a.findViewById(R.id.bottom_info).getVisibility() == View.VISIBLE);
		return a;
	}

	/** How many beans popups the screen opened since last asked. */
	private static int beansPopups(Activity a) {
		int n = 0;
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
			if (i.getComponent().getClassName().equals(com.zalbenor.truck.view.CustomBeansDialog.class.getName())) n++;
		return n;
	}

	/** Types the text into the open reply dialog and sends it. */
	private static void send(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.activity_comrelease_edt_content)).setText(text);
		d.findViewById(R.id.activity_comrelease_btn_submit).performClick();
	}

	@Test
	public void boardListsItsTopicsPageByPageWithTheViewCounter() throws Exception {
		Member m = server.store().createMember(newPhone(), "secret1", "老李");
		for (int i = 1; i <= 12; i++) server.store().addTopic(m, 3, "话题" + i, "内容" + i);
		CommunityDetaily a = board(1);
		ListView l = (ListView) a.findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > 1);
		assertEquals("信息专栏", text(a, R.id.command_title));
		assertEquals(11, l.getAdapter().getCount());
		assertEquals("话题12", ((TextView) row(l, 1).findViewById(R.id.comInfo_title_tv)).getText().toString());
		assertEquals("老李", ((TextView) row(l, 1).findViewById(R.id.comInfo_writer_tv)).getText().toString());
		assertEquals("12", text(a, R.id.commentStr_tv));
		a.onFooterLoad(null);
		waitFor(() -> l.getAdapter().getCount() == 13);
		a.onFooterLoad(null);
		assertEquals("已加载完毕", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailShowsTopicRepliesPagedAndRecommendedAndBackReturnsCounts() throws Exception {
		Member m = server.store().createMember(newPhone(), "secret1", "老周"), r = server.store().createMember(newPhone(), "secret1", "小马");
		server.store().addTopic(m, 4, "别的话题", "推荐给你");
		Topic t = server.store().addTopic(m, 4, "夜路", "路况不错[微笑]");
		t.location = "京港澳高速";
		for (int i = 1; i <= 11; i++) reply(r, t, "回复" + i);
		CommunityDetaily list = board(15);
		NvitationActivity a = open(list, 1);
		assertEquals("夜路", text(a, R.id.detaily_title));
		assertEquals("老周", text(a, R.id.user_nick_name));
		assertEquals(t.time, text(a, R.id.detaily_date));
		assertEquals("京港澳高速", text(a, R.id.lcation));
		assertEquals("娱乐八卦", text(a, R.id.command_title));
		TextView content = (TextView) a.findViewById(R.id.detaily_context);
		assertTrue(content.getText().toString().startsWith("路况不错"));
		assertEquals(1, ((android.text.Spanned) content.getText()).getSpans(0, content.length(), android.text.style.ImageSpan.class).length);
		assertEquals("11", text(a, R.id.replay_text_item));
		ListView rec = (ListView) a.findViewById(R.id.detaily_recommend);
		assertEquals("别的话题", ((TextView) row(rec, 0).findViewById(R.id.recommand_title)).getText().toString());
		ListView replies = (ListView) a.findViewById(R.id.detaily_repaly);
		assertEquals(11, replies.getAdapter().getCount());
		assertEquals("回复11", ((TextView) row(replies, 1).findViewById(R.id.replay_context)).getText().toString());
		assertEquals("11楼", ((TextView) row(replies, 1).findViewById(R.id.replay_floor)).getText().toString());
		a.onFooterLoad(null);
		waitFor(() -> replies.getAdapter().getCount() == 12);
		assertEquals("1楼", ((TextView) row(replies, 11).findViewById(R.id.replay_floor)).getText().toString());

		a.onBackPressed();
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
		ListView l = (ListView) list.findViewById(R.id.mListView);
		assertEquals("11", ((TextView) row(l, 1).findViewById(R.id.comInfo_pingNum_tv)).getText().toString());
	}

	@Test
	public void replyAndReplyToAReplyShowAtOnceAreKeptAndAwardBeansOnce() throws Exception {
		Member m = signedIn("阿福"), o = server.store().createMember(newPhone(), "secret1", "老赵");
		Topic t = server.store().addTopic(o, 7, "求助", "车坏了");
		NvitationActivity a = open(board(3), 1);
		ListView replies = (ListView) a.findViewById(R.id.detaily_repaly);
		a.findViewById(R.id.replays_layout).performClick();
		send(" ");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		send("我来帮你");
		waitFor(() -> replies.getAdapter().getCount() == 2 && t.replyCnt == 1);
		assertEquals("我来帮你", ((TextView) row(replies, 1).findViewById(R.id.replay_context)).getText().toString());
		assertEquals(1, beansPopups(a));
		assertEquals(2, m.kadou);

		row(replies, 1).findViewById(R.id.replay_display).performClick();
		send("谢谢");
		waitFor(() -> m.kadou == 4);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		android.widget.LinearLayout children = (android.widget.LinearLayout) row(replies, 1).findViewById(R.id.replay_two_context);
		assertEquals(1, children.getChildCount());
		assertTrue(((TextView) children.getChildAt(0).findViewById(R.id.two_context)).getText().toString().endsWith(" 谢谢"));
		assertEquals(1, beansPopups(a));
		assertEquals(1, t.replyCnt);
	}

	private static NvitationActivity detail(Topic t) throws Exception {
		NvitationActivity a = start(new Intent(RuntimeEnvironment.getApplication(), NvitationActivity.class).putExtra("keyID", t.topicId));
		waitFor(() -> a.findViewById(R.id.bottom_info).getVisibility() == View.VISIBLE || a.isFinishing());
		return a;
	}

	@Test
	public void praiseTreadAndPraiseAReplyCountOncePerMember() throws Exception {
		signedIn("大刘");
		Member o = server.store().createMember(newPhone(), "secret1", "老钱");
		Topic t = server.store().addTopic(o, 1, "出车", "出发了");
		reply(o, t, "一路平安");
		NvitationActivity a = open(board(4), 1);
		a.findViewById(R.id.prase_layout).performClick();
		waitFor(() -> "1".equals(text(a, R.id.prase_text_item)));
		a.findViewById(R.id.prase_layout).performClick();
		a.findViewById(R.id.tread_layout).performClick();
		waitFor(() -> "1".equals(text(a, R.id.tread_text_item)));
		ListView replies = (ListView) a.findViewById(R.id.detaily_repaly);
		row(replies, 1).findViewById(R.id.reply_dianzan).performClick();
		waitFor(() -> "1".equals(((TextView) row(replies, 1).findViewById(R.id.zan_count)).getText().toString()));
		assertEquals(1, t.praiseCnt);
		assertEquals(1, t.treadCnt);
		assertEquals(2, beansPopups(a));

		// Another phone of the same member: no marks kept there, the server refuses a second praise.
		RuntimeEnvironment.getApplication().getSharedPreferences("nvitaionDetaily", 0).edit().clear().commit();
		NvitationActivity b = detail(t);
		b.findViewById(R.id.prase_layout).performClick();
		waitFor(() -> "您已进行了点赞操作".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", text(b, R.id.prase_text_item));
		assertEquals(1, t.praiseCnt);
	}

	@Test
	public void onlyTheAuthorDeletesHisRepliesAndTopicAndTheListDropsIt() throws Exception {
		Member m = signedIn("小周"), o = server.store().createMember(newPhone(), "secret1", "老孙");
		server.store().addTopic(o, 5, "建议", "多修路");
		Topic t = server.store().addTopic(m, 5, "我的话题", "测试删除");
		reply(o, t, "路过");
		reply(m, t, "自己顶");
		CommunityDetaily list = board(16);
		NvitationActivity a = open(list, 1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.shang_chu).getVisibility());
		ListView replies = (ListView) a.findViewById(R.id.detaily_repaly);
		assertEquals(View.VISIBLE, row(replies, 1).findViewById(R.id.del_reply).getVisibility());
		assertEquals(View.GONE, row(replies, 2).findViewById(R.id.del_reply).getVisibility());
		row(replies, 1).findViewById(R.id.del_reply).performClick();
		waitFor(() -> replies.getAdapter().getCount() == 2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, t.replyCnt);

		row(replies, 1).findViewById(R.id.replay_display).performClick();
		send("同意");
		waitFor(() -> ((android.widget.LinearLayout) row(replies, 1).findViewById(R.id.replay_two_context)).getChildCount() == 1);
		row(replies, 1).findViewById(R.id.replay_two_context).findViewById(R.id.del_raplay).performClick();
		waitFor(() -> ((android.widget.LinearLayout) row(replies, 1).findViewById(R.id.replay_two_context)).getChildCount() == 0);

		a.findViewById(R.id.shang_chu).performClick();
		waitFor(a::isFinishing);
		shadowOf(list).receiveResult(new Intent(list, NvitationActivity.class), Activity.RESULT_OK, shadowOf(a).getResultIntent());
		ListView l = (ListView) list.findViewById(R.id.mListView);
		assertEquals(2, l.getAdapter().getCount());
		assertEquals("建议", ((TextView) row(l, 1).findViewById(R.id.comInfo_title_tv)).getText().toString());
		NvitationActivity gone = detail(t);
		assertTrue(gone.isFinishing());
		assertEquals("该话题不存在或已被删除", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, open(list, 1).findViewById(R.id.shang_chu).getVisibility());
	}

	@Test
	public void reportTakesAReasonFromTheServerAndThreeToFiftyCharacters() throws Exception {
		Member m = signedIn("老吴"), o = server.store().createMember(newPhone(), "secret1", "某人");
		Topic t = server.store().addTopic(o, 12, "咨询", "合同纠纷");
		NvitationActivity a = open(board(7), 1);
		int before = server.store().reports().size();
		a.findViewById(R.id.ju_bao).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.selcet_list) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView reasons = (ListView) d.findViewById(R.id.selcet_list);
		assertEquals(6, reasons.getAdapter().getCount());
		android.widget.RadioButton third = (android.widget.RadioButton) row(reasons, 2).findViewById(R.id.radioBtn1);
		assertEquals("人身攻击", third.getText().toString());
		third.performClick();
		EditText why = (EditText) d.findViewById(R.id.report_context);
		for (String bad : new String[] { "骂人", new String(new char[51]).replace('\0', '字') }) {
			why.setText(bad);
			d.findViewById(R.id.activity_comrelease_btn_submit).performClick();
			assertEquals("亲，请输入3~50个字", ShadowToast.getTextOfLatestToast());
		}
		why.setText("他在帖子里骂人");
		d.findViewById(R.id.activity_comrelease_btn_submit).performClick();
		waitFor(() -> server.store().reports().size() > before);
		com.google.gson.JsonObject r = server.store().reports().get(before);
		assertEquals(t.topicId + "", r.get("topicId").getAsString());
		assertEquals("3", r.get("accusationTypeId").getAsString());
		assertEquals("他在帖子里骂人", r.get("accusationContent").getAsString());
		assertEquals(m.memberId, r.get("memberId").getAsInt());
		waitFor(() -> !d.isShowing());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(com.zalbenor.truck.AccusationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("举报", text(start(next), R.id.command_title));
	}

	@Test
	public void shareToAFriendOrMomentsSendsTheTopicAndTheServerCountsItWithBeans() throws Exception {
		Member m = signedIn("阿明"), o = server.store().createMember(newPhone(), "secret1", "老高");
		Topic t = server.store().addTopic(o, 10, "好专线", "郑州到广州");
		List<Platform.ShareParams> friend = ShareSDK.testHookShared("Wechat"), moments = ShareSDK.testHookShared("WechatMoments");
		friend.clear();
		moments.clear();
		NvitationActivity a = open(board(9), 1);
		a.findViewById(R.id.sherd_layout).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shere_id_py).performClick();
		waitFor(() -> "1".equals(text(a, R.id.shared_text_item)));
		assertEquals(1, friend.size());
		assertEquals("好专线", friend.get(0).getTitle());
		assertEquals("郑州到广州", friend.get(0).getText());
		assertEquals("http://www.truck-freight.example/share/topic/" + t.topicId, friend.get(0).getUrl());
		assertEquals(1, t.shareCnt);
		assertEquals(3, m.kadou);
		assertEquals(1, beansPopups(a));
		assertTrue(a.getSharedPreferences("nvitaionDetaily", 0).getBoolean(t.topicId + "share", false));

		a.findViewById(R.id.command_right1).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.topItem_share).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shere_id_pyq).performClick();
		waitFor(() -> "2".equals(text(a, R.id.shared_text_item)));
		assertEquals("好专线", moments.get(0).getTitle());
		assertEquals(2, t.shareCnt);
		a.findViewById(R.id.command_right1).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.topItem_commun).performClick();
		assertTrue(a.isFinishing());
		assertEquals(2, com.zalbenor.truck.tools.ToastUtil.getStatuActivity());
		com.zalbenor.truck.tools.ToastUtil.setStatuActivity(0);
	}

	/** The first page of emoji in a panel. */
	private static GridView emojiPage(View panel) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ViewGroup vp = (ViewGroup) panel.findViewById(R.id.vp_contains);
		for (int i = 0; i < vp.getChildCount(); i++) if (vp.getChildAt(i) instanceof GridView) return (GridView) vp.getChildAt(i);
		throw new AssertionError("no emoji page");
	}

	/** Picture files on the device, as the picker hands them over. */
	private static ArrayList<String> pictures(int n) throws Exception {
		ArrayList<String> l = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
			Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.rgb(200, 40 * i, 0));
			try (FileOutputStream o = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, o);
			}
			l.add(f.getPath());
		}
		return l;
	}

	@Test
	public void publishChecksTheTextTakesPicturesAndPlaceAndTheEmptyBoardListsIt() throws Exception {
		Member m = signedIn("新司机");
		CommunityDetaily list = board(0);
		ListView l = (ListView) list.findViewById(R.id.mListView);
		list.findViewById(R.id.activity_cominfo_btn_mainname).performClick();
		Intent asked = shadowOf(list).getNextStartedActivity();
		CommunityReleaseActivity r = start(asked);
		assertEquals("综合讨论", text(r, R.id.command_title));
		EditText content = (EditText) r.findViewById(R.id.activity_comrelease_edt_content);
		View publish = r.findViewById(R.id.activity_comrelease_btn_submit);
		publish.performClick();
		assertEquals("亲，请填上话题内容哦～", ShadowToast.getTextOfLatestToast());
		content.setText("路况 ");
		publish.performClick();
		assertEquals("亲，话题内容字数最小为3个～", ShadowToast.getTextOfLatestToast());

		LocationClient.testHookFix(new BDLocation(34.7, 113.6, "中原路", Arrays.asList(new Poi("1", "服务区", 1))));
		try {
			r.findViewById(R.id.activity_comrelease_tv_city).performClick();
			waitFor(() -> "中原路".equals(text(r, R.id.activity_comrelease_tv_city)));
		} finally {
			LocationClient.testHookFix(null);
		}
		content.setText("今天路况好");
		content.setSelection(5);
		r.findViewById(R.id.activity_comrelease_ibtn_face).performClick();
		shadowOf(emojiPage(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())).performItemClick(0);
		assertEquals("今天路况好[微笑]", content.getText().toString());

		GridView grid = (GridView) r.findViewById(R.id.activity_Account_comrelease_gv_carsimage);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_add).performClick();
		Intent pick = shadowOf(r).getNextStartedActivity();
		assertEquals(8, pick.getIntExtra("lenth", 0));
		ArrayList<String> files = pictures(2);
		shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("index", 3).putStringArrayListExtra("data", files));
		waitFor(() -> grid.getAdapter().getCount() == 3);
		assertTrue("the user's own photos stay", new File(files.get(1)).exists());
		publish.performClick();
		waitFor(r::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
		assertEquals(1, beansPopups(r));
		assertEquals(5, m.kadou);

		shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
		waitFor(() -> l.getAdapter().getCount() == 2);
		View row = row(l, 1);
		assertEquals("2图", ((TextView) row.findViewById(R.id.comInfo_imaNum_tv)).getText().toString());
		assertEquals("中原路", ((TextView) row.findViewById(R.id.comInfo_location)).getText().toString());
		assertEquals("新司机", ((TextView) row.findViewById(R.id.comInfo_writer_tv)).getText().toString());
		for (String url : list.listdata.get(0).getComInfo_ImageTest().split("\\|")) {
			byte[] jpeg = server.store().picture(url.replaceAll(".*/|\\.jpg$", ""));
			assertEquals("compressed to JPEG", (byte) 0xFF, jpeg[0]);
		}
	}

	@Test
	public void anonymousBoardShowsAndPostsUnderTheAnonymousNameOnly() throws Exception {
		Member m = signedIn("真名张三");
		String anon = CommunityRoutes.anonymousName(server, m);
		CommunityDetaily list = board(2);
		assertEquals("发表匿名话题", text(list, R.id.replease_tv));
		list.findViewById(R.id.activity_cominfo_btn_mainname).performClick();
		Intent asked = shadowOf(list).getNextStartedActivity();
		CommunityReleaseActivity r = start(asked);
		waitFor(() -> text(r, R.id.your_Gigi).equals("您的花名是：" + anon));
		assertEquals(View.GONE, r.findViewById(R.id.lcation).getVisibility());
		((EditText) r.findViewById(R.id.activity_comrelease_edt_content)).setText("某路段乱收费");
		View publish = r.findViewById(R.id.activity_comrelease_btn_submit);
		publish.performClick();
		assertEquals("亲，请填上话题标题哦～", ShadowToast.getTextOfLatestToast());
		EditText title = (EditText) r.findViewById(R.id.activity_comrelease_edt_title);
		title.setText("收费");
		publish.performClick();
		assertEquals("亲，话题标题字数最小为3个～", ShadowToast.getTextOfLatestToast());
		title.setText("乱收费曝光");
		publish.performClick();
		waitFor(r::isFinishing);

		shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
		ListView l = (ListView) list.findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > 1 && "乱收费曝光".equals(((TextView) row(l, 1).findViewById(R.id.comInfo_title_tv)).getText().toString()));
		assertEquals("【匿名】" + anon, ((TextView) row(l, 1).findViewById(R.id.comInfo_writer_tv)).getText().toString());
		NvitationActivity a = open(list, 1);
		assertEquals("【匿名】" + anon, text(a, R.id.user_nick_name));
		assertEquals(View.VISIBLE, a.findViewById(R.id.niming_tip).getVisibility());
		a.findViewById(R.id.replays_layout).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("匿名回复", ((TextView) d.findViewById(R.id.activity_comrelease_btn_submit)).getText().toString());
		waitFor(() -> ((TextView) d.findViewById(R.id.your_Gigi)).getText().toString().equals("花名：" + anon));
		send("我也遇到过");
		ListView replies = (ListView) a.findViewById(R.id.detaily_repaly);
		waitFor(() -> row(replies, 1).findViewById(R.id.replay_uesr_name) != null);
		assertEquals("【匿名】" + anon.substring(0, Math.min(6, anon.length())), ((TextView) row(replies, 1).findViewById(R.id.replay_uesr_name)).getText().toString());
	}

	@Test
	public void hotPeopleListTheMostPraisedAndOpenTheirPage() throws Exception {
		Member m = server.store().createMember(newPhone(), "secret1", "点赞王");
		server.store().addTopic(m, 15, "说说交规", "新规").praiseCnt = 100000;
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		GridView three = (GridView) main.findViewById(R.id.hot_grid);
		waitFor(() -> three.getAdapter() != null && three.getAdapter().getCount() > 0);
		main.findViewById(R.id.comm_tab_1).performClick();
		HottestPeople h = start(shadowOf(main).getNextStartedActivity());
		assertEquals("最热达人", text(h, R.id.command_title));
		ListView l = (ListView) h.findViewById(R.id.mListView);
		int i = 0;
		while (!"点赞王".equals(((TextView) row(l, i).findViewById(R.id.nameTv)).getText().toString())) i++;
		shadowOf(l).performItemClick(i);
		Intent page = shadowOf(h).getNextStartedActivity();
		assertEquals(com.zalbenor.truck.minebiz.MyTopicActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(m.memberId + "", page.getStringExtra("memberId"));

		NvitationActivity a = open(board(8), 1);
		a.findViewById(R.id.user_nick_name).performClick();
		assertEquals(m.memberId + "", shadowOf(a).getNextStartedActivity().getStringExtra("memberId"));
	}

	private static String title(CommunityDetaily list, int i) throws Exception {
		ListView l = (ListView) list.findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > i);
		return ((TextView) row(l, i).findViewById(R.id.comInfo_title_tv)).getText().toString();
	}

	private static CommunityDetaily memberList(int sendId, Member m, String title) throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), CommunityDetaily.class).putExtra("sendId", sendId)
				.putExtra("memberId", m.memberId).putExtra("title", title));
	}

	@Test
	public void hotLatestAndAMembersListsShowTheirTopics() throws Exception {
		Member m = signedIn("热帖哥"), o = server.store().createMember(newPhone(), "secret1", "路人");
		Topic x = server.store().addTopic(o, 1, "别人的帖", "求回复");
		Topic t = server.store().addTopic(m, 1, "热帖", "大家来看");
		t.praiseCnt = 1000000;
		t.replyCnt = 1000000;
		reply(m, x, "我来了");
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		main.findViewById(R.id.comm_tab_2).performClick();
		CommunityDetaily hot = start(shadowOf(main).getNextStartedActivity());
		assertEquals("最火话题", text(hot, R.id.command_title));
		assertEquals("热帖", title(hot, 1));
		assertEquals(View.GONE, hot.findViewById(R.id.bottom_rl).getVisibility());

		NvitationActivity a = detail(t);
		a.findViewById(R.id.hot_top_list).performClick();
		CommunityDetaily latest = start(shadowOf(a).getNextStartedActivity());
		assertEquals("热帖", title(latest, 1));

		CommunityDetaily mine = memberList(6818, m, "发表的话题"), joined = memberList(6819, m, "参与的话题");
		assertEquals("热帖", title(mine, 1));
		assertEquals("别人的帖", title(joined, 1));
		assertEquals(2, ((ListView) joined.findViewById(R.id.mListView)).getAdapter().getCount());
	}

	/** The login prompt is showing; its button 登录 or 再逛逛 is pressed. */
	private static void loginPrompt(boolean login) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("登录后方可进行此操作", ((TextView) d.findViewById(R.id.dialog_exit_submit_tv_prompt)).getText().toString());
		d.findViewById(login ? R.id.dialog_exit_submit_btn_submit : R.id.dialog_exit_submit_btn_cancle).performClick();
	}

	@Test
	public void loggedOutActionsAskForLoginAndThePublishGoesOnAfterIt() throws Exception {
		Member m = server.store().createMember(newPhone(), "secret1", "回头客");
		Topic t = server.store().addTopic(m, 15, "交规", "问一问");
		NvitationActivity a = detail(t);
		a.findViewById(R.id.replays_layout).performClick();
		loginPrompt(false);
		a.findViewById(R.id.ju_bao).performClick();
		loginPrompt(false);
		assertEquals(View.GONE, a.findViewById(R.id.shang_chu).getVisibility());

		CommunityDetaily list = board(8);
		list.findViewById(R.id.activity_cominfo_btn_mainname).performClick();
		loginPrompt(true);
		com.zalbenor.truck.register.PhoneLoginAty login = start(shadowOf(list).getNextStartedActivity());
		((EditText) login.findViewById(R.id.login_phone)).setText(m.phone);
		((EditText) login.findViewById(R.id.pass_word)).setText("secret1");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(CommunityReleaseActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(15, next.getIntExtra("sendId", 0));
	}

	@Test
	public void detailThatFailedToLoadIsLoadedByTheRetry() throws Exception {
		Topic t = server.store().addTopic(server.store().createMember(newPhone(), "secret1", "老马"), 12, "重试", "再来");
		t.isTop = "坏";
		NvitationActivity a = start(new Intent(RuntimeEnvironment.getApplication(), NvitationActivity.class).putExtra("keyID", t.topicId));
		waitFor(() -> a.findViewById(R.id.net_work_fail).getVisibility() == View.VISIBLE);
		t.isTop = "0";
		a.findViewById(R.id.re_request).performClick();
		waitFor(() -> a.findViewById(R.id.bottom_info).getVisibility() == View.VISIBLE);
		assertEquals("重试", text(a, R.id.detaily_title));
	}

	@Test
	public void aRecommendedTopicsCountsComeBackToItsRowButAnAdvertsDoNot() throws Exception {
		Member o = server.store().createMember(newPhone(), "secret1", "老唐");
		Topic r = server.store().addTopic(o, 7, "推荐的", "看看");
		Topic t = server.store().addTopic(o, 7, "主帖", "内容");
		NvitationActivity a;
		Intent advert;
		do {
			a = detail(t);
			a.findViewById(R.id.detaily_advertisement).performClick();
		} while ((advert = shadowOf(a).getNextStartedActivity()) == null);
		com.zalbenor.truck.community.biz.InvitayionBack back = new com.zalbenor.truck.community.biz.InvitayionBack();
		back.setPriseCount(77);
		back.setTreadCount(88);
		Intent counts = new Intent().putExtra("invitation_key", back);
		shadowOf(a).receiveResult(advert, Activity.RESULT_OK, counts);
		ListView rec = (ListView) a.findViewById(R.id.detaily_recommend);
		assertEquals("0", ((TextView) row(rec, 0).findViewById(R.id.recommand_zan)).getText().toString());
		shadowOf(rec).performItemClick(0);
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(r.topicId, opened.getIntExtra("keyID", 0));
		shadowOf(a).receiveResult(opened, Activity.RESULT_OK, counts);
		assertEquals("77", ((TextView) row(rec, 0).findViewById(R.id.recommand_zan)).getText().toString());
		assertEquals("88", ((TextView) row(rec, 0).findViewById(R.id.recommand_replay)).getText().toString());
	}
}
