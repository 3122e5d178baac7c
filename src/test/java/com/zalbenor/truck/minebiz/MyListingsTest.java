/*
 * Robolectric tests of 我的信息, the per-kind lists it opens, and the member page of topics. Listings
 * are seeded by posting to the test server's save API and topics through its store; screens are
 * reached with MeTest's tab, tapRow, tap and pullUp. myListing runs one script for each of six
 * kinds. It takes the kind's row, API name, deal field, id field, detail screen, title and id
 * extra, and checks paging, dealing, deleting and opening a detail.
 */
package com.zalbenor.truck.minebiz;

import static com.zalbenor.truck.mine.MeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalbenor.server.Member;
import com.zalbenor.server.Topic;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.CommunityCarDatailyActivity;
import com.zalbenor.truck.community.CommunityDetaily;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.mine.MyinfoActivity;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.truck.view.CustomBeansDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyListingsTest extends AppTest {
	private static final int INFO = R.id.activity_myinfo_lv_listview;

	/** The Me tab's 我的信息, once its reply is in. */
	private MyinfoActivity myInfo() throws Exception {
		MyinfoActivity a = start(tapRow(tab(), R.id.fragment_mine_listview, 0));
		ListView l = (ListView) a.findViewById(INFO);
		// Waits for either outcome, a filled list or the visible retry view, so a refused request
		// returns too.
		waitFor(() -> l.getAdapter() != null || a.findViewById(R.id.re_request).isShown());
		return a;
	}

	@Test
	public void myInfoCountsWhatIPublishedAndOpensEachList() throws Exception {
		Member m = signedIn("计数");
		server.store().addTopic(m, 1, "题", "内容");
		post("api/client/goods/save", m.token, "{}");
		post("api/client/goods/save", m.token, "{}");
		MyinfoActivity a = myInfo();
		ListView l = (ListView) a.findViewById(INFO);
		assertEquals(7, l.getAdapter().getCount());
		String[] counts = { "1", "2", "0", "0", "0", "0", "0" };
		// Row counts follow the seeding: row 0 has the one topic, row 1 the two goods, and the
		// other five none.
		for (int i = 0; i < 7; i++) assertEquals(counts[i], ((TextView) row(l, i).findViewById(R.id.minenumTv)).getText().toString());
		assertEquals("" + m.memberId, is(MyTopicActivity.class, tapRow(a, INFO, 0)).getStringExtra("memberId"));
		assertEquals("我的货源", is(MyGoodsActivity.class, tapRow(a, INFO, 1)).getStringExtra("title"));
	}

	/** Eleven of one kind over two pages: the first is dealt (beans shown), the second deleted, the last opens its detail. */
	private void myListing(int row, String kind, String dealt, String idKey, Class<?> detail, String title, String idExtra) throws Exception {
		Member m = signedIn("我的" + kind);
		for (int i = 0; i < 11; i++) post("api/client/" + kind + "/save", m.token, "{}");
		// "cars" listings are stored as "car"; mine copies the first eleven so they stay at hand
		// after a delete removes one from the store's list.
		List<JsonObject> all = server.store().listings(kind.replace("cars", "car")), mine = new ArrayList<JsonObject>(all.subList(0, 11));
		Activity a = start(tapRow(myInfo(), INFO, row));
		ListView l = (ListView) a.findViewById(R.id.mListView);
		// The first page shows ten; pulling up loads the eleventh.
		waitFor(() -> l.getAdapter().getCount() == 10);
		pullUp(l);
		waitFor(() -> l.getAdapter().getCount() == 11);
		// Lines pass a null deal field and skip dealing.
		if (dealt != null) {
			row(l, 0).findViewById(R.id.sure_tv).performClick();
			waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
			is(CustomBeansDialog.class, shadowOf(a).getNextStartedActivity());
			assertEquals(1, mine.get(0).get(dealt).getAsInt());
			// Once dealt, the row has no deal button left.
			assertNull(row(l, 0).findViewById(R.id.sure_tv));
		}
		// Deleting row 1 removes that listing from the store, and the count drops back to ten.
		row(l, 1).findViewById(R.id.delete_tv).performClick();
		waitFor(() -> l.getAdapter().getCount() == 10);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(all.contains(mine.get(1)));
		// After the delete, position 9 is the last row, holding mine.get(10), whose id the detail
		// intent must carry.
		Intent d = is(detail, tapRow(a, R.id.mListView, 9));
		assertEquals(title, d.getStringExtra("title"));
		assertEquals(mine.get(10).get(idKey).getAsString(), d.getStringExtra(idExtra));
	}

	@Test
	public void myGoods() throws Exception {
		myListing(1, "goods", "CLINCH_A_DEAL", "GOODS_ID", GoodsDetailyActivity.class, "货源", "goodsId");
	}

	@Test
	public void myTrucks() throws Exception {
		myListing(2, "cars", "CARS_DEAL_DONE", "CARS_ID", CommunityCarDatailyActivity.class, "我的车源", "id");
	}

	@Test
	public void myLogisticsLines() throws Exception {
		myListing(3, "line", null, "LINE_ID", GoodsDetailyActivity.class, "物流汇", "logisticsId");
	}

	@Test
	public void myUsedTrucks() throws Exception {
		myListing(4, "used_car", "USED_CAR_DEAL_DONE", "USED_CAR_SALER_ID", GoodsDetailyActivity.class, "二手车", "secondsId");
	}

	@Test
	public void myJobAds() throws Exception {
		myListing(5, "job", "JOB_DEAL_DONE", "JOBS_ID", GoodsDetailyActivity.class, "招聘", "employId");
	}

	@Test
	public void myJobSearches() throws Exception {
		myListing(6, "job_search", "JOB_DEAL_DONE", "JOB_SEARCH_ID", GoodsDetailyActivity.class, "求职", "jobsId");
	}

	@Test
	public void refusedThenRetriedThenEmptyAndShortLists() throws Exception {
		Member m = signedIn("空空");
		// A stale token makes the first request fail so the retry view appears; the real token is
		// restored before re_request is clicked.
		UserCenterByApp.getInstance().setToken("stale");
		MyinfoActivity info = myInfo();
		UserCenterByApp.getInstance().setToken(m.token);
		info.findViewById(R.id.re_request).performClick();
		waitFor(() -> ((ListView) info.findViewById(INFO)).getAdapter() != null && info.findViewById(INFO).isShown());
		// Row 5 has nothing, so its list screen shows nullData.
		Activity empty = start(tapRow(info, INFO, 5));
		waitFor(() -> empty.findViewById(R.id.nullData).getVisibility() == View.VISIBLE);
		// Three goods fill less than a page, so pulling up only brings the toast that all is
		// loaded.
		for (int i = 0; i < 3; i++) post("api/client/goods/save", m.token, "{}");
		ListView l = (ListView) start(tapRow(info, INFO, 1)).findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() == 3);
		pullUp(l);
		assertEquals("已加载完毕", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void memberPageOfMineAndOfAnother() throws Exception {
		Member me = signedIn("页主"), other = member("邻居");
		for (int i = 0; i < 6; i++) server.store().addTopic(me, 1, "题" + i, "内容" + i);
		server.store().addTopic(me, 16, "匿名题", "匿名内容");
		Topic t = server.store().addTopic(other, 1, "他的题", "他的内容");
		reply(me, t, "同意");
		MyTopicActivity a = start(tap(tab(), R.id.fragment_mine_btn_login_success));
		waitFor(() -> text(a, R.id.my_join).equals("参与的话题(1)"));
		assertEquals("页主", text(a, R.id.text_name));
		assertEquals("众卡号:" + me.memberZkNo, text(a, R.id.useer_id));
		assertTrue(text(a, R.id.deng_ji_icon).matches("Lv\\d+"));
		// The own page counts all seven topics yet lists five, plus one joined topic.
		assertEquals("发表的话题(7)", text(a, R.id.mineTv));
		assertEquals(5, ((ListView) a.findViewById(R.id.mListView)).getCount());
		assertEquals(1, ((ListView) a.findViewById(R.id.mListView1)).getCount());
		Intent all = is(CommunityDetaily.class, tap(a, R.id.publictopic_ll));
		assertEquals(6818, all.getIntExtra("sendId", 0));
		assertEquals(me.memberId, all.getIntExtra("memberId", 0));
		assertEquals(6819, tap(a, R.id.jointopic_ll).getIntExtra("sendId", 0));

		// startPersonInfo with another member's id starts a MyTopicActivity, which is then run
		// through start.
		ResQuestUtile.startPersonInfo(a, "" + other.memberId);
		MyTopicActivity b = start(shadowOf(a).getNextStartedActivity());
		waitFor(() -> text(b, R.id.mineTv).equals("发表的话题(1)"));
		assertEquals("参与的话题(0)", text(b, R.id.my_join));
		// With no joined topics, the row starts nothing.
		assertNull("nothing to list", tap(b, R.id.jointopic_ll));
		// Others see my page without my anonymous topic.
		UserCenterByApp.getInstance().setMemberId("" + other.memberId);
		MyTopicActivity c = start(new Intent(a, MyTopicActivity.class).putExtra("memberId", "" + me.memberId));
		// Six is the seven less the topic added with 16.
		waitFor(() -> text(c, R.id.mineTv).equals("发表的话题(6)"));
	}
}
