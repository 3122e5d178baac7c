/*
 * Sends member-profile saves and a full-profile fetch through the shared HttpNetWork instance and
 * reports results through the single MyinfListener given at construction. Each save method sets
 * its argument as the request object under its own action and hands the response body to getData;
 * the fetch sends a GET with the token and parses the body itself. The listener receives type 1
 * with a JSON string on success, 2 with a fixed failure text on transport errors, and otherwise
 * the server's success value with its message.
 */
package com.zalbenor.truck.minebiz;

import android.app.Activity;

import com.ab.fragment.AbLoadDialogFragment;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有我的信息处理
 */

public class MyAccountinfoHttp {

	private Gson gson;
	private AbLoadDialogFragment diadl;
	private MyinfListener myinfListener;
	private Activity mActivity;

	/**
	 * The listener is called on each response path without a null check, so it must not be null.
	 */
	public MyAccountinfoHttp(MyinfListener myinfListener, Activity activity) {
		this.myinfListener = myinfListener;
		this.mActivity = activity;
	}

	public interface MyinfListener {
		public void dataBack(int type,Object info);
	}

	/**
	 * This and the three save methods below differ only in action path and argument type, and all
	 * share getData for parsing.
	 */
	public void savaMyInfo(MyInfo info) {
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/member/update_base");

		res.setObject(info);
		HttpNetWork.getInstance().requsetDateObject(res, new RequestListener() {
			@Override
			public void onResponse(String jsonObjectBody) {
				getData(jsonObjectBody);
			}

			@Override
			public void onErrorResponse(String error) {
				myinfListener.dataBack(2,"访问失败");
			}
		});
	}

	public void savaCarOwner(MineCarOwner info) {
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/member/owner");

		res.setObject(info);
		HttpNetWork.getInstance().requsetDateObject(res, new RequestListener() {
			@Override
			public void onResponse(String jsonObjectBody) {
				getData(jsonObjectBody);
			}

			@Override
			public void onErrorResponse(String error) {
				myinfListener.dataBack(2,"访问失败");
			}
		});
	}

	public void savaCarinfo(MycarInfo info) {
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/member/car_info");
		res.setObject(info);
		HttpNetWork.getInstance().requsetDateObject(res, new RequestListener() {
			@Override
			public void onResponse(String jsonObjectBody) {
				getData(jsonObjectBody);
			}

			@Override
			public void onErrorResponse(String error) {
				myinfListener.dataBack(2,"访问失败");
			}
		});
	}

	public void savaCommPany(CommpanyInfo info) {
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/member/company_info");
		res.setObject(info);
		HttpNetWork.getInstance().requsetDateObject(res, new RequestListener() {
			@Override
			public void onResponse(String jsonObjectBody) {
				getData(jsonObjectBody);
			}

			@Override
			public void onErrorResponse(String error) {
				myinfListener.dataBack(2,"访问失败");
			}
		});
	}

	/**
	 * 获取我的数据
	 */
	public void resqestMineAll(String token) {
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/member/all_info");
		 HashMap<String, String> params = new HashMap<String, String>();
         params.put("token", token);
         res.setParams(params);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {
			@Override
			public void onResponse(String jsonObjectBody) {
				// success starts at 0, so a body that is not valid JSON or lacks success reaches
				// the listener as 0 with a null message; if message or data is missing after
				// success reads 1, the listener gets 1 with null.
				int success = 0;
				String message = null;
				String data = null;
				try {
					JSONObject job = new JSONObject(jsonObjectBody);
					success = job.getInt("success");
					message = job.getString("message").toString();
					data = job.getJSONObject("data").toString();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				
				if (success == 1) {
					myinfListener.dataBack(1,data);
				} else {
					myinfListener.dataBack(success,message);
				}
			}

			@Override
			public void onErrorResponse(String error) {
				myinfListener.dataBack(2,"访问失败");
			}
		});
	}

	/**
	 * Passes on the extra object, not data, when success is 1; extra is read before data, so a
	 * body with extra but no data still delivers extra, while one missing extra delivers null with
	 * type 1.
	 */
	public void getData(String json) {
		gson = new Gson();
		int success = 0;
		String message = null;
		String extra_data = null;
		String data = null;
		try {
			JSONObject job = new JSONObject(json);
			success = job.getInt("success");
			message = job.getString("message");
			extra_data = job.getJSONObject("extra").toString();
			data = job.getJSONObject("data").toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (success == 1) {
			myinfListener.dataBack(success,extra_data);
		} else {
			myinfListener.dataBack(success,message);
		}

	}

}
