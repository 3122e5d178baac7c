/*
 * Parses three kinds of JSON response, each wrapped under messageContent: a vehicle record, a
 * goods owner record and a list of goods type items. Each method builds a fresh list. The vehicle
 * and owner methods also write selected values into static Tapplication fields. Parse errors go to
 * ExceptionUtil.handleException, except inside the vehicle method's base block.
 */
package com.zalbenor.truck.parser;

import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.model.CarsinfoEntity;
import com.zalbenor.truck.model.GoodsTypeEntity;
import com.zalbenor.truck.model.OwerinfoEntity;
import com.zalbenor.truck.utils.ExceptionUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class goodsParser {

	public ArrayList<CarsinfoEntity> getcarsinfoparser(String result) {
		ArrayList<CarsinfoEntity> list = new ArrayList<CarsinfoEntity>();
		String carinfoId = null;
		String carsinfoTypecode = null;
		String carinfoLength = null;
		String carInfoNo = null;
		try {
			JSONObject object = new JSONObject(result);
			JSONObject objectObject = object.getJSONObject("messageContent");

			try {
				JSONObject baseObject = objectObject.getJSONObject("base");
				carinfoId = baseObject.getString("carInfoId");
				carsinfoTypecode = baseObject.getString("carInfoTypeCode");
				carinfoLength = baseObject.getString("carInfoLength");
				carInfoNo = baseObject.getString("carInfoNo");
				// The Tapplication fields are written before the pictures are read, so they keep
				// the plate, type code and length even if the picture loop fails.
				Tapplication.CARSPlate = carInfoNo;
				Tapplication.CARSTYPE = carsinfoTypecode;
				Tapplication.CARSLENGTH = carinfoLength;

				// Only the url string of each picture is collected; for example,
				// [{"url":"a"},{"url":"b"}] becomes ["a","b"].
				JSONArray jsonArray = new JSONArray();

				// If the pictures array is missing, or a picture has no url, the loop stops early.
				// The urls gathered so far are kept and the entity is still built.
				try {
					JSONArray picturrsArray = objectObject
							.getJSONArray("pictures");
					for (int i = 0; i < picturrsArray.length(); i++) {
						JSONObject urlObject = picturrsArray.getJSONObject(i);
						String picurl = urlObject.getString("url");
						jsonArray.put(picurl);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				CarsinfoEntity carsinfoEntity = new CarsinfoEntity(carInfoNo,
						carsinfoTypecode, carinfoLength, jsonArray);
				list.add(carsinfoEntity);

			} catch (Exception e) {
				e.printStackTrace();
				// A missing base object or base field makes the method return null instead of a
				// list, so callers must check for null as well as for an empty list.
				return null;
			}
		} catch (Exception e) {
			// If the text is not JSON or has no messageContent object, the empty list is returned.
			ExceptionUtil.handleException(e);
		}
		return list;

	}

	public ArrayList<OwerinfoEntity> getowerinfo(String result) {
		ArrayList<OwerinfoEntity> owerlist = new ArrayList<OwerinfoEntity>();

		try {
			JSONObject object = new JSONObject(result);
			JSONObject messageContent = object
					.getJSONObject("messageContent");
			String goodsOwnerId = messageContent.getString("goodsOwnerId");
			String goodsOwnerMemberId = messageContent
					.getString("goodsOwnerMemberId");
			String goodsOwnerFixedPhone1 = messageContent
					.getString("goodsOwnerFixedPhone1");
			String goodsOwnerFixedPhone2 = messageContent
					.getString("goodsOwnerFixedPhone2");
			String companyName = messageContent.getString("companyName");
			String companyAddress = messageContent.getString("companyAddress");
			String companyDesc = messageContent.getString("companyDesc");

			// Only the first fixed phone is kept in Tapplication; the second goes only into the
			// entity.
			Tapplication.GOODSOWERPHONE = goodsOwnerFixedPhone1;

			OwerinfoEntity ownerinfo = new OwerinfoEntity(goodsOwnerId,
					goodsOwnerMemberId, goodsOwnerFixedPhone1,
					goodsOwnerFixedPhone2, companyName, companyAddress,
					companyDesc);
			owerlist.add(ownerinfo);

		} catch (JSONException e) {
			ExceptionUtil.handleException(e);
		}
		return owerlist;

	}

	public ArrayList<GoodsTypeEntity> getgoodstype(String result) {
		ArrayList<GoodsTypeEntity> goodslist = new ArrayList<GoodsTypeEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray messageContentArray = object
					.getJSONArray("messageContent");
			// Items are added in array order. A bad item stops the loop, and the method returns
			// the items parsed before it.
			for (int i = 0; i < messageContentArray.length(); i++) {
				JSONObject message = messageContentArray.getJSONObject(i);
				String codeTableItemName = message
						.getString("codeTableItemName");
				String codeTableItemCode = message
						.getString("codeTableItemCode");
				GoodsTypeEntity goodsEntity = new GoodsTypeEntity(
						codeTableItemName, codeTableItemCode);
				goodslist.add(goodsEntity);

			}

		} catch (JSONException e) {
			ExceptionUtil.handleException(e);
		}
		return goodslist;

	}

}
