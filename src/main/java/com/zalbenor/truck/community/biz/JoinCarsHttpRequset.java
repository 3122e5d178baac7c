/*
 * Abstract HttpPrent subclass that sends an object as the request body through requsetDateObject
 * and reports through the abstract dataBack. resDataDialog shows the dialog and then sends the map
 * as that body. parseData reads only success and message. Both callbacks dismiss the dialog, and a
 * network error reports code 2.
 */
package com.zalbenor.truck.community.biz;

import android.app.Activity;

import com.ab.fragment.AbLoadDialogFragment;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.HttpPrent;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

	/**
	 * 加入车队网络请求
	 *
	 */
	public abstract class JoinCarsHttpRequset extends HttpPrent {
		public JoinCarsHttpRequset(Activity mActivity) {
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
			
			// The map is passed as an Object, so it is sent as the request body through setObject,
			// not as query parameters.
			resqestCommunityList(map, action);
		}
		
		/**
		 * 网络请求通用
		 * 
		 * @param obj
		 * @param action
		 */
		@SuppressWarnings("null")
		public void resqestCommunityList(Object obj, String action) {

			ResponseWrapper res = new ResponseWrapper();
			res.setAction(action);
			res.setObject(obj);

			HttpNetWork.getInstance().requsetDateObject(res,
					new RequestListener() {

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
							// Code 2 with the fixed failure text is reported before the dialog is
							// dismissed.
							dataBack(2, "访问失败");
							
							 dismissDialog();
						}

					});
		}
		/**
		 * 解析数据转发
		 * 
		 * @param resuString
		 */
		
		public void parseData(String resuString) {
			// {"success":1,"message":"ok"} gives dataBack(1, "ok"). If message is missing, success
			// is already 1 but message stays null, so the else branch calls dataBack(1, null).
			// Text that is not JSON gives dataBack(0, null).
			JSONObject ob = null;
			
			String message = null;
			int success = 0;

			try {
				ob = new JSONObject(resuString);
				success = ob.getInt("success");
				message = ob.getString("message").toString();

			} catch (JSONException e) {
				e.printStackTrace();

			}
			if (success == 1 && message != null) {
				dataBack(1, message);
			} else {

				dataBack(success, message);
			}
		}
		
		@Override
		public abstract void dataBack(int ok, String content);
		
	}
