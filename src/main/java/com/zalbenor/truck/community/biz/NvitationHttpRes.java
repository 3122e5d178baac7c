/*
 * Wraps the post-related network calls: fetching a post, praising or treading it or its replies,
 * sharing, deleting replies or posts, replying, reporting and listing replies. Each method builds
 * a ResponseWrapper with an action path and either parameters or a body object, then hands it to
 * the shared HttpNetWork instance. The reply goes to getData, getKaDou or dataBack(5, ...) with
 * the raw text, and each failure goes to dataBack(2, "访问失败"). Every callback dismisses the dialog,
 * but only DelReplys and replys show one first.
 */
package com.zalbenor.truck.community.biz;

import android.app.Activity;

import com.zalbenor.truck.network.HttpNetWork;
import com.zalbenor.truck.network.HttpPrent;
import com.zalbenor.truck.network.RequestListener;
import com.zalbenor.truck.network.ResponseWrapper;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.utils.ResQuestUtile;

import java.util.HashMap;

/**
 * 请求类抽取
 * 
 */
public abstract class NvitationHttpRes extends HttpPrent{

	public NvitationHttpRes(Activity mActivity) {
		super(mActivity);
	}

	/**
	 * 请求网络数据
	 * 
	 * @param nvitationId
	 * @param uri
	 */
	public void resquestNvitation(String nvitationId,final String uri) {
		ResponseWrapper res=new ResponseWrapper();
		res.setAction(uri);
		// The post id travels as the "id" parameter rather than being appended to the path.
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("id", nvitationId);
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener(){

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

	/**
	 * 点赞或者踩
	 * 
	 * @param nvitationId
	 * @param uri
	 */
	public void praiseOrTread(String nvitationId,final String uri) {
		ResponseWrapper res=new ResponseWrapper();
		// 如果已登录，请求地址附带token
		if (UserCenterByApp.getInstance().isLongin()) {
			// The id is appended to uri with no separator added, so with uri "a/" and id "42" a
			// logged-in user gets "a/42?token=" plus the token. No parameter map is set.
			res.setAction(uri + nvitationId + "?token="
					+ ResQuestUtile.getToken());
		} else {
			res.setAction(uri + nvitationId);
		}

		HttpNetWork.getInstance().requsetDate(res, new RequestListener(){

			@Override
			public void onResponse(String response) {
				dataBack(5, response);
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
	 * 针对一楼的评论赞和踩
	 * 
	 * @param nvitationId
	 * @param uri
	 */
	public void praiseReplys(String nvitationId,final String uri) {
		ResponseWrapper res=new ResponseWrapper();
		// Builds the action exactly as praiseOrTread does and also passes the raw reply to
		// dataBack(5, ...); only the uri given differs.
		if (UserCenterByApp.getInstance().isLongin()) {
			res.setAction(uri + nvitationId + "?token="
					+ ResQuestUtile.getToken());
		} else {
			res.setAction(uri + nvitationId);
		}

		HttpNetWork.getInstance().requsetDate(res, new RequestListener(){

			@Override
			public void onResponse(String response) {
				dataBack(5, response);
				dismissDialog();
			}

			@Override
			public void onErrorResponse(String failMsg) {
				dataBack(2, "访问失败");
				dismissDialog();
			}
			
		});
	}

	public void shared(String nvitationId,HashMap<String, String> map, final String uri) {
		ResponseWrapper res=new ResponseWrapper();
		// Unlike the praise calls, a "/" is inserted here, so uri "s" and id "7" give "s/7"; the
		// map is sent as the request parameters.
		String actionUrl=uri+"/"+nvitationId;
		res.setParams(map);
		res.setAction(actionUrl);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener(){
			@Override
			public void onResponse(String response) {
				dataBack(5, response);
				dismissDialog();
			}

			@Override
			public void onErrorResponse(String failMsg) {
				dataBack(2, "访问失败");
				dismissDialog();
			}
			
		});
	}

	public void shared2(HashMap<String, String> map, final String uri) {
		ResponseWrapper res=new ResponseWrapper();
		// Same as shared, except that the uri is used as given with no id appended.
		String actionUrl=uri;
		res.setParams(map);
		res.setAction(actionUrl);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener(){
			@Override
			public void onResponse(String response) {
				dataBack(5, response);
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
	 * 删除评论
	 * 
	 * @param nvitationId
	 * @param uri
	 */
	public void DelReplys(String nvitationId,final String uri) {
		// 开启进度条
		showDialog(uri);
		ResponseWrapper res=new ResponseWrapper();
		res.setAction(uri);
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("id", nvitationId);
		// The token comes from UserCenterByApp and is added without checking whether the user is
		// logged in.
		map.put("token", UserCenterByApp.getInstance().getToken());
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener(){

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

	/**
	 * 评论一楼
	 * 
	 * @param map
	 *            请求参数
	 * @param uri
	 *            请求路径
	 */
	public void replys(HashMap<String, String> map, final String uri) {
		showDialog(uri);
		ResponseWrapper res=new ResponseWrapper();
		res.setAction(uri);
		res.setParams(map);
		HttpNetWork.getInstance().requsetDate(res, new RequestListener(){
			@Override
			public void onResponse(String response) {
				// This reply goes to getKaDou rather than getData.
				getKaDou(response);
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
	 * 问题反馈
	 * 
	 * @param mReportData
	 *            举报内容
	 * @param uri
	 *            请求路径
	 */
	public void reportData(ReportData mReportData, final String uri) {
		ResponseWrapper res=new ResponseWrapper();
		res.setAction(uri);
		// The report is set as the request object and sent through requsetDateObject instead of a
		// parameter map.
		res.setObject(mReportData);
		HttpNetWork.getInstance().requsetDateObject(res, new RequestListener(){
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

	/**
	 * 评论列表
	 * 
	 * @param parms
	 *            请求参数
	 * @param uri
	 *            请求路径
	 */
	public void replysList(HashMap<String, String> parms, final String uri) {
		ResponseWrapper res=new ResponseWrapper();
		res.setAction(uri);
		res.setParams(parms);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener(){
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

	/**
	 * 删除帖子
	 * 
	 * @param nvitationId
	 * @param uri
	 *            请求路径
	 */
	public void delNvivitation(String nvitationId,final String uri) {
		ResponseWrapper res=new ResponseWrapper();
		res.setAction(uri);
		HashMap<String, String> map=new HashMap<String, String>();
		// Uses the same parameters as DelReplys, but no dialog is shown first; the callbacks still
		// dismiss it.
		map.put("token", UserCenterByApp.getInstance().getToken());
		map.put("id", nvitationId);
		res.setParams(map);
		HttpNetWork.getInstance().requsetDateGet(res, new RequestListener(){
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

}
