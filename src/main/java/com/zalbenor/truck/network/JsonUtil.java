package com.zalbenor.truck.network;

import com.zalbenor.truck.utils.ExceptionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * The "data" part of a reply as JSON text, or null.
	 */
	public static String fordata(String body) {
		try {
			JSONObject ob = new JSONObject(body);
			return ob.isNull("data") ? null : ob.get("data").toString();
		} catch (JSONException e) {
			ExceptionUtil.handleException(e);
			return null;
		}
	}
}
