/*
 * Browses each listing kind (goods, trucks, job ads, job seekers, used trucks) from the community
 * tab or the 百宝箱 grid, checking the counter, row texts, login gating, filters, paging, the detail
 * screen, dialing and sharing. Listings are created by seed through the server's save call and
 * then given extra fields in the store (pictures, deal flags, closing time) before the screen
 * opens. The helpers here chain the screens in one order: open a list and wait for rows, filter
 * with the pickers and the search button, open the first row's detail, then use its plus menu.
 * Rows and detail fields are compared as "|"-joined texts.
 */
package com.zalbenor.truck.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalbenor.server.Member;
import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.mine.ImageShowActivity;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.view.CustomBeansDialog;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1-J9: each kind from the community tab or 百宝箱 (counter, rows, filters, paging), its detail, the call and the share. */
public class ListingsBrowseTest extends ListingsBase {

	/** The screen of this cell of 百宝箱, the home tab's last cell. */
	static Activity fromToolbox(int cell) throws Exception {
		// Cell 7 of the home grid opens the all-tools screen, whose cells each open a listing
		// screen; that screen counts as ready once it holds a row.
		MainActivity main = start(new Intent(app(), MainActivity.class));
		GridView home = (GridView) main.findViewById(R.id.fragment_main_gv_gridview);
		waitFor(() -> home.getAdapter() != null);
		shadowOf(home).performItemClick(7);
		Activity all = next(main);
		shadowOf((GridView) all.findViewById(R.id.activity_all_gv_allgridview)).performItemClick(cell);
		Activity a = next(all);
		waitFor(() -> rows(a).size() > 0);
		return a;
	}

	/** Searches until the first row shows one text and no row the other. */
	static void search(Activity a, String shows, String hides) throws Exception {
		a.findViewById(R.id.activity_comsourch_btn).performClick();
		// Polled rather than checked once, since the search reply arrives later; hides may be null
		// when only the first row matters.
		waitFor(() -> rows(a).size() > 0 && rows(a).get(0).contains(shows) && (hides == null || !String.join("", rows(a)).contains(hides)));
	}

	/** The detail of the list's first row, loaded. */
	static Activity detail(Activity list, int field) throws Exception {
		tapRow(list, 0);
		Activity d = next(list);
		waitFor(() -> text(d, field).length() > 0);
		// The detail title is the list's title extra followed by 详情.
		assertEquals(list.getIntent().getStringExtra("title") + "详情", text(d, R.id.command_title));
		return d;
	}

	/** Opens the plus menu (or, with no opener, uses the popup shown) and taps an item. */
	static void popup(Activity a, int opener, int item) {
		// The popup from before the click proves the opener made a new one; with opener 0 the
		// popup already showing, such as the share sheet, is used as it is.
		PopupWindow before = shadowOf(app()).getLatestPopupWindow();
		if (opener != 0) a.findViewById(opener).performClick();
		assertTrue(opener == 0 || before != shadowOf(app()).getLatestPopupWindow());
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	static void dials(Activity a, String phone) {
		Intent dial = lastStarted(a);
		// Action and data are joined so one assertion checks both the dial action and the tel:
		// number.
		assertEquals(Intent.ACTION_DIAL + " tel:" + phone, dial.getAction() + " " + dial.getDataString());
	}

	@Test
	public void cargoFromCommunityTabThenItsDetailOnceLoggedIn() throws Exception {
		Member m = member("货主");
		String phone = newPhone();
		// Two goods: an open one with two pictures, and one marked dealt with a closing time; the
		// dealt one, seeded last, comes first in the list.
		seed(m, "goods", "goods", "{origin:'510104',destination:['440106'],goodsName:'钢管',weight:'25',goodsType:'8',carTypeCode:'1',contactPhone:'"
				+ phone + "',companyName:'钢材公司'}").addProperty("GOODS_PICS", "/upload/a.jpg,/upload/b.jpg");
		JsonObject dealt = seed(m, "goods", "goods", "{origin:'510104',destination:['440106'],goodsName:'煤" + phone + "',weight:'3',contactPhone:'" + phone + "'}");
		dealt.addProperty("CLINCH_A_DEAL", 1);
		dealt.addProperty("GOODS_CLOSING_TIME", "2024-05-06 07:08:09");
		MainActivity main = start(new Intent(app(), MainActivity.class));
		ListView tab = (ListView) main.findViewById(R.id.fragment_main_mListView);
		waitFor(() -> tab.getAdapter() != null);
		shadowOf(tab).performItemClick(11); // 货源, under the list's header
		CommunityGoods a = next(main);
		// Waits both for rows and for the view counter to move off 0.
		waitFor(() -> rows(a).size() > 1 && !text(a, R.id.lookStr_tv).equals("0"));
		assertEquals("货源|" + server.store().listings("goods").size() + "|", texts(a, R.id.command_title, R.id.commentStr_tv));
		// A dealt row shows its closing time, 已成交 and the phone's first six digits followed by
		// five asterisks; the open row, seen logged out, shows 登录后可见 instead of a phone.
		assertEquals("四川省成都市锦江区->广东省广州市天河区|煤" + phone + "|3吨|2024-05-06 07:08:09|已成交|" + phone.substring(0, 6) + "*****|", rows(a).get(0));
		assertTrue(rows(a).get(1).endsWith("|钢管|25吨|" + dealt.get("GOODS_PUBLISH_TIME").getAsString() + "|登录后可见|拨打|"));
		Object none = ShadowDialog.getLatestDialog();
		// Tapping the dealt row opens nothing, not even a dialog; tapping the open row while
		// logged out shows the login dialog and starts nothing.
		tapRow(a, 0);
		assertSame(none, ShadowDialog.getLatestDialog());
		tapRow(a, 1);
		assertTrue(texts(lastDialog()).contains("登录后方可进行此操作"));
		assertNull(lastStarted(a));
		// The 20吨以上 range keeps the 25-ton steel pipes and must drop the 3-ton coal row.
		pick(a.findViewById(R.id.weight_tv), "20吨以上");
		search(a, "钢管", "煤" + phone);

		signedIn("看货");
		// Signed in, the detail opens: goodsType 8 shows as 钢材 and carTypeCode 1 as 厢式车.
		Activity d = detail(a, R.id.goods_name);
		assertEquals("四川省成都市锦江区|钢管|钢材|25|厢式车|钢材公司|", texts(d, R.id.goods_desc_start, R.id.goods_name, R.id.goods_type, R.id.goods_weight,
				R.id.goods_cars_type, R.id.company_name));
		// Tapping picture 1 opens the image viewer at index 1 with the whole picture list, whose
		// second entry is b.jpg.
		shadowOf((GridView) d.findViewById(R.id.activity_Account_comrelease_gv_carsimage)).performItemClick(1);
		Intent show = lastStarted(d);
		assertEquals(ImageShowActivity.class.getName() + " 1", show.getComponent().getClassName() + " " + show.getIntExtra("index", -1));
		assertEquals("/upload/b.jpg", ((CarPicture) ((List<?>) show.getSerializableExtra("data")).get(1)).getUrl());
		d.findViewById(R.id.callphone).performClick();
		dials(d, phone);
		// The plus menu's home item sets ToastUtil's status to 1 and finishes the detail.
		popup(d, R.id.command_right1, R.id.topItem_home);
		assertEquals(1, ToastUtil.getStatuActivity());
		assertTrue(d.isFinishing());
		// Back on the list, 全部 clears the weight filter, so the coal row is first again.
		pick(a.findViewById(R.id.weight_tv), "全部");
		search(a, "煤" + phone, null);
	}

	@Test
	public void trucksFromToolboxCalledAndSharedToMoments() throws Exception {
		Member m = signedIn("车主");
		String phone = newPhone();
		JsonObject open = seed(m, "cars", "car", "{origin:'410105',destination:'310115',length:'9.7',carTypeCode:'2',carno:'粤B12345',phoneNo:'" + phone + "'}");
		open.addProperty("CAR_PICTURE", "/upload/c.jpg");
		seed(m, "cars", "car", "{origin:'410105',destination:'310115',length:'4.3',carTypeCode:'1',phoneNo:'" + phone + "'}").addProperty("CARS_DEAL_DONE", 1);
		Activity a = fromToolbox(9);
		// The dealt 4.3-metre truck is row 0 with an empty time cell and a masked phone; the open
		// 9.7-metre one shows its full phone to a signed-in viewer.
		assertTrue(rows(a).get(0).endsWith("|4.3米|厢式车||已成交|" + phone.substring(0, 6) + "*****|拨打|"));
		assertEquals("河南省郑州市金水区->上海市浦东新区|9.7米|平板车|" + open.get("CARS_PUBLISH_TIME").getAsString() + "|" + phone + "|拨打|", rows(a).get(1));
		ListView l = (ListView) a.findViewById(R.id.mListView);
		// The row's own call button dials without opening a detail, while tapping the dealt row
		// starts nothing.
		l.getAdapter().getView(1, null, l).findViewById(R.id.call_tv).performClick();
		dials(a, phone);
		tapRow(a, 0);
		assertNull(lastStarted(a));
		// Type alone keeps the 厢式车 truck; type 平板车 with the 8-10米 range keeps only the 9.7-metre
		// one.
		pick(a.findViewById(R.id.car_type), "厢式车");
		search(a, "4.3米", "9.7米");
		pick(a.findViewById(R.id.car_type), "平板车");
		pick(a.findViewById(R.id.car_length), "8-10米");
		search(a, "9.7米", "4.3米");

		Activity d = detail(a, R.id.car_number);
		assertEquals("粤B12345|平板车|9.7|", texts(d, R.id.car_number, R.id.car_type, R.id.car_length));
		shadowOf((GridView) d.findViewById(R.id.activity_Account_comrelease_gv_carsimage)).performItemClick(0);
		assertEquals(ImageShowActivity.class.getName(), lastStarted(d).getComponent().getClassName());
		// The count of past Moments shares and the member's kadou are kept so this one share can
		// be measured against them.
		List<Platform.ShareParams> moments = ShareSDK.testHookShared("WechatMoments");
		int shared = moments.size(), kadou = m.kadou;
		WXAPIFactory.testHookUser("{}", true);
		popup(d, R.id.command_right1, R.id.topItem_share);
		// With opener 0, the Moments item is tapped on the share sheet the share item just opened.
		popup(d, 0, R.id.shere_id_pyq);
		waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		assertEquals(CustomBeansDialog.class.getName(), lastStarted(d).getComponent().getClassName());
		// Sharing earns kadou and opens CustomBeansDialog; the shared link ends with the truck's
		// CARS_ID, and the title is 车源 followed by the origin.
		assertTrue(m.kadou > kadou);
		assertEquals(shared + 1, moments.size());
		assertEquals("http://www.truck-freight.example/share/car/" + open.get("CARS_ID").getAsString(), moments.get(shared).getUrl());
		assertEquals("车源：河南省郑州市金水区", moments.get(shared).getTitle());
		// The community item sets ToastUtil's status to 2.
		popup(d, R.id.command_right1, R.id.topItem_commun);
		assertEquals(2, ToastUtil.getStatuActivity());
	}

	@Test
	public void jobAdsFromToolboxByAreaAndPost() throws Exception {
		Member m = signedIn("招工");
		String p1 = newPhone(), p2 = newPhone();
		seed(m, "job", "job", "{jobsArea:'510107',positionCode:'2',jobsCompanyName:'押运公司',jobsContactWay:'" + p1 + "'}");
		JsonObject open = seed(m, "job", "job", "{jobsArea:'440305',positionCode:'1',gender:'0',jobsAgeRangeF:'25',jobsAgeRangeN:'45',"
				+ "nativeplace:'410300',jobsCompanyName:'干线公司',jobsContactWay:'" + p2 + "'}");
		Activity a = fromToolbox(10);
		// The later ad, in Shenzhen for post 1 shown as 司机, is row 0.
		assertEquals("广东省深圳市南山区|司机|干线公司|" + open.get("JOB_PUBLISH_TIME").getAsString() + "|" + p2 + "|拨打|", rows(a).get(0));
		// 四川省成都市 keeps only the first ad; 全部 with post 司机 then keeps only the second.
		pickArea(a, R.id.lsv, "四川省", "成都市");
		search(a, p1, p2);
		pickArea(a, R.id.lsv, "全部");
		pick(a.findViewById(R.id.select_post), "司机");
		search(a, p2, p1);
		Activity d = detail(a, R.id.employ_post);
		// gender 0 shows as 不限, the two age bounds as 25-45 and native place 410300 as 河南省洛阳市.
		assertEquals("广东省深圳市南山区|司机|不限|25-45|河南省洛阳市|", texts(d, R.id.employ_addr, R.id.employ_post, R.id.employ_gender,
				R.id.employ_ageRange, R.id.employ_native));
		d.findViewById(R.id.callphone).performClick();
		dials(d, p2);
	}

	@Test
	public void jobSeekersFromToolboxByPost() throws Exception {
		Member m = signedIn("求职者");
		String p1 = newPhone(), p2 = newPhone();
		seed(m, "job_search", "job_search", "{jobSearchArea:'310101',positionCode:'3',jobSearchContactWay:'" + p1 + "'}");
		JsonObject open = seed(m, "job_search", "job_search", "{jobSearchArea:'110105',positionCode:'4',gender:'1',drivingCarTypeCode:'3',"
				+ "jobSearchDrvingYears:'8',jobSearchContactWay:'" + p2 + "'}");
		Activity a = fromToolbox(11);
		// positionCode 4 shows as 修理工 and 3 as 调度; in the detail, gender 1 is 男 and
		// drivingCarTypeCode 3 is B1.
		assertEquals("北京市朝阳区|修理工|" + open.get("JOB_SEARCH_PUBLISH_TIME").getAsString() + "|" + p2 + "|拨打|", rows(a).get(0));
		pick(a.findViewById(R.id.select_post), "调度");
		search(a, p1, p2);
		pick(a.findViewById(R.id.select_post), "修理工");
		search(a, p2, p1);
		assertEquals("北京市朝阳区|修理工|男|B1|8|", texts(detail(a, R.id.jobs_post), R.id.jobs_addr, R.id.jobs_post, R.id.jobs_gender,
				R.id.jobs_carType, R.id.driver_age));
	}

	@Test
	public void usedTrucksFromToolboxByArea() throws Exception {
		Member m = signedIn("卖车");
		String p1 = newPhone(), p2 = newPhone();
		seed(m, "used_car", "used_car", "{usedCarSalerCarLocation:'410303',carSalerCarType:'5',usedCarSalerBrand:'东风',usedCarSalerContactsPhone:'" + p1 + "'}");
		JsonObject open = seed(m, "used_car", "used_car", "{usedCarSalerCarLocation:'510703',carSalerCarType:'6',usedCarSalerBrand:'解放',"
				+ "usedCarSalerPrice:'12.5',usedCarSalerLenght:'7.6',usedCarSalerContactsPhone:'" + p2 + "'}");
		Activity a = fromToolbox(12);
		// The price shows in 万元; carSalerCarType 6 is 罐式车 and 5 is 冷藏车.
		assertEquals("解放|罐式车|四川省绵阳市涪城区|12.5万元|" + open.get("PUBLISH_TIME").getAsString() + "|" + p2 + "|拨打|", rows(a).get(0));
		// Picking only the province 河南省 keeps the Luoyang truck and drops the Mianyang one.
		pickArea(a, R.id.select_origin, "河南省");
		search(a, p1, p2);
		assertEquals("东风|河南省洛阳市西工区|冷藏车|", texts(detail(a, R.id.seconds_brand), R.id.seconds_brand, R.id.seconds_addr, R.id.seconds_cartype));
	}

	/** The end shows once more than 10 rows are held and a page comes back empty. */
	@Test
	public void loadMoreGoesPageByPageAndTellsTheEnd() throws Exception {
		Member m = signedIn("翻页");
		// Eleven goods: the first page shows 10, one pull brings the 11th with no toast, and only
		// the next pull, coming back empty, shows 已加载完毕.
		for (int i = 0; i < 11; i++) seed(m, "goods", "goods", "{origin:'110101',destination:['110108'],goodsName:'页" + i + "',weight:'1'}");
		Activity a = fromToolbox(8);
		assertEquals(10, rows(a).size());
		// Earlier toasts are cleared so toast() reflects only what paging shows.
		ShadowToast.reset();
		pullUp(a);
		waitFor(() -> rows(a).size() == 11);
		// All replies are awaited before asserting no toast, so a late end toast would still be
		// seen.
		waitForReplies();
		assertNull("a short page is not yet the end", toast());
		pullUp(a);
		waitFor(() -> toast() != null);
		assertEquals("已加载完毕", toast());
		List<JsonObject> all = server.store().listings("goods");
		assertEquals(11, rows(a).size());
		// Rows follow the order in which the store lists the goods.
		for (int i = 0; i < all.size(); i++) assertTrue(rows(a).get(i).contains("|" + all.get(i).get("GOODS_NAME").getAsString()));
	}
}
