package com.zalbenor.truck.minebiz;

import static com.zalbenor.truck.mine.Me.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.community.CommunityCarDatailyActivity;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.mine.MyinfoActivity;
import com.zalbenor.truck.view.CustomBeansDialog;
import com.zalbenor.truck.community.CommunityDetaily;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;
import com.zalbenor.server.Topic;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyListingsTest extends AppTest {

	/** The Me tab's 我的信息, its counts loaded. */
	private MyinfoActivity myInfo() throws Exception {
		MainActivity main = tab();
		Intent i = tapRow(main, (ListView) main.findViewById(R.id.fragment_mine_listview), 0);
		MyinfoActivity a = start(i);
		ListView l = (ListView) a.findViewById(R.id.activity_myinfo_lv_listview);
		waitFor(() -> l.getAdapter() != null);
		return a;
	}

	@Test
	public void myInfoCountsWhatIPublishedAndOpensEachList() throws Exception {
		Member m = signedIn("计数");
		server.store().addTopic(m, 1, "题", "内容");
		post("api/client/goods/save", m.token, GOODS);
		post("api/client/goods/save", m.token, GOODS);
		MyinfoActivity a = myInfo();
		ListView l = (ListView) a.findViewById(R.id.activity_myinfo_lv_listview);
		assertEquals(7, l.getAdapter().getCount());
		assertEquals("1", ((TextView) row(l, 0).findViewById(R.id.minenumTv)).getText().toString());
		assertEquals("2", ((TextView) row(l, 1).findViewById(R.id.minenumTv)).getText().toString());
		assertEquals("0", ((TextView) row(l, 6).findViewById(R.id.minenumTv)).getText().toString());
		Intent me = tapRow(a, l, 0);
		assertEquals(MyTopicActivity.class.getName(), me.getComponent().getClassName());
		assertEquals("" + m.memberId, me.getStringExtra("memberId"));
		Intent goods = tapRow(a, l, 1);
		assertEquals(MyGoodsActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("我的货源", goods.getStringExtra("title"));
	}

	static final String GOODS = "{\"origin\":\"410105\",\"destination\":[\"110105\"],\"goodsName\":\"钢管\",\"goodsType\":\"8\",\"weight\":\"10\",\"contactPhone\":\"13900000001\"}";

	/** Eleven of one kind over two pages: the first is dealt (beans shown), the second deleted, the last opens its detail. */
	private void myListing(int row, String kind, String json, String dealt, String idKey, Class<?> detail, String title, String idExtra) throws Exception {
		Member m = signedIn("我的" + kind);
		for (int i = 0; i < 11; i++) post("api/client/" + kind + "/save", m.token, json);
		List<JsonObject> mine = new ArrayList<JsonObject>(server.store().listings(kind.replace("cars", "car")).subList(0, 11));
		MyinfoActivity info = myInfo();
		Activity a = start(tapRow(info, (ListView) info.findViewById(R.id.activity_myinfo_lv_listview), row));
		ListView l = (ListView) a.findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() == 10);
		pullUp(l);
		waitFor(() -> l.getAdapter().getCount() == 11);
		if (dealt != null) {
			row(l, 0).findViewById(R.id.sure_tv).performClick();
			waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
			assertEquals(CustomBeansDialog.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			assertEquals(1, mine.get(0).get(dealt).getAsInt());
			assertNull(row(l, 0).findViewById(R.id.sure_tv));
		}
		row(l, 1).findViewById(R.id.delete_tv).performClick();
		waitFor(() -> l.getAdapter().getCount() == 10);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(server.store().listings(kind.replace("cars", "car")).contains(mine.get(1)));
		Intent d = tapRow(a, l, 9);
		assertEquals(detail.getName(), d.getComponent().getClassName());
		assertEquals(title, d.getStringExtra("title"));
		assertEquals(mine.get(10).get(idKey).getAsString(), d.getStringExtra(idExtra));
	}

	@Test
	public void myGoods() throws Exception {
		myListing(1, "goods", GOODS, "CLINCH_A_DEAL", "GOODS_ID", GoodsDetailyActivity.class, "货源", "goodsId");
	}

	@Test
	public void myTrucks() throws Exception {
		myListing(2, "cars", "{\"origin\":\"410105\",\"destination\":\"110105\",\"length\":\"9.6\",\"carTypeCode\":\"1\",\"phoneNo\":\"13900000002\"}",
				"CARS_DEAL_DONE", "CARS_ID", CommunityCarDatailyActivity.class, "我的车源", "id");
	}

	@Test
	public void myLogisticsLines() throws Exception {
		myListing(3, "line", "{\"lineOrigin\":\"410105\",\"lineDestination\":\"110105\",\"lineLocation\":\"410105\",\"lineTypeName\":\"专线.\",\"lineCompanyName\":\"快运\",\"linePhone\":\"13900000003\"}",
				null, "LINE_ID", GoodsDetailyActivity.class, "物流汇", "logisticsId");
	}

	@Test
	public void myUsedTrucks() throws Exception {
		myListing(4, "used_car", "{\"usedCarSalerBrand\":\"解放\",\"carSalerCarType\":\"2\",\"usedCarSalerCarLocation\":\"410105\",\"usedCarSalerPrice\":\"12\",\"usedCarSalerContactsPhone\":\"13900000004\"}",
				"USED_CAR_DEAL_DONE", "USED_CAR_SALER_ID", GoodsDetailyActivity.class, "二手车", "secondsId");
	}

	@Test
	public void myJobAds() throws Exception {
		myListing(5, "job", "{\"jobsArea\":\"410105\",\"positionCode\":\"1\",\"jobsCompanyName\":\"运输公司\",\"jobsContactWay\":\"13900000005\"}",
				"JOB_DEAL_DONE", "JOBS_ID", GoodsDetailyActivity.class, "招聘", "employId");
	}

	@Test
	public void myJobSearches() throws Exception {
		myListing(6, "job_search", "{\"jobSearchArea\":\"410105\",\"positionCode\":\"1\",\"jobSearchContactWay\":\"13900000006\"}",
				"JOB_DEAL_DONE", "JOB_SEARCH_ID", GoodsDetailyActivity.class, "求职", "jobsId");
	}

	@Test
	public void emptyOrShortListsAndARefusedToken() throws Exception {
		Member m = signedIn("空空");
		MyinfoActivity info = myInfo();
		ListView rows = (ListView) info.findViewById(R.id.activity_myinfo_lv_listview);
		Activity empty = start(tapRow(info, rows, 5));
		waitFor(() -> empty.findViewById(R.id.nullData).getVisibility() == View.VISIBLE);
		for (int i = 0; i < 3; i++) post("api/client/goods/save", m.token, GOODS);
		Activity a = start(tapRow(info, rows, 1));
		ListView l = (ListView) a.findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() == 3);
		pullUp(l);
		assertEquals("已加载完毕", ShadowToast.getTextOfLatestToast());
		UserCenterByApp.getInstance().setToken("stale");
		start(tapRow(info, rows, 2));
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void memberPageOfMineAndOfAnother() throws Exception {
		Member me = signedIn("页主"), other = server.store().createMember(newPhone(), "secret1", "邻居");
		for (int i = 0; i < 6; i++) server.store().addTopic(me, 1, "题" + i, "内容" + i);
		server.store().addTopic(me, 16, "匿名题", "匿名内容");
		Topic t = server.store().addTopic(other, 1, "他的题", "他的内容");
		post("api/client/community/reply/save", me.token, "{\"topicId\":\"" + t.topicId + "\",\"topicReplyContent\":\"同意\"}");
		MyTopicActivity a = start(tap(tab(), R.id.fragment_mine_btn_login_success));
		waitFor(() -> text(a, R.id.my_join).equals("参与的话题(1)"));
		assertEquals("页主", text(a, R.id.text_name));
		assertEquals("众卡号:" + me.memberZkNo, text(a, R.id.useer_id));
		assertTrue(text(a, R.id.deng_ji_icon).matches("Lv\\d+"));
		assertEquals("发表的话题(7)", text(a, R.id.mineTv));
		assertEquals(5, ((ListView) a.findViewById(R.id.mListView)).getAdapter().getCount());
		assertEquals(1, ((ListView) a.findViewById(R.id.mListView1)).getAdapter().getCount());
		Intent all = tap(a, R.id.publictopic_ll);
		assertEquals(CommunityDetaily.class.getName(), all.getComponent().getClassName());
		assertEquals(6818, all.getIntExtra("sendId", 0));
		assertEquals(me.memberId, all.getIntExtra("memberId", 0));
		assertEquals(6819, tap(a, R.id.jointopic_ll).getIntExtra("sendId", 0));

		ResQuestUtile.startPersonInfo(a, "" + other.memberId);
		MyTopicActivity b = start(shadowOf(a).getNextStartedActivity());
		waitFor(() -> text(b, R.id.mineTv).equals("发表的话题(1)"));
		assertEquals("邻居", text(b, R.id.text_name));
		assertEquals("参与的话题(0)", text(b, R.id.my_join));
		assertNull("nothing to list", tap(b, R.id.jointopic_ll));
		// Another member sees my page without my anonymous topic.
		UserCenterByApp.getInstance().setMemberId("" + other.memberId);
		MyTopicActivity c = start(new Intent(a, MyTopicActivity.class).putExtra("memberId", "" + me.memberId));
		waitFor(() -> text(c, R.id.mineTv).equals("发表的话题(6)"));
	}
}
