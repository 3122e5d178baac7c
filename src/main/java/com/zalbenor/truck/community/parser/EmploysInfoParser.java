/*
 * Turns the server's JSON replies for recruitment posts into EmployInfoEntity objects. One method
 * maps each element of data.content to a list entry, and the other maps the data object to one
 * detailed entity. Both read fields only when the top-level "success" string is "1" and show a
 * toast otherwise. Exceptions are passed to ExceptionUtil.handleException, after which whatever
 * was built so far is returned. Both methods write the shared Employ field, so each call replaces
 * what the previous one left there.
 */
package com.zalbenor.truck.community.parser;

import com.ab.util.AbToastUtil;
import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.model.EmployInfoEntity;
import com.zalbenor.truck.utils.ExceptionUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmploysInfoParser {
/**
 * Holds the entity being filled; it is reassigned for every list element and again at the start of
 * each detail call.
 */
private EmployInfoEntity Employ;

/**
 * 解析招工信息列表
 * 
 * @param response
 *            服务器返回json字符串
 * @return 招工信息列表
 */
public ArrayList<EmployInfoEntity> getEmploysInfo(String response) {
	// Created before parsing so the caller gets an empty list rather than null when the reply is
	// malformed or "success" is not "1".
	ArrayList<EmployInfoEntity> EmployLists = new ArrayList<EmployInfoEntity>();
	try {
		JSONObject object = new JSONObject(response);
		if (object.getString("success").equals("1")) {
			
			JSONArray array = object.getJSONObject("data").getJSONArray("content");
			for (int i = 0; i < array.length(); i++) {
				// A new entity per element is required, because reusing one object would make
				// every list slot point at the last element's data.
				Employ=new EmployInfoEntity();
				JSONObject jsonObject = array.getJSONObject(i);
				Employ.setJobsId(jsonObject.optString("JOBS_ID"));					//招工id
				Employ.setJobsArea(jsonObject.optString("JOB_ADDRESS"));		//工作地区
				Employ.setJobsName(jsonObject.optString("POSITION_NAME"));			//工作名称
				Employ.setJobsCompanyName(jsonObject.optString("JOBS_COMPANY_NAME"));	//公司名称
				Employ.setJobPublishTime(jsonObject.optString("JOB_PUBLISH_TIME"));		//发布时间
		 		Employ.setJobsContactWay(jsonObject.optString("JOBS_CONTACT_WAY"));      //手机联系方式
		 		Employ.setIsTrade(jsonObject.optString("JOB_DEAL_DONE"));
		 		Employ.setCloseTime(jsonObject.optString("JOBS_CLOSING_TIME"));
				EmployLists.add(Employ);
			}
		} else {
			AbToastUtil.showToast(Tapplication.instance.getApplicationContext(), "网络请求失败");
		}
	} catch (Exception e) {
		ExceptionUtil.handleException(e);
	}
	return EmployLists;
}

public EmployInfoEntity getEmployInfoMess(String response) {
	Employ=new EmployInfoEntity();
	try {
		JSONObject object = new JSONObject(response);
		if (object.getString("success").equals("1")) {			
			JSONObject info = object.getJSONObject("data");
			Employ.setJobsArea(info.optString("startName"));        //招聘区域
			Employ.setJobsName(info.optString("POSITION_NAME"));    //招聘职位
			Employ.setRecruitingNumbers(info.optString("RECRUITING_NUMBERS"));  //招聘人数
			Employ.setGender(info.optString("GENDER_NAME"));        //性别
			// Joins the two bounds with a dash: 20 and 45 give "20-45". When both keys are absent,
			// optString yields empty strings and the result is "-".
			Employ.setAgeRange(info.optString("JOBS_AGE_RANGE_F") + "-" + info.optString("JOBS_AGE_RANGE_N"));//年龄范围
			Employ.setNativeplace(info.optString("NATIVEPLACEName"));  //籍贯
			Employ.setBusinesslicense(info.optString("BUSINESSLICENSE"));  //公司营业执照
			Employ.setDrivingyear(info.optString("DRIVINGYEAR"));  //驾龄年限
			Employ.setJobsCompanyName(info.optString("JOBS_COMPANY_NAME"));  //公司名称
			Employ.setJobsCredentials(info.optString("JOBS_CREDENTIALS"));   //要求持证类型
			Employ.setCompanyaddress(info.optString("COMPANYADDRESS"));   //公司地址
			Employ.setJobsContactWay(info.optString("JOBS_CONTACT_WAY"));   //手机联系方式
			Employ.setTelephoneone(info.optString("TELEPHONEONE"));   //固定电话
			Employ.setJobsDescription(info.optString("JOBS_DESCRIPTION"));   //岗位描述
			Employ.setDrivingCarTypeCode(info.optString("DRIVING_CAR_TYPE_NAME"));   //驾龄车型
			Employ.setShare(info.optJSONObject("share").toString());	
		} else {
			AbToastUtil.showToast(Tapplication.instance.getApplicationContext(), "网络请求失败");
		}
	} catch (Exception e) {
		ExceptionUtil.handleException(e);
	}
	return Employ;
}
}
