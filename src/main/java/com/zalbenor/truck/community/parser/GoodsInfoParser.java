/*
 * Maps the server's JSON replies for freight listings into GoodsInfoEntity objects, either as a
 * list built from data.content or as a single detail record built from data. Each method builds
 * its result before parsing and fills it only when the top-level "success" string is "1", showing
 * a toast otherwise. Exceptions go to ExceptionUtil.handleException, and the partly filled result
 * is then returned. The entities are local variables, so calls share no state.
 */
package com.zalbenor.truck.community.parser;

import com.ab.util.AbToastUtil;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.model.GoodsInfoEntity;
import com.zalbenor.truck.utils.ExceptionUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsInfoParser {
	
	/**
	 * 解析货源列表
	 * 
	 * @param response
	 *            服务器返回json字符串
	 * @return 货源列表
	 */
	public ArrayList<GoodsInfoEntity> getGoodsInfo(String response) {
		// Stays empty when the reply fails to parse or reports failure, so callers can iterate
		// over it without a null check.
		ArrayList<GoodsInfoEntity> goodsLists = new ArrayList<GoodsInfoEntity>();
		try {
			JSONObject object = new JSONObject(response);
			if (object.getString("success").equals("1")) {
				
				JSONArray array = object.getJSONObject("data").getJSONArray("content");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					GoodsInfoEntity goods = new GoodsInfoEntity();
					// The entity stores destinations as an array, but the list reply carries a
					// single name, so that name is wrapped in a one-element array.
					String[] destination = new String[1];
					destination[0] = jsonObject.optString("GOODS_DESTINATION_NAME");
					goods.setDestination(destination);		//目的地
					goods.setOrigin(jsonObject.optString("GOODS_ORIGIN_NAME"));		//出发地
					goods.setGoodsName(jsonObject.optString("GOODS_NAME"));			//货物名称
					goods.setWeight(jsonObject.optString("GOODS_WEIGHT"));			//货物重量
					goods.setPush_date(jsonObject.optString("GOODS_PUBLISH_TIME"));		//发布时间
					goods.setContactPhone(jsonObject.optString("GOODS_PHONE"));      //联系人手机号
					goods.setGoodsId(jsonObject.optString("GOODS_ID"));				//id
					goods.setIsTrade(jsonObject.optString("CLINCH_A_DEAL"));      //是否成交
					goods.setGoodsTypeName(jsonObject.optString("GOODS_TYPE_NAME"));			//类型
					goods.setCloseTime(jsonObject.optString("GOODS_CLOSING_TIME"));
					goodsLists.add(goods);
				}
			} else {
				AbToastUtil.showToast(Tapplication.instance.getApplicationContext(), "网络请求失败");
			}
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
		return goodsLists;
	}

	/**
	 * 货源详情接口
	 * 
	 * @param response
	 *            服务器返回json字符串
	 */
	public GoodsInfoEntity getGoodsInfoMess(String response) {
		// Created up front so that a failed reply still returns a non-null entity with its fields
		// unset.
		GoodsInfoEntity goods = new GoodsInfoEntity();
		try {
			JSONObject object = new JSONObject(response);
			if (object.getString("success").equals("1")) {
				
				JSONObject jsonInfo = object.getJSONObject("data");
				goods.setOrigin(jsonInfo.optString("GOODS_ORIGIN_NAME"));		//出发地
				goods.setDestination(new String[] { jsonInfo.optString("GOODS_DESTINATION_NAME") });		//目的地
				goods.setWeight(jsonInfo.optString("GOODS_WEIGHT"));			//货物重量
				goods.setVolume(jsonInfo.optString("GOODS_VOLUME")); 			//货物体积
				goods.setCarLength(jsonInfo.optString("GOODS_CAR_LENGTH"));		//需要车长
				goods.setGoodsName(jsonInfo.optString("GOODS_NAME"));			//货物名称
				goods.setCarTypeCode(jsonInfo.optString("CAR_TYPE_NAME"));		//车辆类型
				goods.setContactName(jsonInfo.optString("GOODS_CONTACT")); 		//联系人
				goods.setContactPhone(jsonInfo.optString("GOODS_PHONE"));        //手机号码
				goods.setFixedPhone(jsonInfo.optString("GOODS_FIX_PHONE1"));     //固定电话
				goods.setCompanyName(jsonInfo.optString("COMPANY_NAME"));       //公司名称
				goods.setCompanyAddress(jsonInfo.optString("COMPANY_ADDRESS"));  //公司地址
				goods.setRemark(jsonInfo.optString("GOODS_REMARK"));            //备注
				// A missing "share" object leaves the share unset. The type name and the pictures
				// below are still set.
				JSONObject share = jsonInfo.optJSONObject("share");
				if (share != null) {
					goods.setShare(share.toString());	  //分享
				}
				goods.setGoodsTypeName(jsonInfo.optString("GOODS_TYPE_NAME"));//类型
				// optString gives an empty string when the key is absent, and the check below
				// turns that into an empty picture list.
				String imagerUri = jsonInfo.optString("GOODS_PICS");			//图片路径以,分隔
				ArrayList<String> pictures = new ArrayList<String>();
				if(!imagerUri.equals("")){
					// split drops trailing empty strings: "a.jpg,b.jpg" gives two paths and
					// "a.jpg," gives one, but ",a.jpg" keeps a leading empty path.
					String[] arrayString = imagerUri.split(",");
					int arrayLength = arrayString.length;
					for(int j =0 ;j < arrayLength ; j++){
						pictures.add(arrayString[j]);
					}
				}
				// Set on every successful reply, as an empty list when no paths were given.
				goods.setPictures(pictures);
			} else {
				AbToastUtil.showToast(Tapplication.instance.getApplicationContext(), "网络请求失败");
			}
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
		return goods;
	}
}
