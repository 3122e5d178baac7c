/*
 * Base for screens that load a community list with a GET request, optionally after showing a
 * loading dialog, and get the outcome through dataBack. Status 1 carries the "data.content" array
 * as JSON text. Status 2 with a fixed text means the request failed or "success" could not be
 * read. Any other status is the server's own code, passed with its message.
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

public abstract class CommunityHttpRequset extends HttpPrent{
	
	private static AbLoadDialogFragment mDialog;
	public CommunityHttpRequset(Activity mActivity) {
		super(mActivity);
	}
	public void resDataDialog(HashMap<String, String> map, String action) {
		// showDialog comes from HttpPrent; the listener dismisses the dialog on both response and
		// error.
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
				// parseData runs first, so dataBack is called while the dialog is still shown.
				parseData(response);
				dismissDialog();
			}

			@Override
			public void onErrorResponse(String failMsg) {
				dataBack(2, "访问失败");
				dismissDialog();
			}
		});
	}
	
	/** 解析数据 */
	public void parseData(String response) {
		int success = 0;
		String message = null;
		String content = null;
		// Tells a response with no readable "success" apart from one that only lacks a message or
		// content.
		boolean parsed = false;
		try {
			JSONObject ob = new JSONObject(response);
			success = ob.getInt("success");
			parsed = true;
			message = ob.getString("message").toString();
			JSONArray ary = ob.getJSONObject("data").getJSONArray("content");
			content = ary.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// If parsing fails before "success" is read, the result is status 2; if it fails
			// later, the parsed code is kept and the code below runs.
			if (!parsed) {
				dataBack(2, "访问失败");
				return;
			}
		}
		if (success == 1 && content != null) {
			dataBack(1, content);
		} else {
			// For example, success 0 with message "x" gives dataBack(0, "x"), and success 1
			// without data.content gives dataBack(1, message), where message may be null.
			dataBack(success, message);
		}
	}
	
	@Override
	public abstract void dataBack(int status,String response);
}
