/*
 * Sends a GET request through the shared HttpNetWork instance, packing the action and parameter
 * map into a ResponseWrapper. A response body goes to getData, and a failure calls dataBack with
 * status 2 and a fixed message; the dialog is dismissed in both cases. Subclasses implement
 * dataBack, and resDataDialog shows a dialog before sending.
 */
package com.zalbenor.truck.fragment;

import android.app.Activity;

import com.ab.fragment.AbLoadDialogFragment;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.HttpPrent;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;

import java.util.HashMap;

public abstract class MianHttpRequest  extends HttpPrent {

	public MianHttpRequest(Activity mActivity) {
		super(mActivity);
	}

	public void resDataDialog(HashMap<String,String> map,String action){
		showDialog(action);
		resqestData(map, action);
	}
	public void resqestData(HashMap<String,String> map,String action){
		ResponseWrapper res=new ResponseWrapper();
			res.setAction(action);
			res.setParams(map);
			HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				getData(response);
				dismissDialog();
			}
			
			@Override
			public void onErrorResponse(String failMsg) {
				dataBack(2, "访问失败");
				dismissDialog();
			}
		});
	}

	private AbLoadDialogFragment mDialog;
}
