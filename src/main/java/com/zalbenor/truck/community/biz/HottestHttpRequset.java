/*
 * Abstract HttpPrent subclass that sends GET requests built from a parameter map and reports
 * results through the abstract dataBack(int, String). resDataDialog shows the dialog and then
 * calls resqestCommunityList, whose reply parseData unpacks into the "data" array text.
 * resqestCommunity instead passes the raw reply to the inherited getData. Both request paths
 * dismiss the dialog in each callback, and a network error reports code 2 with fixed failure text.
 */
package com.zalbenor.truck.community.biz;

import android.app.Activity;

import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.HttpPrent;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HottestHttpRequset extends HttpPrent{


	public HottestHttpRequset(Activity mActivity) {
		super(mActivity);
	}
	
	
	
	/**
	 * 调用dialog
	 * @param map
	 * @param action
	 */
   public  void resDataDialog(HashMap<String, String> map,String action)
   {
	   // The dialog is shown before the request starts, so the dismissDialog call in either
	   // callback closes it.
	   showDialog(action);
	   resqestCommunityList(map,action);
   }
   
/**
 * 网络请求通用
 * @param map
 * @param action
 */
   @SuppressWarnings("null")
public  void resqestCommunityList(HashMap<String, String> map,String action)
	{

		ResponseWrapper res = new ResponseWrapper();
		res.setAction(action);
		res.setParams(map);

		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener()
		{

			@Override
			public void onResponse(String response) {
				parseData( response);
				   dismissDialog();
				   
			}

			/**
			 * 返回状态码2
			 */
			@Override
			public void onErrorResponse(String failMsg) {
				dataBack(2,"访问失败");
				 dismissDialog();
			}
			
		});
	}

 /**
  * Passes straight to resqestCommunity without calling showDialog.
  */
 public  void resqestCommunityDialog(HashMap<String, String> map,String action)
	{
	 resqestCommunity(map,action);
	}
   
   
   
   
   
   public  void resqestCommunity(HashMap<String, String> map,String action)
	{

		ResponseWrapper res = new ResponseWrapper();
		res.setAction(action);
		res.setParams(map);

		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener()
		{

			@Override
			public void onResponse(String response) {
				// getData gets the raw reply string, with none of the parsing that parseData does.
				getData(response);
				dismissDialog();
				   
			}

					
			/**
			 * 返回状态码2
			 */
			@Override
			public void onErrorResponse(String failMsg) {
				dismissDialog();
				dataBack(2,"访问失败");
			}
			
		});
	}
	
	
	
	
	
	

	
	
	
	/**
	 * 解析数据转发
	 * @param resuString
	 */
	public void parseData(String resuString) {
		// The locals keep their defaults when a later lookup throws. For
		// {"success":1,"message":"ok"} with no data array, content stays null, so dataBack(1,
		// "ok") is called. Text that is not JSON gives dataBack(0, null).
		JSONObject ob = null;
		JSONArray ary = null;
		String content = null;
		String message = null;
		int success = 0;
		
		

		try {
			ob = new JSONObject(resuString);
			success = ob.getInt("success");
			message = ob.getString("message").toString();
			ary = ob.getJSONArray("data");
			content = ary.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();

		}
		// Code 1 with the array text is sent only when the whole parse succeeded; any other case
		// sends the parsed success value with the message.
		if (success == 1 && content != null) {
			dataBack(1, content);
		} 
		else {

			dataBack(success, message);
		}
	}
	
	
	@Override
	public abstract void dataBack(int ok,String content);
	
	
}
