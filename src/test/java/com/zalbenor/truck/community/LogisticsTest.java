/*
 * Tests the logistics board's line list, its other-type list and its company release form against
 * the test server's store. publish() saves companies through the app's own network layer and waits
 * for the reply, so each test seeds data before it opens a list through board(7) and tapTool. Line
 * lists filter by origin and destination and page ten rows per pull-up. Phone numbers stay hidden
 * until sign-in. The release form enforces its type, area and contact checks, and on the next open
 * it is prefilled from the saved company.
 */
package com.zalbenor.truck.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalbenor.server.Member;
import com.zalbenor.truck.R;
import com.zalbenor.truck.model.LogisticsInfoRelaseEntity;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class LogisticsTest extends Screens {

	/** Publishes a logistics company of this member through the app's network layer, as the release form does. */
	private void publish(Member m, String type, String origin, String destination, String area, String name) throws Exception {
		// Posts to line/save with the member's token in the query, filling origin, destination,
		// area, phone, type and name in the positions shown and leaving the rest blank.
		ResponseWrapper rep = new ResponseWrapper();
		rep.setAction("api/client/line/save?token=" + m.token);
		rep.setObject(new LogisticsInfoRelaseEntity("", "", name, "联系人", destination, "", area, origin, m.phone, "", type, "", new ArrayList<String>()));
		// Only onResponse sets done, so an error reply never ends the wait below.
		AtomicBoolean done = new AtomicBoolean();
		HttpNetWork.getInstance().requsetDateObject(rep, new RequestListener() {
			public void onResponse(String response) {
				done.set(true);
			}

			public void onErrorResponse(String failMsg) {
			}
		});
		waitFor(done::get);
	}

	@Test
	public void linesFilteredPagedAndOpened() throws Exception {
		Member p = member("发布人");
		// Eleven 河南 to 广州 lines make one full page of ten plus one row; the 川沪 line must be
		// filtered out.
		for (int i = 0; i < 11; i++) publish(p, ".1.", "410105", "440106", "410105", "豫粤专线" + i);
		publish(p, ".1.", "510104", "310101", "510104", "川沪专线");
		CommunityFriend b = board(7);
		assertEquals("物流汇", text(b, R.id.command_title));
		Intent open = tapTool(b, 0);
		assertEquals("专线", open.getStringExtra("title"));
		LogisticsLineActivity a = start(open);
		ListView l = (ListView) a.findViewById(R.id.mListView);
		// The filtered search starts only after the first load has landed.
		waitFor(() -> l.getAdapter().getCount() > 0 && !text(a, R.id.cntlook_tv).isEmpty());
		pickArea(a, R.id.select_origin, "河南省");
		pickArea(a, R.id.select_destination, "广东省", "广州市");
		click(a, R.id.activity_comsourch_btn);
		// Ten rows, the first page of eleven matches, newest first, so row 0 is 豫粤专线10.
		waitFor(() -> l.getAdapter().getCount() == 10);
		assertEquals("豫粤专线10", rowText(l, 0, R.id.companyName_tv));
		assertEquals("河南省郑州市金水区->广东省广州市天河区", rowText(l, 0, R.id.line_tv));
		assertEquals("登陆后可见", rowText(l, 0, R.id.phoneNum_tv));
		pullUp((ViewGroup) a.findViewById(R.id.refreshView));
		waitFor(() -> l.getAdapter().getCount() == 11);
		pullUp((ViewGroup) a.findViewById(R.id.refreshView));
		// Asking for a third page after all eleven rows arrived yields the 已加载完毕 toast.
		assertEquals("已加载完毕", toast());

		l.performItemClick(null, 0, 0);
		// Logged out, tapping a row starts nothing and shows a dialog instead.
		assertNull("logged out", shadowOf(a).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		signedIn("货主");
		// Signing in reveals the publisher's phone on the row already shown.
		assertEquals(p.phone, rowText(l, 0, R.id.phoneNum_tv));
		l.performItemClick(null, 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodsDetailyActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("物流汇", detail.getStringExtra("title"));
		// Store index 1 is 豫粤专线10, because index 0 holds 川沪专线, the last one published; the store
		// keeps newest first.
		assertEquals(str(server.store().listings("line").get(1), "LINE_ID"), detail.getStringExtra("logisticsId"));
	}

	@Test
	public void anEmptyPageAfterAFullOneKeepsTheRows() throws Exception {
		Member p = member("发布人");
		// Exactly ten lines fill one page, so the pull-up fetches an empty page. The list must
		// stay visible with its ten rows.
		for (int i = 0; i < 10; i++) publish(p, ".1.", "410105", "440106", "410105", "豫粤专线" + i);
		LogisticsLineActivity a = start(tapTool(board(7), 0));
		ListView l = (ListView) a.findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() == 10);
		pullUp((ViewGroup) a.findViewById(R.id.refreshView));
		waitForReplies();
		assertEquals(View.VISIBLE, l.getVisibility());
		assertEquals(10, l.getAdapter().getCount());
	}

	@Test
	public void otherTypesByArea() throws Exception {
		Member p = member("仓储老板");
		// Type codes sit between dots. Only the two companies whose codes contain 3 belong in the
		// 仓储 list; the .4. company is in the same area and must not show.
		publish(p, ".3.", "", "", "440304", "鹏城仓储");
		publish(p, ".1.3.", "440305", "110105", "440305", "南山专线仓储");
		publish(p, ".4.", "", "", "440304", "福田综合物流");
		LogisticsOtherActivity a = start(tapTool(board(7), 2));
		assertEquals("仓储", text(a, R.id.command_title));
		ListView l = (ListView) a.findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > 0);
		pickArea(a, R.id.select_area, "广东省", "深圳市");
		click(a, R.id.activity_comsourch_btn);
		waitFor(() -> l.getAdapter().getCount() == 2);
		// Newest first: the .1.3. company, published after 鹏城仓储, takes row 0.
		assertEquals("南山专线仓储", rowText(l, 0, R.id.companyName_tv));
		assertEquals("广东省深圳市福田区", rowText(l, 1, R.id.area_tv));
	}

	@Test
	public void publishACompanyThenOpenTheFormAgain() throws Exception {
		Member m = signedIn("京沪物流");
		LogisticsLineActivity list = start(tapTool(board(7), 0));
		click(list, R.id.activity_cominfo_btn_mainname);
		ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
		LogisticsReleaseActivity r = start(form.intent);
		// Submit is pressed only after the member's phone has been prefilled.
		waitFor(() -> text(r, R.id.contacts_mobile).equals(m.phone));
		click(r, SUBMIT);
		assertEquals("亲，公司类型必填哦～", toast());
		((CheckBox) r.findViewById(R.id.box03)).setChecked(true);
		// With only box03 checked, the origin picker is hidden. Checking box01 as well brings it
		// back, so the line type is what needs an origin and a destination.
		assertEquals(View.GONE, r.findViewById(R.id.select_origin).getVisibility());
		((CheckBox) r.findViewById(R.id.box01)).setChecked(true);
		assertEquals(View.VISIBLE, r.findViewById(R.id.select_origin).getVisibility());
		pickArea(r, R.id.select_area, "北京市", "海淀区");
		click(r, SUBMIT);
		// With 专线 checked, an origin is required even though the area is already picked.
		assertEquals("亲~！请选择始发地址哦", toast());
		pickArea(r, R.id.select_origin, "北京市", "海淀区");
		pickArea(r, R.id.select_destination, "上海市", "浦东新区");
		click(r, SUBMIT);
		assertEquals("亲~！联系人不能为空哦。", toast());
		type(r, R.id.contacts, "王经理");
		type(r, R.id.company_name, "京沪物流有限公司");
		type(r, R.id.company_addr, "北京市海淀区物流园");
		type(r, R.id.fixed_num, "010-12345678");
		type(r, R.id.introduce, "京沪专线，仓储配送");
		addPictures(r, R.id.activity_Account_comrelease_gv_carsimage, 1);
		click(r, SUBMIT);
		waitFor(r::isFinishing);
		assertEquals("发布成功", toast());
		JsonObject saved = server.store().listings("line").get(0);
		// Boxes 01 and 03 are saved as .1.3., with their names joined by a dot.
		assertEquals(".1.3.", str(saved, "LINE_TYPE_CODE"));
		assertEquals("专线.仓储", str(saved, "LINE_TYPE_NAME"));
		assertTrue(str(saved, "LINE_PICS").startsWith("/upload/"));

		// Passing the form's result intent back makes the list show the new company at the top.
		shadowOf(list).receiveResult(form.intent, Activity.RESULT_OK, shadowOf(r).getResultIntent());
		ListView l = (ListView) list.findViewById(R.id.mListView);
		waitFor(() -> l.getAdapter().getCount() > 0 && rowText(l, 0, R.id.companyName_tv).equals("京沪物流有限公司"));
		click(list, R.id.activity_cominfo_btn_mainname);
		// Reopening the form loads the saved company, including its fixed phone.
		LogisticsReleaseActivity again = start(shadowOf(list).getNextStartedActivity());
		waitFor(() -> text(again, R.id.company_name).equals("京沪物流有限公司"));
		assertEquals("010-12345678", text(again, R.id.fixed_num));
	}
}
