/*
 * Sends GET requests through HttpNetWork and turns each JSON reply into one dataBack(code, text)
 * call, which each caller implements as an anonymous subclass. A reply with success 1 and the
 * expected object yields code 1 with that object's JSON text. Any other reply yields its own
 * success value and message, and a network error yields code 2 with a fixed failure message.
 * resqestMyInfoDialog and DeleteInfo show an HttpPrent progress dialog first, and every callback
 * dismisses it.
 */
package com.zalbenor.truck.minebiz;

import android.app.Activity;

import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.HttpPrent;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyIssueInfoRequset extends HttpPrent{
	/**
	 * Kept for the dialog that parseDataCom opens from the reply's extra object.
	 */
	private Activity mActivity;

	public MyIssueInfoRequset(Activity mActivity) {
		super(mActivity);
		this.mActivity = mActivity;
	}
	
	public void resqestMyInfoDialog(HashMap<String, String> map,String action) {
		showDialog(action);
		resqestMyInfo(map, action);
	}
	/**
	 * Sends the caller's params unchanged, so the caller must put the token into the map itself.
	 */
	public void resqestMyInfo(HashMap<String, String> map,String action) {
		ResponseWrapper res = new ResponseWrapper();
		res.setAction(action);
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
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
	
	/**
	 * Builds params from the token plus IdType mapped to InfoId; parseDataCom reads the reply.
	 */
	public void DeleteInfo(String InfoId,String uri,String IdType) {
		showDialog(uri);
		ResponseWrapper res = new ResponseWrapper();
		res.setAction(uri);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", UserCenterByApp.getInstance().getToken());
		map.put(IdType, InfoId);
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
				parseDataCom(response);
				dismissDialog();
			}
			@Override
			public void onErrorResponse(String failMsg) {
				dataBack(2, "访问失败");
				dismissDialog();
			}
		});
	}
	/**
	 * Same params as DeleteInfo, but no dialog is shown first and parseData reads the reply.
	 */
	public void CompleteInfo(String InfoId,String uri,String IdType) {
		ResponseWrapper res = new ResponseWrapper();
		res.setAction(uri);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", UserCenterByApp.getInstance().getToken());
		map.put(IdType, InfoId);
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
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
	
	/**
	 * Values read before a JSONException keep their values. Example: {"success":1,"message":"ok"}
	 * with no data throws at the data lookup, so dataBack(1, "ok") is called; text that is not
	 * JSON gives dataBack(0, null).
	 */
	public void parseData(String response) {
		int success = 0;
		String message = null;
		String data = null;
		try {
			JSONObject ob = new JSONObject(response);
			success = ob.getInt("success");
			message = ob.getString("message").toString();
			data = ob.getJSONObject("data").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(success == 1 && data !=null) {
			dataBack(1, data);
		} else {
			dataBack(success, message);
		}
	}
	
	public void parseDataCom(String response) {
		int success = 0;
		String message = null;
		String extra = null;
		try {
			JSONObject ob = new JSONObject(response);
			success = ob.getInt("success");
			message = ob.getString("message").toString();
			extra = ob.getJSONObject("extra").toString();
			// Runs only when extra was read, since a missing extra throws on the line above.
			ResQuestUtile.ShowBeansDialog(ob.getJSONObject("extra").toString(), mActivity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(success == 1 && extra !=null) {
			dataBack(1, extra);
		} else {
			dataBack(success, message);
		}
	}

}
