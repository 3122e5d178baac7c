/*
 * Converts the server's JSON replies for job-seeker posts into JobsInfoEntity objects: a list
 * built from data.content and a detail entity built from data. Both methods read fields only when
 * the "success" string is "1", show a toast otherwise, and pass exceptions to
 * ExceptionUtil.handleException. Both methods overwrite the shared jobs field. The detail method
 * yields null for text that is not valid JSON, while the list method yields an empty list.
 */
package com.zalbenor.truck.community.parser;

import com.ab.util.AbToastUtil;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.model.JobsInfoEntity;
import com.zalbenor.truck.utils.ExceptionUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobsInfoParser {
/**
 * Working entity shared by both methods; after a call it holds whatever that call built last.
 */
private JobsInfoEntity jobs;

/**
 * 解析求职信息列表
 * 
 * @param response
 *            服务器返回json字符串
 * @return 求职信息列表
 */
public ArrayList<JobsInfoEntity> getJobsInfo(String response) {
	ArrayList<JobsInfoEntity> jobLists = new ArrayList<JobsInfoEntity>();
	try {
		JSONObject object = new JSONObject(response);
		if (object.getString("success").equals("1")) {
			
			JSONArray array = object.getJSONObject("data").getJSONArray("content");
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				// A fresh entity per element keeps the list entries distinct.
				jobs=new JobsInfoEntity();
				jobs.setJob_id(jsonObject.optString("JOB_SEARCH_ID"));					//求职信息编号
				jobs.setJob_addr(jsonObject.optString("JOB_SEARCH_FULL_NAME"));			//地址
				jobs.setJob_post(jsonObject.optString("POSITION_NAME"));				//岗位
				jobs.setJob_update(jsonObject.optString("JOB_SEARCH_PUBLISH_TIME"));    //发布时间
				jobs.setJob_mobilephone(jsonObject.optString("JOB_SEARCH_CONTACT_WAY"));//联系电话
		 		jobs.setIsTrade(jsonObject.optString("JOB_DEAL_DONE"));
		 		jobs.setCloseTime(jsonObject.optString("JOB_SEARCH_CLOSING_TIME"));
				jobLists.add(jobs);
			}
		} else {
			AbToastUtil.showToast(Tapplication.instance.getApplicationContext(), "网络请求失败");
		}
	} catch (Exception e) {
		ExceptionUtil.handleException(e);
	}
	return jobLists;
}

/**
 * 解析求职信息详情
 * 
 * @param response
 *            服务器返回json字符串
 * @return 求职信息详情
 */
public JobsInfoEntity getJobsInfoMess(String response) {
	// Clears the entity left by an earlier call, so a reply that fails to parse yields null
	// instead of stale data.
	jobs = null;
	try {
		JSONObject object = new JSONObject(response);
		// The entity is created only after the JSON parses. If parsing throws, the method returns
		// null.
		jobs = new JobsInfoEntity();
		// On a status other than "1", the new empty entity is returned, so callers see null only
		// for unparseable text.
		if (object.getString("success").equals("1")) {
			JSONObject jsonObject = object.getJSONObject("data");
			jobs.setJob_addr(jsonObject.optString("JOB_SEARCH_FULL_NAME"));				//地址
			jobs.setJob_post(jsonObject.optString("POSITION_NAME"));					//岗位
			jobs.setJob_driverage(jsonObject.optString("JOB_SEARCH_DRVING_YEARS"));		//驾龄
			jobs.setJob_carstype(jsonObject.optString("DRIVING_CAR_TYPE_NAME"));		//驾龄车型
			jobs.setJob_otherpaper(jsonObject.optString("PAPERS"));
			jobs.setJob_gender(jsonObject.optString("GENDER_NAME"));						//性别
			jobs.setJob_age(jsonObject.optString("JOB_SEARCH_AGE"));							//年龄
			jobs.setJob_native(jsonObject.optString("NATIVEPLACE_FULL_NAME"));				//籍贯
			jobs.setJob_contacts(jsonObject.optString("JOB_SEARCH_MEMBER_NAME"));				//联系人
			jobs.setJob_mobilephone(jsonObject.optString("JOB_SEARCH_CONTACT_WAY"));			//手机号码
			jobs.setJob_fixedphone(jsonObject.optString("TELLPHONE"));			//固定电话
			jobs.setJob_selfdesc(jsonObject.optString("JOB_SEARCH_PERSONAL_NARRATIVE"));		//自我描述
			jobs.setShare(jsonObject.optJSONObject("share").toString());
		} else {
			AbToastUtil.showToast(Tapplication.instance.getApplicationContext(), "网络请求失败");
		}
	} catch (Exception e) {
		ExceptionUtil.handleException(e);
	}
	return jobs;
}
}
