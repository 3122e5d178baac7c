/*
 * Uses the same request and dialog flow as the other community base, but reads a boolean "success"
 * and a top-level "messageContent" array. dataBack receives status 1 with the array as JSON text,
 * or status 2 with that text or null.
 */
package com.zalbenor.truck.community.biz;

import android.app.Activity;

import com.ab.fragment.AbLoadDialogFragment;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.HttpPrent;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommunityHttpRequsetBase extends HttpPrent{
	private static AbLoadDialogFragment mDialog;
	public CommunityHttpRequsetBase(Activity mActivity) {
		super(mActivity);
	}
	public void resDataDialog(HashMap<String, String> map, String action) {
		showDialog(action);
		resqestCommunityList(map, action);

	}
	public void resqestCommunityList(HashMap<String, String> map, String action) {

		ResponseWrapper res = new ResponseWrapper();
		res.setAction(action);
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
				// The dialog is dismissed only after dataBack returns.
				parseData(response);
				dismissDialog();
			}

			@Override
			public void onErrorResponse(String failMsg) {
				// A network error gives status 2 with a fixed text, while a parse failure below
				// can pass null.
				dataBack(2, "访问失败");
				dismissDialog();
			}
		});
	}
	
	/** 解析数据 */
	public void parseData(String response) {
	    // Starts as true, so a response that fails to parse still reaches the status check below,
	    // where the null content decides the result.
	    boolean success=true;
		String messageContent = null;
		try {
			JSONObject ob = new JSONObject(response);
			success = ob.getBoolean("success");
			JSONArray ary = ob.getJSONArray("messageContent");
			messageContent = ary.toString();
		} catch (JSONException e) {
			// Any JSON error leaves messageContent null, which forces status 2 even though success
			// may still be true.
			e.printStackTrace();
		}
		if (success && messageContent != null) {
			dataBack(1, messageContent);
		} else {
			// For example, success false with an array gives status 2 and the array text;
			// unreadable JSON gives status 2 and null.
			dataBack(2, messageContent);
		}
	}
	
	@Override
    public abstract void dataBack(int status,String response);
}
