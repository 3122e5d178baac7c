/*
 * Fetches the current member's car info and an owner's info through HttpClientUtils.getJson and
 * parses both with goodsParser. The results are returned directly, so callers wait for the
 * request. Any exception from the request or the parser yields null.
 */
package com.zalbenor.truck.biz;

import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.model.CarsinfoEntity;
import com.zalbenor.truck.model.OwerinfoEntity;
import com.zalbenor.truck.parser.goodsParser;
import com.zalbenor.truck.utils.HttpClientUtils;

import java.util.List;

public class UserinfoBIZ {
	public List<CarsinfoEntity> getcarsinfo() {
		List<CarsinfoEntity> list = null;
		try {
			// The car request is keyed by the static Tapplication.MemberID, while getuserinfo
			// takes the member id as an argument.
			String from_url = "/api/mobile/cars/get_car_info/" + Tapplication.MemberID;
			String data = HttpClientUtils
					.getJson(from_url);
			goodsParser parser = new goodsParser();
			list = parser.getcarsinfoparser(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null means getJson or the parser threw. Callers must check for it before use.
		return list;

	}

	public List<OwerinfoEntity> getuserinfo(String memberid) {
		List<OwerinfoEntity> list = null;
		try {
			String from_url = "http://www.truck-freight.example//api/mobile/goods/get_owner/"
					+ memberid;
			String data = HttpClientUtils
					.getJson(from_url);
			goodsParser parser = new goodsParser();
			list = parser.getowerinfo(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
