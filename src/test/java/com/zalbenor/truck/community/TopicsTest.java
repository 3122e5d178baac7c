package com.zalbenor.truck.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbenor.server.Member;
import com.zalbenor.server.Topic;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MainActivity;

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
}
