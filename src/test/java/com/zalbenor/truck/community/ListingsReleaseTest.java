/*
 * Drives each community release form from its list screen under Robolectric. list() opens a list
 * and waits for it to settle. form() taps the list's release button and waits for the member's
 * profile to prefill the form. submit() or refused() then press submit and check the outcome. The
 * three helpers share the open list and the intent that asked for the form, so form() must follow
 * list() and submit() must follow form(). Tests cover goods, trucks, job ads, job seeking and used
 * trucks, the field checks and their toasts, and the login-then-phone gate before a release.
 */
package com.zalbenor.truck.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalbenor.server.Member;
import com.zalbenor.truck.LoginJump;
import com.zalbenor.truck.R;
import com.zalbenor.truck.register.PhoneLoginAty;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.view.CustomBeansDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J10-J14 with J16-J18: publishing each kind from its list; prefill, checks, and the login and phone gates. */
public class ListingsReleaseTest extends ListingsBase {
	/**
	 * The list opened last: form() taps its release button and submit() sends the form's result
	 * back to it.
	 */
	private Activity list;
	/**
	 * The intent the list started for its form, kept so submit() can answer that exact request
	 * with receiveResult.
	 */
	private Intent asked;

	Activity list(Class<?> screen, String title) throws Exception {
		list = start(new Intent(app(), screen).putExtra("title", title));
		// Settles on either rows or the empty-data view, so a list with nothing on the server does
		// not stall the wait.
		waitFor(() -> rows(list).size() > 0 || list.findViewById(R.id.nullData).isShown());
		return list;
	}

	/** The list's release form, once the member's profile has filled the field. */
	<T extends Activity> T form(int prefilled) throws Exception {
		list.findViewById(R.id.activity_cominfo_btn_mainname).performClick();
		// Starts the form from the intent the list launched, recording that intent in asked for
		// the later result.
		T r = start(asked = lastStarted(list));
		assertEquals("发布" + list.getIntent().getStringExtra("title"), text(r, R.id.command_title));
		// Profile values arrive by a request, so the test waits for the given field to fill before
		// typing; otherwise its own input could be overwritten by the late prefill.
		waitFor(() -> text(r, prefilled).length() > 0);
		return r;
	}

	/** Submits: the server keeps the listing, the beans popup shows, and back on the list it is on top. */
	JsonObject submit(Activity r, String kind, String rowShows) throws Exception {
		// Counting before the click lets the check below prove that exactly one listing was added.
		int n = server.store().listings(kind).size();
		r.findViewById(R.id.activity_comrelease_btn_submit).performClick();
		// The form must close before the test reads the beans popup it started.
		waitFor(r::isFinishing);
		assertEquals(CustomBeansDialog.class.getName(), lastStarted(r).getComponent().getClassName());
		assertEquals(n + 1, server.store().listings(kind).size());
		// Hands the form's result code back to the list under the list's own request, so the list
		// can refresh.
		shadowOf(list).receiveResult(asked, shadowOf(r).getResultCode(), null);
		// The new listing must come back as the top row; rowShows is a piece of its text such as
		// "|水泥|12.5吨|".
		waitFor(() -> rows(list).size() > 0 && rows(list).get(0).contains(rowShows));
		// Index 0 of the stored listings is the one this submit added, returned for field checks.
		return server.store().listings(kind).get(0);
	}

	/** Submits and expects this toast, the form staying open. */
	static void refused(Activity r, String toast) {
		r.findViewById(R.id.activity_comrelease_btn_submit).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// The form staying open shows the check stopped the submit before it could send and
		// finish.
		assertFalse(r.isFinishing());
	}

	@Test
	public void publishCargoWithPictureAfterFilteringTheList() throws Exception {
		Member m = signedIn("货主");
		m.memberName = "李四";
		// A shipper profile with company, address and fixed phone is saved first, so the goods
		// form has these values to prefill.
		post("api/client/member/owner", m.token, "{companyName:'四通物流',companyAddress:'天河路8号',fixedPhone1:'02088886666'}");
		list(CommunityGoods.class, "货源");
		// A weight filter is set before publishing; the checks after submit show that publishing
		// resets it.
		pick(list.findViewById(R.id.weight_tv), "20吨以上");
		GoodsReleaseActivity r = form(R.id.goodsDepName_et);
		// The five prefilled values, each followed by a bar, in the order of the ids given.
		assertEquals("李四|" + m.phone + "|02088886666|四通物流|天河路8号|", texts(r, R.id.goodsContact_et, R.id.goodsContactNum_et, R.id.goodsFixNum_et,
				R.id.goodsDepName_et, R.id.goodsDepAddr_et));
		pickArea(r, R.id.select_origin, "四川省", "成都市", "郫县");
		pickArea(r, R.id.select_destination, "广东省", "广州市");
		type(r, R.id.goodsName_et, "水泥");
		type(r, R.id.goodsWeight_et, "12.5");
		type(r, R.id.goodsCarLength_et, "9.6");
		pick(r.findViewById(R.id.goodsType_tv), "建材");
		pick(r.findViewById(R.id.goodsCarType_tv), "低栏车");
		// Writes the fixed bytes to a cache file, so the picker's answer can name a real path.
		File f = new File(r.getCacheDir(), "truck.png");
		try (FileOutputStream o = new FileOutputStream(f)) {
			o.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
		}
		GridView grid = (GridView) r.findViewById(R.id.activity_Account_comrelease_gv_carsimage);
		// With no picture chosen, position 0 is the grid's add cell; tapping it opens the picker.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_add).performClick();
		Intent picker = lastStarted(r);
		// The picker is handed a limit of 8 through the extra spelled lenth.
		assertEquals(8, picker.getIntExtra("lenth", 0));
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(f.getPath());
		// Answers the picker with the one file, using the same index 3 that addPictures passes.
		shadowOf(r).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("index", 3).putStringArrayListExtra("data", paths));
		// Two cells: the chosen picture plus the add cell.
		waitFor(() -> grid.getAdapter().getCount() == 2);

		JsonObject g = submit(r, "goods", "|水泥|12.5吨|");
		// Area and type picks reach the server as codes, not as the names shown in the form.
		assertEquals("510124|440100|1|4|", keys(g, "ORIGIN_FULL_CODE", "DEST_FULL_CODE", "GOODS_TYPE_CODE", "CAR_TYPE_CODE"));
		String pic = g.get("GOODS_PICS").getAsString();
		// The picture key is the URL's last segment minus its 4-character extension; for example,
		// ".../ab12.png" gives "ab12".
		assertNotNull(server.store().picture(pic.substring(pic.lastIndexOf('/') + 1, pic.length() - 4)));
		// Publishing put the weight filter label back to 全部.
		assertEquals("全部", text(list, R.id.weight_tv));
		ListView l = (ListView) list.findViewById(R.id.mListView);
		Object shown = l.getAdapter();
		list.findViewById(R.id.activity_comsourch_btn).performClick(); // the old range went with its label
		// A search replaces the adapter, so waiting for a different adapter object marks the
		// reload.
		waitFor(() -> l.getAdapter() != shown);
		assertTrue(rows(list).get(0).contains("|水泥|"));
	}

	@Test
	public void publishTruckPrefilledFromProfileCar() throws Exception {
		Member m = signedIn("车主");
		m.memberName = "钱七";
		// A saved car with a plate, a length and type code 2 prefills the truck form, which shows
		// type code 2 as 平板车.
		post("api/client/member/car_info", m.token, "{carInfoNo:'川A12345',carLength:'9.6',carTypeCode:'2'}");
		list(CommunityCars.class, "车源");
		CarsReleaseActivity r = form(R.id.carsNum_et);
		assertEquals("川A12345|9.6|平板车|钱七|" + m.phone + "|", texts(r, R.id.carsNum_et, R.id.carsLength_et, R.id.carsType_tv, R.id.carsContact_et,
				R.id.carContactNum_et));
		pickArea(r, R.id.select_origin, "河南省", "洛阳市");
		pickArea(r, R.id.select_destination, "北京市");
		type(r, R.id.carsMess_et, "回程车");
		JsonObject c = submit(r, "car", "河南省洛阳市->北京市|9.6米|平板车|");
		assertEquals("410300|110000|川A12345|2|回程车|", keys(c, "CARS_ORIGIN", "CARS_DESTINATION", "CARS_CARNO", "CARS_CAR_TYPE_CODE", "CARS_REMARK"));
	}

	@Test
	public void publishJobAd() throws Exception {
		Member m = signedIn("招工");
		// Only the company name is saved, so depName_et is the field to wait on.
		post("api/client/member/company_info", m.token, "{lineInfoCompayName:'顺达运输'}");
		list(CommunityEmploy.class, "招聘");
		EmployReleaseActivity r = form(R.id.depName_et);
		pickArea(r, R.id.lsv_area, "广东省", "深圳市", "福田区");
		pick(r.findViewById(R.id.gender_tv), "不限");
		pick(r.findViewById(R.id.employPost_tv), "调度");
		pick(r.findViewById(R.id.carsType_tv), "A2");
		type(r, R.id.ageRangeF_et, "22");
		type(r, R.id.ageRangeT_et, "40");
		type(r, R.id.depAddr_et, "福田路1号");
		JsonObject j = submit(r, "job", "|调度|顺达运输|");
		// JOBS_AGE_RANGE_F and JOBS_AGE_RANGE_N hold the typed 22 and 40.
		assertEquals("440304|0|3|2|22|40|", keys(j, "JOB_ADDRESS_CODE", "GENDER_CODE", "POSITION_CODE",
				"DRIVING_CAR_TYPE_CODE", "JOBS_AGE_RANGE_F", "JOBS_AGE_RANGE_N"));
	}

	@Test
	public void publishJobSeeking() throws Exception {
		Member m = signedIn("找工作");
		m.memberName = "吴八";
		list(CommunityJobs.class, "求职");
		JobsReleaseActivity r = form(R.id.jobsName_et);
		pickArea(r, R.id.select_origin, "四川省", "绵阳市");
		pickArea(r, R.id.select_destination, "上海市", "浦东新区");
		pick(r.findViewById(R.id.jobsGender_tv), "女");
		pick(r.findViewById(R.id.jobsPost_tv), "装卸工");
		pick(r.findViewById(R.id.carsType_tv), "C1");
		type(r, R.id.jobsAge_et, "28");
		JsonObject j = submit(r, "job_search", "上海市浦东新区|装卸工|");
		assertEquals("310115|510700|2|5|5|28|", keys(j, "JOB_SEARCH_AREA", "NATIVEPLACE", "GENDER", "POSITION_CODE", "DRIVING_CAR_TYPE_CODE", "JOB_SEARCH_AGE"));
	}

	@Test
	public void publishUsedTruck() throws Exception {
		Member m = signedIn("卖车");
		m.memberName = "郑九";
		list(CommunitySecondCars.class, "二手车");
		SecondsReleaseActivity r = form(R.id.contact_et);
		type(r, R.id.secondsBrand_et, "欧曼");
		type(r, R.id.secondsNum_et, "京A66666");
		pickArea(r, R.id.select_origin, "北京市", "海淀区");
		pick(r.findViewById(R.id.carsType_tv), "冷藏车");
		type(r, R.id.secondsPrice_et, "18.5");
		type(r, R.id.carsLength_et, "6.8");
		type(r, R.id.secondsMile_et, "25");
		r.findViewById(R.id.firstDate_tv).performClick();
		// Confirming the calendar popup without choosing a day sets the first registration date to
		// today.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
		// Formatted as the record stores it, yyyy-MM-dd.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		JsonObject u = submit(r, "used_car", "欧曼|冷藏车|北京市海淀区|18.5万元|");
		assertEquals("110108|5|" + today + "|郑九|", keys(u, "USED_CAR_SALER_CAR_LOCATION", "CAR_SALER_CAR_TYPE", "USED_CAR_SALER_FIRST_REGISTERED_TIME",
				"USED_CAR_SALER_CONTACTS_NAME"));
	}

	@Test
	public void formChecksShowTheirToastAndSendNothing() throws Exception {
		signedIn("检查");
		list(CommunityGoods.class, "货源");
		// This member has no owner profile, so the mobile number is the field that gets prefilled
		// and waited on.
		GoodsReleaseActivity g = form(R.id.goodsContactNum_et);
		// Checks fire one at a time in this order: origin, weight or volume, car length, contact,
		// mobile number. Each refusal is fixed before the next check can show.
		refused(g, "亲~！请选择始发地址哦");
		pickArea(g, R.id.select_origin, "北京市");
		pickArea(g, R.id.select_destination, "上海市");
		refused(g, "亲~！重量和体积必填一项。");
		type(g, R.id.goodsVo_et, "20");
		// 2.5 is below the 3.0 floor; 4.2 passes.
		type(g, R.id.goodsCarLength_et, "2.5");
		refused(g, "亲~！车长在3.0-99.9米之间哦。");
		type(g, R.id.goodsCarLength_et, "4.2");
		refused(g, "亲~！联系人不能为空哦。");
		type(g, R.id.goodsContact_et, "王五");
		type(g, R.id.goodsContactNum_et, "");
		refused(g, "亲，移动电话号码不能为空～");
		// A 10-digit number is refused, and so is an 11-digit number starting with 12; 13912345678
		// passes.
		type(g, R.id.goodsContactNum_et, "1391234567");
		refused(g, "亲，请输入正确的移动电话号码～");
		type(g, R.id.goodsContactNum_et, "12345678901");
		refused(g, "亲，请输入正确的移动电话号码～");
		type(g, R.id.goodsContactNum_et, "13912345678");
		submit(g, "goods", "北京市->上海市|"); // one listing more: the refused ones sent nothing

		// list() replaces the stored list, so this second form reports to the employ list.
		list(CommunityEmploy.class, "招聘");
		EmployReleaseActivity e = form(R.id.mobileNumber_et);
		pickArea(e, R.id.lsv_area, "北京市");
		refused(e, "亲，请选择招聘职位");
		pick(e.findViewById(R.id.employPost_tv), "司机");
		// A from-age of 40 above a to-age of 30 is refused.
		type(e, R.id.ageRangeF_et, "40");
		type(e, R.id.ageRangeT_et, "30");
		refused(e, "亲，年龄范围1必须小于年龄范围2");
	}

	/** Taps the latest dialog's button of this label. */
	static void button(String label) {
		ArrayList<View> found = new ArrayList<View>();
		// Matching by contained text, ignoring case, can also find longer labels, so the loop
		// clicks only views whose text equals the label exactly.
		lastDialog().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) if (((TextView) v).getText().toString().equals(label)) v.performClick();
	}

	@Test
	public void releaseAsksToLogInThenToBindAPhoneThenResumes() throws Exception {
		// Logged out, the release tap opens a dialog whose 登录 button starts the phone login
		// screen.
		list(CommunitySecondCars.class, "二手车").findViewById(R.id.activity_cominfo_btn_mainname).performClick();
		button("登录");
		assertEquals(PhoneLoginAty.class.getName(), lastStarted(list).getComponent().getClassName());
		// Signed in there, on an account with no phone bound; a sign-in posts LoginJump.
		signedIn("没手机");
		// With the phone cleared, the next LoginJump asks for a phone to be bound instead of
		// opening the form.
		UserCenterByApp.getInstance().setMobilePhone(null);
		EventBus.getDefault().post(new LoginJump());
		button("去绑定");
		assertEquals(111, lastStarted(list).getIntExtra("input_phoen", 0));
		// A phone bound there, which posts LoginJump again.
		UserCenterByApp.getInstance().setMobilePhone(newPhone());
		while (shadowOf(list).getNextStartedActivityForResult() != null) continue;
		// The drain above leaves only what this LoginJump starts, so the next entry must be the
		// used-truck form with request code 102.
		EventBus.getDefault().post(new LoginJump());
		ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(SecondsReleaseActivity.class.getName() + " 102", next.intent.getComponent().getClassName() + " " + next.requestCode);
		// A second start would mean the resume ran twice for one event.
		assertNull("opened once", shadowOf(list).getNextStartedActivityForResult());
	}
}
