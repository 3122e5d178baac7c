/*
 * Posts a community topic bag to api/client/community/topic/save, with the user's token in the
 * query string. On a "1" success, the reply's extra object goes to ResQuestUtile.ShowBeansDialog
 * and the CommunityReleaseActivity held as context is finished. A non-"1" reply, a parse error and
 * a network error all show the same failure toast.
 */
package com.zalbenor.truck.community.biz;

import android.content.Context;

import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.zalbenor.truck.community.CommunityReleaseActivity;
import com.zalbenor.truck.model.PublishTopicEntityBag;
import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ExceptionUtil;
import com.zalbenor.truck.utils.ResQuestUtile;

import org.json.JSONObject;

/**
 * 
 * 类描述：业务逻辑类
 */
public class CommunityPublishBiz {

	private Context context;

	public CommunityPublishBiz(Context context) {
		this.context = context;
	}

	public void savePublicTopicInfo(
			PublishTopicEntityBag publishTopicEntityBag, int sendId) {

		ResponseWrapper rep = new ResponseWrapper();
		// Both branches build the same action, so sendId 16 and every other value post to the same
		// endpoint.
		if (16 == sendId) {
			rep.setAction("api/client/community/topic/save" + "?token="
					+ UserCenterByApp.getInstance().getToken());
		} else {
			rep.setAction("api/client/community/topic/save" + "?token="
					+ UserCenterByApp.getInstance().getToken());
		}
		rep.setObject(publishTopicEntityBag);

		HttpNetWork.getInstance().requsetDateObject(rep, new RequestListener() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject object = new JSONObject(response);
					if (object.getString("success").equals("1")) {
						// The context is cast only on the success path, so a context of another
						// type throws inside the try and ends with the failure toast.
						CommunityReleaseActivity c = (CommunityReleaseActivity) context;
						ResQuestUtile.ShowBeansDialog(object.getJSONObject(
								"extra").toString(), c);
						c.finishAc();
					} else {
						AbToastUtil.showToast(context, "发布失败");
					}
				} catch (Exception e) {
					ExceptionUtil.handleException(e);
					AbToastUtil.showToast(context, "发布失败");
				}
			}

			@Override
			public void onErrorResponse(String failMsg) {
				// A null failMsg is not logged, but the toast still shows.
				if (failMsg != null) {
					AbLogUtil.d("failMsg", failMsg);
				}
				AbToastUtil.showToast(context, "发布失败");
			}
		});
	}
}
