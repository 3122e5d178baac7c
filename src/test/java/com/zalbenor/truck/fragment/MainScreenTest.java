/*
 * Robolectric tests that start the app the way the launcher does and check the main screen's home,
 * community and "me" tabs against the server that the AppTest base provides. Each test first fills
 * the server store with members, topics, beans or messages, then opens the screen through
 * mainScreen and uses waitFor to wait out loads that finish later. Rows and labels are read with
 * row and text. Navigation is checked by performing a click and reading the next intent that the
 * shadowed activity recorded. In the synchronized blocks the test holds the store's lock while a
 * second start runs, so that start can only show the list it saved earlier.
 */
package com.zalbenor.truck.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbenor.server.Member;
import com.zalbenor.server.StandInServer;
import com.zalbenor.server.Topic;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.WebView.CarWebViewActivity;
import com.zalbenor.truck.community.CommunityCars;
import com.zalbenor.truck.community.CommunityDetaily;
import com.zalbenor.truck.community.CommunityEmploy;
import com.zalbenor.truck.community.CommunityFriend;
import com.zalbenor.truck.community.CommunityGoods;
import com.zalbenor.truck.community.CommunityJobs;
import com.zalbenor.truck.community.CommunitySecondCars;
import com.zalbenor.truck.community.HottestPeople;
import com.zalbenor.truck.community.NvitationActivity;
import com.zalbenor.truck.community.biz.InvitayionBack;
import com.zalbenor.truck.main.AllActivity;
import com.zalbenor.truck.main.GuidActivity;
import com.zalbenor.truck.main.LunchActivity;
import com.zalbenor.truck.message.GetTruckBeansFrament;
import com.zalbenor.truck.message.MyMessActivity;
import com.zalbenor.truck.mine.FeedbackActivity;
import com.zalbenor.truck.mine.MyinfoActivity;
import com.zalbenor.truck.mine.RegisteruserinfoActivity;
import com.zalbenor.truck.mine.SettingsActivity;
import com.zalbenor.truck.minebiz.MyTopicActivity;
import com.zalbenor.truck.model.HotPeopleEntity;
import com.zalbenor.truck.model.MsgEntity;
import com.zalbenor.truck.register.PhoneLoginAty;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {
	/**
	 * Shared by all tests and never reset, so each hotTopic call gets a praise count 100 above the
	 * one before, even across tests in one run. For example, the first call sets hot and praiseCnt
	 * to 1100 and the next to 1200. Assertions read hot straight after the call that set it.
	 */
	private static int hot = 1000;

	/** The main screen as the app's start opens it: splash, then (first run) the guide's 跳过; ended after the test (it listens on EventBus). */
	private MainActivity mainScreen() throws Exception {
		LunchActivity splash = start(launcherIntent());
		// Lets delayed work on the main looper run for 3 seconds before the splash's next started
		// intent is read; if it is read earlier, that intent may not have been recorded yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The guide appears only on some starts, so it is handled only when the splash pointed to
		// it; next is then replaced by the intent the guide started.
		if (next.getComponent().getClassName().equals(GuidActivity.class.getName())) {
			GuidActivity g = start(next);
			g.findViewById(R.id.jumpover).performClick();
			next = shadowOf(g).getNextStartedActivity();
		}
		return go(next);
	}

	/** A topic that tops the hot list. */
	private Topic hotTopic(Member m, String title, int replies) {
		// Files the topic under section 2, the id the grid's first cell sends, with a body made
		// from the title.
		Topic t = server.store().addTopic(m, 2, title, title + "的内容");
		// The compound assignment raises the shared counter first and stores the new value, e.g.
		// hot 1100 becomes 1200 and praiseCnt is 1200.
		t.praiseCnt = hot += 100;
		t.replyCnt = replies;
		return t;
	}

	/**
	 * Clicks item pos with no view, passing pos as both position and id. It returns the intent
	 * that the click started, or null if it started none. getNextStartedActivity removes the
	 * intent from the shadow's queue, so each click is read only once.
	 */
	private static Intent click(Activity a, AdapterView<?> v, int pos) {
		v.performItemClick(null, pos, pos);
		return shadowOf(a).getNextStartedActivity();
	}

	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * An intent without these extras reads 0 for sendId and null for title, so a -1 in the table
	 * proves the extra was really sent.
	 */
	private static void opens(Intent i, Class<?> screen, int sendId, String title) {
		assertEquals(screen.getName(), i.getComponent().getClassName());
		assertEquals(sendId, i.getIntExtra("sendId", 0));
		assertEquals(title, i.getStringExtra("title"));
	}

	/**
	 * Three touch events at the same x, moving 190 pixels down over 100 ms, form a downward drag
	 * that the pull-to-refresh container treats as a refresh.
	 */
	private static void pullDown(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 200, 0));
	}

	@Test
	public void homeListsHotTopicsReloadsAndShowsTheCacheFirstAtTheNextStart() throws Exception {
		Member m = member("张师傅");
		hotTopic(m, "国道堵车", 7);
		MainActivity a = mainScreen();
		ListView list = (ListView) a.findViewById(R.id.mListView);
		// Row 1 is the first topic, so the list needs more than one row before it can be read.
		waitFor(() -> list.getAdapter().getCount() > 1);
		View first = row(list, 1);
		assertEquals("国道堵车", text(first, R.id.comInfo_title_tv));
		assertEquals("张师傅", text(first, R.id.comInfo_writer_tv));
		// hot still holds the value set by the hotTopic call just above, which is this topic's
		// praise count.
		assertEquals("" + hot, text(first, R.id.comInfo_zanNum_tv));
		assertEquals("7", text(first, R.id.comInfo_pingNum_tv));

		// The new topic gets a higher praise count, so after the refresh it should replace the
		// earlier one at row 1.
		hotTopic(m, "服务区推荐", 0);
		pullDown(a.findViewById(R.id.RefreshView));
		waitFor(() -> text(row(list, 1), R.id.comInfo_title_tv).equals("服务区推荐"));

		// At the next start the saved list shows while the server is still held up.
		synchronized (server.store()) {
			// There is no waitFor here, because with the store locked the row can only be filled
			// from the list saved by the earlier start.
			ListView again = (ListView) mainScreen().findViewById(R.id.mListView);
			assertEquals("服务区推荐", text(row(again, 1), R.id.comInfo_title_tv));
		}
	}

	@Test
	public void failedLoadShowsTheRetryWithoutCacheAndAToastWithIt() throws Exception {
		String path = "api/client/community/queryHot";
		// Every request on this path now throws, so the first load of the hot list fails.
		StandInServer.Handler down = q -> {
			throw new IllegalStateException("down");
		};
		// route returns the handler it replaced; the finally block puts it back so a failed
		// assertion doesn't leave the path broken for later steps.
		StandInServer.Handler real = server.route(path, down);
		MainActivity a;
		try {
			a = mainScreen();
			waitFor(() -> a.findViewById(R.id.net_work_fail).isShown());
		} finally {
			server.route(path, real);
		}
		// Added after the route is restored, so the retry has a topic to list.
		hotTopic(member("老赵"), "雨天慢行", 1);
		a.findViewById(R.id.re_request).performClick();
		ListView list = (ListView) a.findViewById(R.id.mListView);
		// Checks both the row count and the list's visibility, since after the retry the list must
		// replace the failure view.
		waitFor(() -> list.getAdapter().getCount() > 1 && list.isShown());
		assertEquals("雨天慢行", text(row(list, 1), R.id.comInfo_title_tv));

		// With a saved list a failed load keeps it and tells why.
		server.route(path, down);
		try {
			MainActivity b = mainScreen();
			waitFor(() -> "访问失败".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(b.findViewById(R.id.net_work_fail).isShown());
			assertEquals("雨天慢行", text(row((ListView) b.findViewById(R.id.mListView), 1), R.id.comInfo_title_tv));
		} finally {
			server.route(path, real);
		}
	}

	@Test
	public void bannerTurnsGridOpensBoardsAndBadgeTellsOfNewMessages() throws Exception {
		MainActivity a = mainScreen();
		ViewPager banner = (ViewPager) a.findViewById(R.id.bannerViewPagerId);
		int page = banner.getCurrentItem();
		// Five seconds, then three more, must each turn the banner exactly one page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(page + 1, banner.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(page + 2, banner.getCurrentItem());

		AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.fragment_main_gv_gridview);
		// The home grid has 8 cells; the table below pins the screen, sendId and title for each
		// cell.
		assertEquals(8, grid.getAdapter().getCount());
		opens(click(a, grid, 0), CommunityDetaily.class, 2, "综合讨论");
		opens(click(a, grid, 1), CommunityDetaily.class, 3, "信息专栏");
		opens(click(a, grid, 2), CommunityDetaily.class, 7, "求助专区");
		opens(click(a, grid, 3), CommunityDetaily.class, 1, "在路上...");
		opens(click(a, grid, 4), CommunityFriend.class, 6, "众卡车友会");
		opens(click(a, grid, 5), CommunityFriend.class, 8, "物流汇");
		opens(click(a, grid, 6), CommunityDetaily.class, 12, "律董会");
		// The last cell opens the full section list with sendId -1 and not the default 0.
		opens(click(a, grid, 7), AllActivity.class, -1, "全部");

		// The badge is the second child of the grid's parent.
		TextView badge = (TextView) ((ViewGroup) grid.getParent()).getChildAt(1);
		// A message carrying an unread count shows the badge; an empty payload hides it again.
		EventBus.getDefault().post(new MsgEntity("{\"unread\":1}"));
		assertTrue(badge.isShown());
		assertEquals("新", badge.getText().toString());
		EventBus.getDefault().post(new MsgEntity(""));
		assertFalse(badge.isShown());
	}

	@Test
	public void openedTopicReportsItsCountsBackOrItsDeletion() throws Exception {
		Member m = member("钱师傅");
		hotTopic(m, "第二条", 0);
		// Created second, so this topic has the higher praise count and sits at row 1, with the
		// other at row 2.
		Topic t = hotTopic(m, "第一条", 0);
		MainActivity a = mainScreen();
		ListView list = (ListView) a.findViewById(R.id.mListView);
		waitFor(() -> list.getAdapter().getCount() > 2);
		Intent open = click(a, list, 1);
		assertEquals(NvitationActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(t.topicId, open.getIntExtra("keyID", 0));

		InvitayionBack back = new InvitayionBack();
		back.setPriseCount(12);
		back.setTreadCount(3);
		// Delivers a result as if the opened topic had finished, which updates row 1 in place: the
		// praise count goes to the praise field and the tread count to the reply field.
		shadowOf(a).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("invitation_key", back));
		assertEquals("12", text(row(list, 1), R.id.comInfo_zanNum_tv));
		assertEquals("3", text(row(list, 1), R.id.comInfo_pingNum_tv));

		// Once the returned object carries an id, the test expects the opened row to be removed,
		// so the second topic moves up to row 1.
		back.setId(2);
		shadowOf(a).receiveResult(click(a, list, 1), Activity.RESULT_OK, new Intent().putExtra("invitation_key", back));
		assertEquals("第二条", text(row(list, 1), R.id.comInfo_title_tv));
	}

	@Test
	public void allSectionsOpenTheirScreens() throws Exception {
		MainActivity m = mainScreen();
		AdapterView<?> grid = (AdapterView<?>) m.findViewById(R.id.fragment_main_gv_gridview);
		AllActivity a = start(click(m, grid, 7));
		assertEquals("百宝箱", text(a.getWindow().getDecorView(), R.id.command_title));
		AdapterView<?> all = (AdapterView<?>) a.findViewById(R.id.activity_all_gv_allgridview);
		// The full list has 16 cells; each one's label and launch target are checked in order
		// against the table.
		assertEquals(16, all.getAdapter().getCount());
		Object[][] cells = { { CommunityDetaily.class, 6817, "热点话题" }, { CommunityDetaily.class, 2, "综合讨论" },
				{ CommunityDetaily.class, 3, "信息专栏" }, { CommunityDetaily.class, 16, "匿名爆料" },
				{ CommunityDetaily.class, 7, "求助专区" }, { CommunityDetaily.class, 1, "在路上..." },
				{ CommunityFriend.class, 6, "众卡车友会" }, { CommunityFriend.class, 8, "物流汇" },
				{ CommunityGoods.class, -1, "货源" }, { CommunityCars.class, -1, "车源" }, { CommunityEmploy.class, -1, "招聘" },
				{ CommunityJobs.class, -1, "求职" }, { CommunitySecondCars.class, -1, "二手车" },
				{ CommunityDetaily.class, 4, "娱乐八卦" }, { CommunityDetaily.class, 5, "建议投诉" },
				{ CommunityDetaily.class, 12, "律董会" } };
		for (int i = 0; i < cells.length; i++) {
			assertEquals(cells[i][2], text(row(all, i), R.id.grid_item_tv_mainname));
			opens(click(a, all, i), (Class<?>) cells[i][0], (Integer) cells[i][1], (String) cells[i][2]);
		}
	}

	@Test
	public void communityShowsCountsHotPeopleAndBoardsAndOpensThem() throws Exception {
		Member a1 = member("甲"), a2 = member("乙"),
				a3 = member("丙");
		// Creation order sets the praise ranking, so the member created third, whose topic is made
		// last, has the top praise count.
		hotTopic(a2, "乙的话题", 0);
		hotTopic(a3, "丙的话题", 0);
		hotTopic(a1, "甲的话题", 0);
		// A plain topic in section 7 with no praise set; it should appear as the help board's
		// latest title.
		server.store().addTopic(a1, 7, "请教运费纠纷", "内容");
		MainActivity a = mainScreen();
		ListView list = (ListView) a.findViewById(R.id.fragment_main_mListView);
		// The community list has exactly 18 rows; row 4 is the help board.
		waitFor(() -> list.getAdapter().getCount() == 18);
		View help = row(list, 4);
		assertEquals("求助专区", text(help, R.id.cummunity_item_tv_title));
		assertEquals("请教运费纠纷", text(help, R.id.cummunity_item_tv_deputy));
		// Recorded before the refresh so the next check can expect exactly one more.
		int helps = Integer.parseInt(text(help, R.id.cummunity_item_tv_length));
		assertNotEquals("", text(a.getWindow().getDecorView(), R.id.coment_text_num));
		server.store().addTopic(a2, 7, "高速爆胎怎么办", "内容");
		pullDown(a.findViewById(R.id.mPullRefreshView));
		waitFor(() -> text(row(list, 4), R.id.cummunity_item_tv_deputy).equals("高速爆胎怎么办"));
		assertEquals("" + (helps + 1), text(row(list, 4), R.id.cummunity_item_tv_length));

		AdapterView<?> people = (AdapterView<?>) a.findViewById(R.id.hot_grid);
		// One cell per member who has a hot topic, three here.
		assertEquals(3, people.getAdapter().getCount());
		Intent i = click(a, people, 0);
		assertEquals(HottestPeople.class.getName(), i.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		ArrayList<HotPeopleEntity> hots = (ArrayList<HotPeopleEntity>) i.getSerializableExtra("hotList");
		// The list passed on is ordered by praise count, highest first.
		assertTrue(hots.get(0).getTOPIC_PRAISE_CNT() >= hots.get(1).getTOPIC_PRAISE_CNT());
		assertTrue(hots.stream().anyMatch(h -> h.getMEMBER_NAME().equals("甲")));
		assertEquals(HottestPeople.class.getName(), click(a, R.id.comm_tab_1).getComponent().getClassName());
		opens(click(a, R.id.comm_tab_2), CommunityDetaily.class, 6817, "最火话题");
		opens(click(a, list, 8), CommunityDetaily.class, 12, "律董会");
		opens(click(a, list, 11), CommunityGoods.class, 101, "货源");
		// The list's first row starts nothing.
		assertNull(click(a, list, 0));

		synchronized (server.store()) {
			ListView again = (ListView) mainScreen().findViewById(R.id.fragment_main_mListView);
			assertEquals("高速爆胎怎么办", text(row(again, 4), R.id.cummunity_item_tv_deputy));
		}
	}

	@Test
	public void meLoggedOutOffersTheLoginAndAsksForItBeforeMyInfo() throws Exception {
		MainActivity a = mainScreen();
		assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_mine_ll_login_login).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.fragment_mine_ll_login_success).getVisibility());
		assertEquals(PhoneLoginAty.class.getName(), click(a, R.id.fragment_mine_btn_login).getComponent().getClassName());
		// Logged out, the first menu item starts nothing and shows a dialog; confirming it leads
		// to the login screen.
		assertNull(click(a, (AdapterView<?>) a.findViewById(R.id.fragment_mine_listview), 0));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.dialog_exit_submit_btn_submit).performClick();
		assertEquals(PhoneLoginAty.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void meLoggedInShowsLevelBeansAndUnreadAndOpensEachEntry() throws Exception {
		Member m = signedIn("老李");
		server.store().addBeans(m, "发表话题", 5, 120);
		Map<String, Object> body = new HashMap<>();
		body.put("topicTitle", "t");
		server.store().addMessage(m, false, body);
		server.store().addMessage(m, false, body);
		// The two unread messages added above should give the badge count read further down.
		MainActivity a = mainScreen();
		View me = a.findViewById(R.id.fragment_mine_ll_login_success);
		assertEquals(View.VISIBLE, me.getVisibility());
		assertEquals("老李", text(me, R.id.text_name_success));
		waitFor(() -> text(me, R.id.deng_ji_icon).equals("Lv2"));
		assertEquals("我的卡豆5", text(a.getWindow().getDecorView(), R.id.beans_all_message));

		View all = a.findViewById(R.id.all_messagess);
		assertEquals(MyMessActivity.class.getName(), click(a, R.id.all_messagess).getComponent().getClassName());
		// The count is checked after resuming the screen, as it would be on return from the
		// message list.
		resume(a);
		TextView badge = (TextView) ((ViewGroup) all.getParent()).getChildAt(1);
		waitFor(badge::isShown);
		assertEquals("2", badge.getText().toString());

		assertEquals(SettingsActivity.class.getName(), click(a, R.id.fragment_main_btn_back).getComponent().getClassName());
		Intent page = click(a, R.id.fragment_mine_btn_login_success);
		assertEquals(MyTopicActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("" + m.memberId, page.getStringExtra("memberId"));
		assertEquals(GetTruckBeansFrament.class.getName(), click(a, R.id.beans_all_message).getComponent().getClassName());
		// Clicks again on each poll until the intent carries the rules page address. Every click
		// uses up its intent, so one more click below gets the intent that is checked.
		waitFor(() -> click(a, R.id.how_get_beans).getStringExtra("data") != null);
		Intent rules = click(a, R.id.how_get_beans);
		assertEquals(CarWebViewActivity.class.getName(), rules.getComponent().getClassName());
		assertEquals("卡豆规则", rules.getStringExtra("title"));
		assertTrue(rules.getStringExtra("data").endsWith("get_more_kadou.jsp"));
		assertEquals(RegisteruserinfoActivity.class.getName(), click(a, R.id.text_next_experience_1).getComponent().getClassName());
		AdapterView<?> menu = (AdapterView<?>) a.findViewById(R.id.fragment_mine_listview);
		assertEquals(MyinfoActivity.class.getName(), click(a, menu, 0).getComponent().getClassName());
		assertEquals(FeedbackActivity.class.getName(), click(a, menu, 1).getComponent().getClassName());
	}

	@Test
	public void tabsSwitchRetapScrollsToTheTopAndBackTwiceLeaves() throws Exception {
		MainActivity a = mainScreen();
		ViewPager pager = (ViewPager) a.findViewById(R.id.mBottomTabView);
		ViewGroup tabs = (ViewGroup) a.findViewById(R.id.bottom);
		assertEquals(3, tabs.getChildCount());
		assertEquals("社区", ((TextView) tabs.getChildAt(1)).getText().toString());
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		ListView list = (ListView) a.findViewById(R.id.fragment_main_mListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 18);
		// Scrolls the community list away from the top so the re-tap below has something to undo.
		list.setSelection(12);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.getFirstVisiblePosition() > 0);
		// Tapping the tab that is already selected scrolls its list back to the top; the 2-second
		// idle lets that scroll finish.
		tabs.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, list.getFirstVisiblePosition());
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());

		// The first back press only shows a toast and stays; a second one leaves the app.
		assertFalse(exits(a::onBackPressed));
		assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
		assertTrue(exits(a::onBackPressed));
	}
}
