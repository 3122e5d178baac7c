/*
 * Sends a request for an action with a parameter map through the shared HttpNetWork instance. It
 * reads the JSON reply into a success value and a message and hands both to the subclass's
 * dataBack(String, String). A network failure instead calls dataBack(2, "访问失败"), and the dialog is
 * dismissed after either outcome.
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

public abstract class MessCodeHttp extends HttpPrent{
	private static AbLoadDialogFragment mDialog;

	public MessCodeHttp(Activity mActivity) {
		super(mActivity);
	}

	/**
	 * Shows the dialog for this action first, so that the dismiss in either callback follows it.
	 */
	public void resDataDialog(HashMap<String, String> map,String action){
		showDialog(action);
		resqestCommunityList(map,action);
	}

	/**
	 * 获取资源，网络请求
	 * 
	 */
	public void resqestCommunityList(Map<String, String> map,String action) {
		ResponseWrapper res=new ResponseWrapper();
		res.setAction(action);
		res.setParams(map);
		HttpNetWork.getInstance().requsetDate(res , new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				parseData(response);
				dismissDialog();
			}
			@Override
			public void onErrorResponse(String failMsg) {
				dataBack(2,"访问失败");
				dismissDialog();
			}
		});

	}

	public void parseData(String objet) {
		String success =null;
		String messageContent = null;
		try {
			JSONObject jsonObject = new JSONObject(objet);
			 // getString throws when a key is absent. If "success" is missing, both values stay
			 // null; if only "messageContent" is missing, success is kept and the message stays
			 // null.
			 success = jsonObject.getString("success");
			 messageContent=jsonObject.getString("messageContent").toString();	 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The first argument is the literal "true" only when a message is present; otherwise the
		// raw success value, possibly null, is passed on.
		if ("true".equals(success) && messageContent!=null) {
			dataBack("true",messageContent);
		} else {
			dataBack(success,messageContent);
		}
	}
	
	public abstract void dataBack(String data,String messageContent);
}
