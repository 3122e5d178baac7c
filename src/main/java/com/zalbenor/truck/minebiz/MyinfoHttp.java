/*
 * Sends the member's profile, car-owner, car and company data to the server and fetches the
 * member's combined info, each through the shared HttpNetWork singleton while a loading dialog is
 * shown. Each request method shows the dialog, registers a dismiss listener that calls canll with
 * that request's action string, builds a ResponseWrapper, and reports the outcome through
 * MyinfListener.dataBack. The four save methods attach an object and hand the reply to getData,
 * while resqestMineAll sends a token parameter and parses the reply itself. Code 1 means success
 * and 2 means the network call failed; other codes come from the server's success field, or are 0
 * when it could not be read.
 */
package com.zalbenor.truck.minebiz;

import android.app.Activity;
import android.content.DialogInterface;

import com.ab.fragment.AbLoadDialogFragment;
import com.ab.util.AbDialogUtil;
import com.zalbenor.truck.R;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyinfoHttp {
	private MyinfListener myinfListener;
	/**
	 * Holds only the dialog from the most recent request, and callbacks dismiss whatever this
	 * field references when they run, so overlapping requests on one instance share it.
	 */
	private AbLoadDialogFragment diadl;
	private Activity mActivity;
	/**
	 * 请求结束后回传结果码和数据
	 *
	 */
	 public interface MyinfListener { 
	    /**
	     * resuest is the result code, and data is a String: the server message, the data object's
	     * JSON text, a fixed failure text, or null when parsing did not reach that value.
	     */
	    public void dataBack(int resuest,Object data);  
	 } 
	 
	 /**
	  * Both arguments are kept for the object's lifetime; the activity is used only to show the
	  * loading dialog.
	  */
	 public MyinfoHttp(MyinfListener myinfListener,Activity activity){
		this.myinfListener=myinfListener;
		this.mActivity =activity;
	 }
	 /**
	  * 保存个人信息
	  * @param mMyInfo
	  */
	public void savaMyInfo(final MyInfo mMyInfo) {
		diadl = AbDialogUtil.showLoadDialog(mActivity,
				R.drawable.progress_loading, "数据加载");
		// This listener runs on every dismissal, including the ones the callbacks below trigger,
		// so canll is called for this action after each completed request as well.
		diadl.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				HttpNetWork.getInstance().canll("api/client/member/update_base");
			}
		});
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/member/update_base");
		res.setObject(mMyInfo);
		HttpNetWork.getInstance().requsetDateObject(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
				// getData reports to the listener before dismiss is called, so the listener runs
				// while the dialog is still showing.
				getData(response);
				diadl.dismiss();
			}

			@Override
			public void onErrorResponse(String failMsg) {
				// failMsg is not passed on; the listener always receives code 2 with the fixed
				// text.
				myinfListener.dataBack(2, "访问失败");
				diadl.dismiss();
			}
		});
	}
	/**
	 * 保存车主信息
	 * @param mineCarOwner
	 */
	public void savaCarOwner(final MineCarOwner mineCarOwner) {
		diadl = AbDialogUtil.showLoadDialog(mActivity,
				R.drawable.progress_loading, "数据加载");
		diadl.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				HttpNetWork.getInstance().canll("api/client/member/owner");
			}
		});
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/member/owner");
		res.setObject(mineCarOwner);
		HttpNetWork.getInstance().requsetDateObject(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
				getData(response);
				diadl.dismiss();
			}

			@Override
			public void onErrorResponse(String failMsg) {
				myinfListener.dataBack(2, "访问失败");
				diadl.dismiss();
			}
		});
	}
	/**
	 * Follows the same flow as savaMyInfo with the car_info action; the action string appears in
	 * both the dismiss listener and setAction and must be changed in both places.
	 */
	public void savaCarinfo(final MycarInfo mMycarInfo) {
		diadl = AbDialogUtil.showLoadDialog(mActivity,
				R.drawable.progress_loading, "数据加载");
		diadl.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				HttpNetWork.getInstance().canll("api/client/member/car_info");
			}
		});
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/member/car_info");
		res.setObject(mMycarInfo);
		HttpNetWork.getInstance().requsetDateObject(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
				getData(response);
				diadl.dismiss();
			}

			@Override
			public void onErrorResponse(String failMsg) {
				myinfListener.dataBack(2, "访问失败");
				diadl.dismiss();
			}
		});
	}
	public void savaCommPany(final CommpanyInfo commpanyInfo) {
		diadl = AbDialogUtil.showLoadDialog(mActivity,
				R.drawable.progress_loading, "数据加载");
		diadl.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				HttpNetWork.getInstance().canll("api/client/member/company_info");
			}
		});
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/member/company_info");
		res.setObject(commpanyInfo);
		HttpNetWork.getInstance().requsetDateObject(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
				getData(response);
				diadl.dismiss();
			}

			@Override
			public void onErrorResponse(String failMsg) {
				myinfListener.dataBack(2, "访问失败");
				diadl.dismiss();
			}
		});
	}
	/**
	 * Sends only the token in a params map through requsetDateGet. It parses the reply here, so on
	 * success the listener receives the data object's JSON text rather than the message.
	 */
	public void resqestMineAll(String token){
		diadl = AbDialogUtil.showLoadDialog(mActivity,
				R.drawable.progress_loading, "数据加载");
		diadl.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				HttpNetWork.getInstance().canll("api/client/member/all_info");
			}
		});
		ResponseWrapper res = new ResponseWrapper();
		res.setAction("api/client/member/all_info");
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("token", token);
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener() {

			@Override
			public void onResponse(String response) {
				// These defaults survive a parse failure. If success cannot be read, the else
				// branch reports (0, null). If message or data is missing, success keeps its
				// parsed value, and the unread strings stay null.
				int success = 0;
				String message=null;
				String data = null;
				try {
					JSONObject ob = new JSONObject(response);
					success = ob.getInt("success");
					message = ob.getString("message").toString();
					 data=ob.getJSONObject("data").toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Example: a reply with success 1 and data {a:1} yields dataBack(1, the text of
				// that data object), while success 0 yields dataBack(0, message).
				if (success == 1) {
					// 成功
					myinfListener.dataBack(1, data);
				} else {
					myinfListener.dataBack(success, message);
				}
				diadl.dismiss();
			}
			@Override
			public void onErrorResponse(String failMsg) {
				myinfListener.dataBack(2, "访问失败");
				diadl.dismiss();
			}
		});
	}
	
	/**
	 * Parses replies for the save methods by reading success and then message as a JSON object. If
	 * message is a plain string, getJSONObject throws, success keeps the value already read, and
	 * message stays null, so a success reply then yields dataBack(1, null).
	 */
	public void getData(String response){
		int success = 0;
		String message = null;
		try {
			JSONObject ob = new JSONObject(response);
			success = ob.getInt("success");
			message = ob.getJSONObject("message").toString();
			ob.getJSONObject("data").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Both branches pass message; only the code differs: 1 for success, or else the server's
		// value (0 if it was unreadable).
		if (success == 1) {
			myinfListener.dataBack(1, message);
		} else {
			myinfListener.dataBack(success, message);
		}
	}
}
