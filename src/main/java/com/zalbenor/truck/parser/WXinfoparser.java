/*
 * Reads a profile JSON string into a list with one WXinfoEntity, taking nickname, sex, city,
 * province, country and headimgurl.
 */
package com.zalbenor.truck.parser;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.zalbenor.truck.model.WXinfoEntity;

import java.util.ArrayList;

import org.json.JSONObject;

public class WXinfoparser {

	public ArrayList<WXinfoEntity> getWXinfoparser(Context mContext, String result) {

		ArrayList<WXinfoEntity> list = new ArrayList<WXinfoEntity>();
		try {
			JSONObject object = new JSONObject(result);
			String wxname = object.getString("nickname");
			String wxsex = object.getString("sex");
			String wxcity = object.getString("city");
			String wxprovince = object.getString("province");
			String wxcountry = object.getString("country");
			String wxheadimageurl = object.getString("headimgurl");

			// Country is passed before province here, so the argument order differs from the order
			// the fields are read.
			WXinfoEntity wxinfo = new WXinfoEntity(wxname, wxsex, wxcity,
					wxcountry, wxprovince,wxheadimageurl);
			list.add(wxinfo);
		} catch (Exception e) {
			// Any failure shows the exception message as a toast and returns the empty list.
			AbToastUtil.showToast(mContext, e.getMessage());

		}
		return list;

	}

}
