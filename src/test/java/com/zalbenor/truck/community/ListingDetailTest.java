package com.zalbenor.truck.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.zalbenor.server.Member;
import com.zalbenor.truck.R;
import com.zalbenor.truck.mine.ImageShowActivity;
import com.zalbenor.truck.networkbee.CarPicture;
import com.zalbenor.truck.tools.ToastUtil;
import com.zalbenor.truck.view.CustomBeansDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J7-J9: a listing's detail from its list, its pictures, the call, the plus menu and the share. */
public class ListingDetailTest extends ListingsBase {

	/** The detail of the list's first row, loaded. */
	static Activity detail(Class<?> list, String title, int field) throws Exception {
		Activity a = start(new Intent(app(), list).putExtra("title", title));
		waitFor(() -> rows(a).size() > 0);
		tapRow(a, 0);
		Activity d = next(a);
		waitFor(() -> text(d, field).length() > 0);
		assertEquals(title + "详情", text(d, R.id.command_title));
		return d;
	}

	/** Taps an item of the popup the view opens. */
	static void popup(Activity a, int opener, int item) {
		PopupWindow before = shadowOf(app()).getLatestPopupWindow();
		a.findViewById(opener).performClick();
		assertNotSame(before, shadowOf(app()).getLatestPopupWindow());
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	@Test
	public void cargoDetailShowsPicturesCallsAndGoesHome() throws Exception {
		Member m = signedIn("看货");
		JsonObject g = seed(m, "goods", "goods", "{origin:'410105',destination:['510104'],goodsName:'面粉',weight:'8',volume:'12',carLength:'6.8',goodsType:'2',"
				+ "carTypeCode:'1',contactName:'赵',contactPhone:'" + m.phone + "',companyName:'粮油公司',remark:'急'}");
		g.addProperty("GOODS_PICS", "/upload/a.jpg,/upload/b.jpg");
		Activity d = detail(CommunityGoods.class, "货源", R.id.goods_name);
		assertEquals("河南省郑州市金水区|四川省成都市锦江区|面粉|食品|8|12|厢式车|6.8|赵|" + m.phone, text(d, R.id.goods_desc_start) + "|" + text(d, R.id.goods_desc_end) + "|"
				+ text(d, R.id.goods_name) + "|" + text(d, R.id.goods_type) + "|" + text(d, R.id.goods_weight) + "|" + text(d, R.id.goods_volumn) + "|"
				+ text(d, R.id.goods_cars_type) + "|" + text(d, R.id.goods_car_length) + "|" + text(d, R.id.contact_name) + "|" + text(d, R.id.contact_number));
		assertEquals("粮油公司|急", text(d, R.id.company_name) + "|" + text(d, R.id.company_desc));

		shadowOf((GridView) d.findViewById(R.id.activity_Account_comrelease_gv_carsimage)).performItemClick(1);
		Intent show = lastStarted(d);
		assertEquals(ImageShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals(1, show.getIntExtra("index", -1));
		@SuppressWarnings("unchecked")
		List<CarPicture> pics = (List<CarPicture>) show.getSerializableExtra("data");
		assertEquals("/upload/b.jpg", pics.get(1).getUrl());

		d.findViewById(R.id.callphone).performClick();
		Intent dial = lastStarted(d);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + m.phone, dial.getDataString());

		popup(d, R.id.command_right1, R.id.topItem_home);
		assertEquals(1, ToastUtil.getStatuActivity());
		assertTrue(d.isFinishing());
	}

	@Test
	public void truckDetailSharedToMomentsEarnsBeans() throws Exception {
		Member m = signedIn("分享");
		JsonObject c = seed(m, "cars", "car", "{origin:'440304',destination:'110101',length:'13',carTypeCode:'8',carno:'粤B12345',name:'钱',phoneNo:'" + m.phone + "'}");
		c.addProperty("CAR_PICTURE", "/upload/c.jpg");
		Activity d = detail(CommunityCars.class, "车源", R.id.car_number);
		assertEquals("粤B12345|集装箱车|13|钱|" + m.phone, text(d, R.id.car_number) + "|" + text(d, R.id.car_type) + "|" + text(d, R.id.car_length) + "|"
				+ text(d, R.id.client_people) + "|" + text(d, R.id.phonemunber));
		shadowOf((GridView) d.findViewById(R.id.activity_Account_comrelease_gv_carsimage)).performItemClick(0);
		assertEquals(0, lastStarted(d).getIntExtra("index", -1));
		d.findViewById(R.id.callphone).performClick();
		assertEquals("tel:" + m.phone, lastStarted(d).getDataString());

		List<Platform.ShareParams> moments = ShareSDK.testHookShared("WechatMoments");
		int shared = moments.size(), kadou = m.kadou;
		popup(d, R.id.command_right1, R.id.topItem_share);
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.shere_id_pyq).performClick();
		waitFor(() -> m.kadou > kadou);
		assertEquals(shared + 1, moments.size());
		assertEquals("http://www.truck-freight.example/share/car/" + c.get("CARS_ID").getAsString(), moments.get(shared).getUrl());
		Intent beans = lastStarted(d);
		assertEquals(CustomBeansDialog.class.getName(), beans.getComponent().getClassName());

		popup(d, R.id.command_right1, R.id.topItem_commun);
		assertEquals(2, ToastUtil.getStatuActivity());
		assertTrue(d.isFinishing());
	}

	static String texts(Activity d, int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids) b.append(text(d, id)).append('|');
		return b.toString();
	}

	@Test
	public void jobAdSeekerAndUsedTruckDetailsShowTheirFields() throws Exception {
		Member m = signedIn("详情");
		seed(m, "job", "job", "{jobsArea:'410105',positionCode:'1',recruitingNumbers:'3',gender:'0',jobsAgeRangeF:'25',jobsAgeRangeN:'45',nativeplace:'410300',"
				+ "drivingCarTypeCode:'1',jobsCompanyName:'大件运输',companyaddress:'金水路1号',jobsContactWay:'" + m.phone + "',jobsDescription:'长途'}");
		Activity d = detail(CommunityEmploy.class, "招聘", R.id.employ_post);
		assertEquals("河南省郑州市金水区|司机|3|不限|25-45|河南省洛阳市|A1|大件运输|金水路1号|" + m.phone + "|长途|", texts(d, R.id.employ_addr, R.id.employ_post,
				R.id.employ_num, R.id.employ_gender, R.id.employ_ageRange, R.id.employ_native, R.id.car_type, R.id.employ_comname, R.id.employ_comAddr,
				R.id.employ_mobile, R.id.employ_desc));
		d.findViewById(R.id.callphone).performClick();
		assertEquals("tel:" + m.phone, lastStarted(d).getDataString());

		seed(m, "job_search", "job_search", "{jobSearchArea:'440106',positionCode:'4',jobSearchMemberName:'孙',gender:'1',jobSearchAge:'30',nativeplace:'510700',"
				+ "drivingCarTypeCode:'3',jobSearchDrvingYears:'8',jobSearchContactWay:'" + m.phone + "',jobSearchPersonalNarrative:'肯吃苦'}");
		d = detail(CommunityJobs.class, "求职", R.id.jobs_post);
		assertEquals("广东省广州市天河区|修理工|孙|男|30|四川省绵阳市|B1|8|" + m.phone + "|肯吃苦|", texts(d, R.id.jobs_addr, R.id.jobs_post, R.id.jobs_contact,
				R.id.jobs_gender, R.id.jobs_age, R.id.jobs_native, R.id.jobs_carType, R.id.driver_age, R.id.jobs_mobile, R.id.jobs_desc));

		seed(m, "used_car", "used_car", "{usedCarSalerCarLocation:'310101',carSalerCarType:'7',usedCarSalerBrand:'重汽',carno:'沪A88888',usedCarSalerPrice:'20',"
				+ "usedCarSalerLenght:'7.6',usedCarSalerLoad:'15',usedCarSalerDrivingJourney:'30',usedCarSalerFirstRegisteredTime:'2019-03-01',"
				+ "usedCarSalerContactsName:'周',usedCarSalerContactsPhone:'" + m.phone + "'}");
		d = detail(CommunitySecondCars.class, "二手车", R.id.seconds_brand);
		assertEquals("重汽|沪A88888|上海市黄浦区|20|7.6|自卸车|15|30|2019-03-01|周|" + m.phone + "|", texts(d, R.id.seconds_brand, R.id.seconds_number,
				R.id.seconds_addr, R.id.seconds_price, R.id.seconds_length, R.id.seconds_cartype, R.id.seconds_load, R.id.seconds_kilo, R.id.first_date,
				R.id.seconds_contacts, R.id.seconds_mobile));
	}
}
