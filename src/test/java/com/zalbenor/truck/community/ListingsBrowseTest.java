package com.zalbenor.truck.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalbenor.server.Member;
import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.main.AllActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1-J5: each kind of listing from the community tab or 百宝箱, its counter, filters, rows and taps. */
public class ListingsBrowseTest extends ListingsBase {

	/** The screen of 百宝箱's cell at this position. */
	static Activity fromToolbox(int cell) throws Exception {
		AllActivity all = start(new Intent(app(), AllActivity.class).putExtra("title", "全部").putExtra("sendId", -1));
		shadowOf((GridView) all.findViewById(R.id.activity_all_gv_allgridview)).performItemClick(cell);
		Activity a = next(all);
		waitFor(() -> rows(a).size() > 0);
		return a;
	}

	static void search(Activity a, String shows, String hides) throws Exception {
		a.findViewById(R.id.activity_comsourch_btn).performClick();
		waitFor(() -> rows(a).size() > 0 && rows(a).get(0).contains(shows));
		for (String r : rows(a)) assertFalse(r, hides != null && r.contains(hides));
	}

	@Test
	public void cargoFromCommunityTabLoggedOut() throws Exception {
		Member m = server.store().createMember(newPhone(), "secret1", "货主");
		String phone = newPhone();
		seed(m, "goods", "goods", "{origin:'510104',destination:['440106'],goodsName:'钢管',weight:'25',goodsType:'8',contactPhone:'" + phone + "'}");
		JsonObject dealt = seed(m, "goods", "goods", "{origin:'510104',destination:['440106'],goodsName:'煤" + phone + "',weight:'3',contactPhone:'" + phone + "'}");
		dealt.addProperty("CLINCH_A_DEAL", 1);
		dealt.addProperty("GOODS_CLOSING_TIME", "2024-05-06 07:08:09");
		MainActivity main = start(new Intent(app(), MainActivity.class));
		ListView tab = (ListView) main.findViewById(R.id.fragment_main_mListView);
		waitFor(() -> tab.getAdapter() != null);
		shadowOf(tab).performItemClick(11); // 货源, under the list's header
		CommunityGoods a = next(main);
		waitFor(() -> rows(a).size() > 1 && !text(a, R.id.lookStr_tv).equals("0"));
		assertEquals("货源", text(a, R.id.command_title));
		assertEquals("" + server.store().listings("goods").size(), text(a, R.id.commentStr_tv));
		assertEquals("四川省成都市锦江区->广东省广州市天河区|煤" + phone + "|3吨|2024-05-06 07:08:09|已成交|" + phone.substring(0, 6) + "*****|", rows(a).get(0));
		assertTrue(rows(a).get(1), rows(a).get(1).endsWith("|钢管|25吨|" + dealt.get("GOODS_PUBLISH_TIME").getAsString() + "|登录后可见|拨打|"));

		tapRow(a, 0); // dealt: nothing
		assertNull(ShadowDialog.getLatestDialog());
		tapRow(a, 1);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录后方可进行此操作"));
		assertNull(lastStarted(a));

		pick(a.findViewById(R.id.weight_tv), "20吨以上");
		search(a, "钢管", "煤" + phone);
		pick(a.findViewById(R.id.weight_tv), "全部");
		search(a, "煤" + phone, null);
		assertTrue(rows(a).get(1).contains("钢管"));
	}

	@Test
	public void trucksFromToolboxWithPhonesToCall() throws Exception {
		Member m = signedIn("车主");
		String phone = newPhone();
		JsonObject open = seed(m, "cars", "car", "{origin:'410105',destination:'310115',length:'9.7',carTypeCode:'2',phoneNo:'" + phone + "'}");
		seed(m, "cars", "car", "{origin:'410105',destination:'310115',length:'4.3',carTypeCode:'1',phoneNo:'" + phone + "'}").addProperty("CARS_DEAL_DONE", 1);
		Activity a = fromToolbox(9);
		assertEquals("车源", text(a, R.id.command_title));
		assertTrue(rows(a).get(0), rows(a).get(0).endsWith("|4.3米|厢式车||已成交|" + phone.substring(0, 6) + "*****|拨打|"));
		assertEquals("河南省郑州市金水区->上海市浦东新区|9.7米|平板车|" + open.get("CARS_PUBLISH_TIME").getAsString() + "|" + phone + "|拨打|", rows(a).get(1));
		ListView l = (ListView) a.findViewById(R.id.mListView);
		l.getAdapter().getView(1, null, l).findViewById(R.id.call_tv).performClick();
		Intent dial = lastStarted(a);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone, dial.getDataString());

		tapRow(a, 0);
		assertNull(lastStarted(a));
		tapRow(a, 1);
		Intent detail = lastStarted(a);
		assertEquals(CommunityCarDatailyActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(open.get("CARS_ID").getAsString(), detail.getStringExtra("id"));

		pick(a.findViewById(R.id.car_length), "8-10米");
		search(a, "9.7米", "4.3米");
		pick(a.findViewById(R.id.car_length), "全部");
		pick(a.findViewById(R.id.car_type), "厢式车");
		search(a, "4.3米", "9.7米");
	}

	@Test
	public void jobAdsFromToolboxByAreaAndPost() throws Exception {
		Member m = signedIn("招工");
		String a1 = newPhone(), a2 = newPhone();
		seed(m, "job", "job", "{jobsArea:'510107',positionCode:'2',jobsCompanyName:'押运公司',jobsContactWay:'" + a1 + "'}");
		JsonObject open = seed(m, "job", "job", "{jobsArea:'440305',positionCode:'1',jobsCompanyName:'干线公司',jobsContactWay:'" + a2 + "'}");
		Activity a = fromToolbox(10);
		assertEquals("广东省深圳市南山区|司机|干线公司|" + open.get("JOB_PUBLISH_TIME").getAsString() + "|" + a2 + "|拨打|", rows(a).get(0));
		area(a, R.id.lsv, "四川省", "成都市");
		search(a, a1, a2);
		area(a, R.id.lsv, "全部");
		pick(a.findViewById(R.id.select_post), "司机");
		search(a, a2, a1);
		tapRow(a, 0);
		Intent detail = lastStarted(a);
		assertEquals("招聘", detail.getStringExtra("title"));
		assertEquals(open.get("JOBS_ID").getAsString(), detail.getStringExtra("employId"));
	}

	@Test
	public void jobSeekersFromToolboxByAreaAndPost() throws Exception {
		Member m = signedIn("求职者");
		String a1 = newPhone(), a2 = newPhone();
		seed(m, "job_search", "job_search", "{jobSearchArea:'310101',positionCode:'3',jobSearchContactWay:'" + a1 + "'}");
		JsonObject open = seed(m, "job_search", "job_search", "{jobSearchArea:'110105',positionCode:'1',jobSearchContactWay:'" + a2 + "'}");
		Activity a = fromToolbox(11);
		assertEquals("北京市朝阳区|司机|" + open.get("JOB_SEARCH_PUBLISH_TIME").getAsString() + "|" + a2 + "|拨打|", rows(a).get(0));
		area(a, R.id.select_origin, "上海市");
		search(a, a1, a2);
		area(a, R.id.select_origin, "全部");
		pick(a.findViewById(R.id.select_post), "司机");
		search(a, a2, a1);
		tapRow(a, 0);
		assertEquals(open.get("JOB_SEARCH_ID").getAsString(), lastStarted(a).getStringExtra("jobsId"));
	}

	@Test
	public void usedTrucksFromToolboxByAreaAndType() throws Exception {
		Member m = signedIn("卖车");
		String a1 = newPhone(), a2 = newPhone();
		seed(m, "used_car", "used_car", "{usedCarSalerCarLocation:'410303',carSalerCarType:'5',usedCarSalerBrand:'东风',usedCarSalerContactsPhone:'" + a1 + "'}");
		JsonObject open = seed(m, "used_car", "used_car", "{usedCarSalerCarLocation:'510703',carSalerCarType:'6',usedCarSalerBrand:'解放',usedCarSalerPrice:'12.5',usedCarSalerContactsPhone:'" + a2 + "'}");
		Activity a = fromToolbox(12);
		assertEquals("解放|罐式车|四川省绵阳市涪城区|12.5万元|" + open.get("PUBLISH_TIME").getAsString() + "|" + a2 + "|拨打|", rows(a).get(0));
		assertTrue(rows(a).get(1).contains("|面议|"));
		area(a, R.id.select_origin, "河南省");
		search(a, a1, a2);
		area(a, R.id.select_origin, "全部");
		pick(a.findViewById(R.id.goodsCarType_tv), "罐式车");
		search(a, a2, a1);
		tapRow(a, 0);
		assertEquals(open.get("USED_CAR_SALER_ID").getAsString(), lastStarted(a).getStringExtra("secondsId"));
	}

	@Test
	public void loadMoreGoesPageByPageAndTellsTheEnd() throws Exception {
		Member m = signedIn("翻页");
		for (int i = 0; i < 11; i++) seed(m, "goods", "goods", "{origin:'110101',destination:['110108'],goodsName:'页" + i + "',weight:'1',contactPhone:'" + m.phone + "'}");
		Activity a = fromToolbox(8);
		AbPullToRefreshView footer = (AbPullToRefreshView) a.findViewById(R.id.refreshView);
		assertEquals(10, rows(a).size());
		// A page that fails is asked again by the next pull.
		JsonObject bad = server.store().listings("goods").get(0);
		bad.add("GOODS_WEIGHT", new JsonArray());
		pullUp(a);
		waitFor(() -> !footer.ismPullLoading());
		bad.addProperty("GOODS_WEIGHT", "1");
		assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		List<JsonObject> all = server.store().listings("goods");
		while (ShadowToast.getTextOfLatestToast() == null) {
			int before = rows(a).size();
			pullUp(a);
			assertTrue(footer.ismPullLoading());
			waitFor(() -> !footer.ismPullLoading());
			assertEquals(Math.min(before + 10, all.size()), rows(a).size());
		}
		assertEquals("已加载完毕", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < all.size(); i++) assertTrue(rows(a).get(i).contains("|" + all.get(i).get("GOODS_NAME").getAsString()));
	}
}
