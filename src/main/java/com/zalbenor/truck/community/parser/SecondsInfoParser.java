/*
 * Reads the server's JSON replies for used-truck sale posts into SecondCarsEntity objects: a list
 * from data.content and a detail entity from data. Each method creates its result first and fills
 * it only when the "success" string is "1", showing a toast otherwise. Exceptions go to
 * ExceptionUtil.handleException before the method returns what was built. The list method reuses
 * the Seconds field, while the detail method declares a local of the same name and so leaves that
 * field untouched.
 */
package com.zalbenor.truck.community.parser;

import com.ab.util.AbToastUtil;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.model.SecondCarsEntity;
import com.zalbenor.truck.utils.ExceptionUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecondsInfoParser {
/**
 * Written only by getSecondsInfo, where it holds the element being filled; after a call it refers
 * to the last list entry.
 */
private SecondCarsEntity Seconds;
public ArrayList<SecondCarsEntity> getSecondsInfo(String response) {
	// Returned empty rather than null when parsing fails or the reply reports failure.
	ArrayList<SecondCarsEntity> secondsLists = new ArrayList<SecondCarsEntity>();

	try {
		JSONObject object = new JSONObject(response);
		if (object.getString("success").equals("1")) {
			JSONArray array = object.getJSONObject("data").getJSONArray("content");
			for (int i = 0; i < array.length(); i++) {
				// A new entity per element keeps each list slot independent.
				Seconds = new SecondCarsEntity();
				JSONObject jsonObject = array.getJSONObject(i);
				
				Seconds.setSeconds_brand(jsonObject.optString("USED_CAR_SALER_BRAND"));	//品牌号
				Seconds.setSeconds_type(jsonObject.optString("CAR_TYPE_NAME"));		//车辆类型
				Seconds.setSeconds_addr(jsonObject.optString("startName"));			//地址
				Seconds.setSeconds_price(jsonObject.optString("USED_CAR_SALER_PRICE"));    //价格
				Seconds.setSeconds_update(jsonObject.optString("PUBLISH_TIME"));//发布时间
		 		Seconds.setIsTrade(jsonObject.optString("USED_CAR_DEAL_DONE"));
		 		Seconds.setSeconds_mobilephone(jsonObject.optString("USED_CAR_SALER_CONTACTS_PHONE"));
		 		Seconds.setSeconds_id(jsonObject.optString("USED_CAR_SALER_ID"));
		 		Seconds.setCloseTime(jsonObject.optString("CLOSING_TIME"));
				secondsLists.add(Seconds);
			}
		} else {
			AbToastUtil.showToast(Tapplication.instance.getApplicationContext(), "网络请求失败");
		}
	} catch (Exception e) {
		ExceptionUtil.handleException(e);
	}
	return secondsLists;

}

public SecondCarsEntity getSecondsInfoMess(String response) {
	// This local shadows the field, so detail parsing does not disturb the list method's state and
	// each call returns its own object.
	SecondCarsEntity Seconds = new SecondCarsEntity(); 
	try {
		JSONObject object = new JSONObject(response);
		if (object.getString("success").equals("1")) {
			JSONObject info = object.getJSONObject("data");
			Seconds.setSeconds_brand(info.optString("USED_CAR_SALER_BRAND")); //品牌号
			Seconds.setSeconds_number(info.optString("CARNO"));			//车牌号
			// The detail reply gives the address as CITY_FULL_NAME, while the list reply uses
			// startName.
			Seconds.setSeconds_addr(info.optString("CITY_FULL_NAME"));			//地址
			Seconds.setSeconds_price(info.optString("USED_CAR_SALER_PRICE"));     //价格
			Seconds.setSeconds_length(info.optString("USED_CAR_SALER_LENGHT"));   //车长
			Seconds.setSeconds_type(info.optString("CAR_TYPE_NAME"));			//车型
			Seconds.setSeconds_load(info.optString("USED_CAR_SALER_LOAD"));	     //载重
			Seconds.setSeconds_kilometer(info.optString("USED_CAR_SALER_DRIVING_JOURNEY"));  //行驶里程
			Seconds.setSeconds_firstDate(info.optString("USED_CAR_SALER_FIRST_REGISTERED_TIME"));
			Seconds.setSeconds_nextDate(info.optString("USED_CAR_SALER_NEXT_EXAMINE_TIME"));
			Seconds.setSeconds_insurance(info.optString("USED_CAR_SALER_INSURANCE_TIME"));
			Seconds.setSeconds_tax(info.optString("USED_CAR_SALER_USE_TAX_TIME"));
			Seconds.setSeconds_contacts(info.optString("USED_CAR_SALER_CONTACTS_NAME"));
			Seconds.setSeconds_mobilephone(info.optString("USED_CAR_SALER_CONTACTS_PHONE"));
			Seconds.setSeconds_fixedphone(info.optString("TELLPHONE"));   //固定电话
			Seconds.setSeconds_desc(info.optString("USED_CAR_SALER_REMARK"));
			Seconds.setShare(info.optJSONObject("share").toString());
		} else {
			AbToastUtil.showToast(Tapplication.instance.getApplicationContext(), "网络请求失败");
		}
	} catch (Exception e) {
		ExceptionUtil.handleException(e);
	}
	return Seconds;
}
}
