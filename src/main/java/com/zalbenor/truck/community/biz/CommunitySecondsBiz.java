/*
 * Loads pages of used-car listings into a list the caller owns, loads one listing for a detail
 * screen, and posts a new listing from a release screen. All three go through the HttpNetWork
 * singleton. Each one casts the stored Context to the activity it reports to: CommunitySecondCars,
 * GoodsDetailyActivity or SecondsReleaseActivity. The list and detail replies are parsed by
 * SecondsInfoParser. The save posts sixteen form fields and, on success, shows the reply's extra
 * object and finishes the activity.
 */
package com.zalbenor.truck.community.biz;

import android.content.Context;

import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.community.CommunitySecondCars;
import com.zalbenor.truck.community.GoodsDetailyActivity;
import com.zalbenor.truck.community.SecondsReleaseActivity;
import com.zalbenor.truck.community.parser.SecondsInfoParser;
import com.zalbenor.truck.model.SecondCarsEntity;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ExceptionUtil;
import com.zalbenor.truck.utils.ResQuestUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 类描述：业务逻辑类
 */
public class CommunitySecondsBiz {

	private Context context;
	/**
	 * Holds only the page from the latest list response; each call to getquerySeconds replaces it.
	 */
	private ArrayList<SecondCarsEntity> secondsLists;
	private SecondCarsEntity entity;

	public CommunitySecondsBiz(Context context) {
		this.context = context;
	}

	/**
	 * Sends a GET to api/client/used_car/list with location, carType, page and rows. Each page is
	 * appended to the caller's list, and the whole list goes to
	 * CommunitySecondCars.updateSecondsLists.
	 */
	public void getquerySeconds(String start_lcation, String goodsCarType,
			int page, int rows, final ArrayList<SecondCarsEntity> secondCarsALists) {
		secondsLists = new ArrayList<SecondCarsEntity>();
		final CommunitySecondCars cs = (CommunitySecondCars) this.context;
		ResponseWrapper rep = new ResponseWrapper();
		rep.setAction("api/client/used_car/list");
		Map<String, String> params = new HashMap<String, String>();
		params.put("location", start_lcation);
		params.put("carType", goodsCarType);
		// The ints are sent as decimal text; for example, page 2 and rows 10 are sent as "2" and
		// "10".
		params.put("page", page + "");
		params.put("rows", rows + "");
		rep.setParams(params);
		HttpNetWork.getInstance().requsetDateGet(rep, new RequestListener() {

			@Override
			public void onResponse(String response) {
				try {
					SecondsInfoParser parser = new SecondsInfoParser();
					secondsLists = parser.getSecondsInfo(response);
					// This changes the caller's list, so across calls it builds up every page
					// loaded so far.
					secondCarsALists.addAll(secondsLists);

					// The end-of-data toast needs both conditions. With 15 items held and an empty
					// page, it shows. With 8 items held and an empty page, it does not. In both
					// cases the list is still passed on.
					if (secondCarsALists.size() > 10
							&& secondsLists.size() == 0) {

						AbToastUtil.showToast(context, "已加载完毕");
					}
					cs.updateSecondsLists(secondCarsALists);

				} catch (Exception e) {
					ExceptionUtil.handleException(e);
					// A parse error calls fail() with no toast; a network error calls fail() and
					// also shows a toast.
					cs.fail();
				}
			}

			@Override
			public void onErrorResponse(String failMsg) {
				cs.fail();
				AbToastUtil.showToast(context, "网络请求失败");

			}
		});
	}

	/**
	 * Sends a GET to api/client/used_car/view with the given id. getSecondsInfoMess parses the
	 * reply, the result goes to updateGoodsInfo, the raw reply is logged, and then disMiss is
	 * called.
	 */
	public void getSecondsInfo(String secondsId) {
		// Reset before the request, so the field never holds the result of an earlier call.
		entity = new SecondCarsEntity();
		// The context must be a GoodsDetailyActivity. If parsing throws, disMissFail runs.
		final GoodsDetailyActivity g = (GoodsDetailyActivity) this.context;
		ResponseWrapper rep = new ResponseWrapper();
		rep.setAction("api/client/used_car/view");
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", secondsId);
		rep.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(rep, new RequestListener() {

			@Override
			public void onResponse(String response) {
				try {
					SecondsInfoParser parser = new SecondsInfoParser();
					entity = parser.getSecondsInfoMess(response);
					g.updateGoodsInfo(entity);
					AbLogUtil.i("TAG", response);
					g.disMiss();

				} catch (Exception e) {
					ExceptionUtil.handleException(e);
					g.disMissFail();
				}
			}

			@Override
			public void onErrorResponse(String failMsg) {
				// On a network error only disMissFail runs; no toast is shown here.
				g.disMissFail();
			}
		});

	}

	/**
	 * Each argument is put under a fixed server key. The form goes through requsetDate as
	 * parameters, unlike the object body that the other save calls send.
	 */
	public void saveSecondsInfo(String carType, String secondsNum,
			String fixedNumber, String secondsBrand, String start_lcation,
			String contact, String mobileNumber, String secondsMile,
			String firstDate, String nextCheckDate, String insuranceDate,
			String taxDate, String carsLength, String secondsWeight,
			String secondsPrice, String secondsDesc) {
		ResponseWrapper rep = new ResponseWrapper();
		// The token is read when the method is called and sent as a query parameter on the action.
		rep.setAction("api/client/used_car/save" + "?token="
				+ UserCenterByApp.getInstance().getToken());
		Map<String, String> params = new HashMap<String, String>();
		params.put("carSalerCarType", carType);
		params.put("carno", secondsNum);
		params.put("tellphone", fixedNumber);
		params.put("usedCarSalerBrand", secondsBrand);
		params.put("usedCarSalerCarLocation", start_lcation);
		params.put("usedCarSalerContactsName", contact);
		params.put("usedCarSalerContactsPhone", mobileNumber);
		params.put("usedCarSalerDrivingJourney", secondsMile);
		params.put("usedCarSalerFirstRegisteredTime", firstDate);
		params.put("usedCarSalerInsuranceTime", insuranceDate);
		params.put("usedCarSalerNextExamineTime", nextCheckDate);
		params.put("usedCarSalerUseTaxTime", taxDate);
		params.put("usedCarSalerLenght", carsLength);
		params.put("usedCarSalerLoad", secondsWeight);
		params.put("usedCarSalerPrice", secondsPrice);
		params.put("usedCarSalerRemark", secondsDesc);
		rep.setParams(params);
		HttpNetWork.getInstance().requsetDate(rep, new RequestListener() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj = new JSONObject(response);
					// A success value other than "1" shows the failure toast. The success path
					// finishes the activity without a toast.
					if (obj.getString("success").equals("1")) {
						// The context is cast only on the success path, so a context of another
						// type throws into the catch and shows the failure toast.
						SecondsReleaseActivity sa = (SecondsReleaseActivity) context;
						ResQuestUtile.ShowBeansDialog(obj.getJSONObject(
								"extra").toString(), sa);
						sa.finishAc();

					} else {
						AbToastUtil.showToast(context, "发布失败");
					}

				} catch (Exception e) {
					ExceptionUtil.handleException(e);
					AbToastUtil.showToast(context, "发布失败");
				}
			}

			@Override
			public void onErrorResponse(String failMsg) {
				// failMsg is logged only when it is non-null; the toast shows in either case.
				if (failMsg != null) {
					AbLogUtil.d("failMsg", failMsg);
				}
				AbToastUtil.showToast(context, "发布失败");

			}
		});
	}
}
