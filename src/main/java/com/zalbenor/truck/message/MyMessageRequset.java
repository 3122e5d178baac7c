package com.zalbenor.truck.message;

import android.app.Activity;

import com.zalbenor.truck.minebiz.MyIssueInfoRequset;
import com.zalbenor.truck.user.UserCenterByApp;

import java.util.HashMap;

/**
 * GET requests of the beans and message screens, parsed as in MyIssueInfoRequset: 1 with the data
 * object, otherwise the server's code and message (2 when the network fails).
 */
public abstract class MyMessageRequset extends MyIssueInfoRequset {

	public MyMessageRequset(Activity mActivity) {
		super(mActivity);
	}

	/**
	 * The action carries no token, so the logged-in user's is added here.
	 */
	public void GetAllMessage(String action) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", UserCenterByApp.getInstance().getToken());
		resqestMyInfo(map, action);
	}

	/**
	 * The uri already holds its query, token included.
	 */
	public void GetBeansMessage(String uri) {
		resqestMyInfo(null, uri);
	}
}
