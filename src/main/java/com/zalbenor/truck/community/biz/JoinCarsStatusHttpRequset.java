/*
 * Abstract HttpPrent subclass that sends a GET with a parameter map and hands the reply's "data"
 * object, as text, to the abstract dataBack. resDataDialog shows the dialog before calling
 * resqestCommunityList, and both callbacks dismiss it. A network error reports code 2. A
 * non-success reply reports the fixed failure text in place of the server's message.
 */
package com.zalbenor.truck.community.biz;

import android.app.Activity;

import com.ab.fragment.AbLoadDialogFragment;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.HttpPrent;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新车队信息网络
 *
 */
public abstract class JoinCarsStatusHttpRequset extends HttpPrent{
	public JoinCarsStatusHttpRequset(Activity mActivity) {
		super(mActivity);
	}

	private static AbLoadDialogFragment mDialog;

	/**
	 * 调用dialog
	 * 
	 * @param map
	 * @param action
	 */
	public void resDataDialog(HashMap<String, String> map, String action) {
		showDialog(action);
		// The map goes into setParams and is sent with requsetDateGet.
		resqestCommunityList(map, action);
	}

	/**
	 * 网络请求通用
	 * 
	 * @param map
	 * @param action
	 */
	@SuppressWarnings("null")
	public void resqestCommunityList(Map<String, String> map, String action) {

		ResponseWrapper res = new ResponseWrapper();
		res.setAction(action);
		res.setParams(map);

		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
				parseData(response);
				dismissDialog();
			}

			/**
			 * 返回状态码2
			 */
			@Override
			public void onErrorResponse(String failMsg) {
				dataBack(2, "访问失败");
				dismissDialog();
			}

		});
	}

	@Override
	public abstract void dataBack(int ok, String content);

	/**
	 * 解析数据转发
	 * 
	 * @param resuString
	 */

	public void parseData(String resuString) {
		// success, message and the data object are read in that order, and the first one missing
		// stops the rest. If data is missing after a valid message, content stays null and
		// dataBack(1, null) is called.
		JSONObject ob = null;

		String message = null;
		int success = 0;
		String content=null;

		try {
			ob = new JSONObject(resuString);
			success = ob.getInt("success");
			message = ob.getString("message").toString();
			JSONObject ary = ob.getJSONObject("data");
			content=ary.toString();

		} catch (JSONException e) {
			e.printStackTrace();

		}
		if (success == 1 && message != null) {
			dataBack(1,content);
		} else {

			// The server's message is dropped here. For example, {"success":0,"message":"x"} gives
			// dataBack(0) with the fixed failure text.
			dataBack(success, "访问失败");
		}
	}

	
	
}
