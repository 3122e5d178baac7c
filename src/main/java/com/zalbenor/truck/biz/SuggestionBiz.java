/*
 * Submits a suggestion title and content, with the user's token, to the suggestion-commit action
 * through the HttpNetWork wrapper, and reports the outcome with toasts. Only a success flag of "1"
 * also sends an EXIT broadcast through the caller's context.
 */
package com.zalbenor.truck.biz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ab.util.AbToastUtil;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.user.UserCenterByApp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SuggestionBiz {
	/**
	 * Read once in the constructor from UserCenterByApp. An instance keeps sending that value even
	 * if the stored token later changes.
	 */
	private String token;

	public SuggestionBiz() {
		token = UserCenterByApp.getInstance().getToken();
	}

	public void commitSuggestion(final Context context, String suggestionTitle,
			String suggestionContent) {
		ResponseWrapper rep = new ResponseWrapper();
		rep.setAction("api/client/suggestion/commit");
		Map<String, String> params = new HashMap<String, String>();
		params.put("suggestionContent", suggestionContent);
		params.put("suggestionTitle", suggestionTitle);
		params.put("token", token);
		rep.setParams(params);
		// commitSuggestion returns nothing. All feedback comes from the toasts in these callbacks.
		HttpNetWork.getInstance().requsetDate(rep, new RequestListener() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String isOk = jsonObject.getString("success");
					// Only the string "1" counts as success. A non-JSON body or a missing success
					// field throws, and the catch shows 提交失败.
					if (isOk.equals("1")) {
						AbToastUtil.showToast(context, "提交成功");
						Intent intent = new Intent();
						intent.setAction("EXIT");
						// EXIT goes through the caller's context and only after a successful
						// reply.
						context.sendBroadcast(intent);
					} else {
						AbToastUtil.showToast(context, "提交失败");
					}

				} catch (Exception e) {
					e.printStackTrace();
					AbToastUtil.showToast(context, "提交失败");
				}
			}

			@Override
			public void onErrorResponse(String failMsg) {
				Log.i("EroMsg", failMsg);
				AbToastUtil.showToast(context, "提交失败");

			}
		});
	}
}
