/*
 * Write-only holder for a car listing request. Callers fill it through setters and Gson reads the
 * private fields by reflection, so there are no getters. Renaming a field changes the parameter
 * the server receives.
 */
package com.zalbenor.truck.biz;

import java.util.ArrayList;

/**
 * 发布车源的请求体 (api/client/cars/save), 由 Gson 序列化, 字段名即参数名.
 */
public class SubmitCarInfo {

	/**
	 * With Gson's default settings, fields still null are left out of the JSON.
	 */
	private String carno; // 车牌号
	private String carTypeCode; // 车辆类型代码
	private String destination; // 目的地代码
	private String length; // 车长
	private String origin; // 出发地代码
	private String name; // 联系人
	private String phoneNo; // 手机号码
	private String token;
	private String remark; // 留言
	/**
	 * Serialized as a JSON array of strings; the setter stores the list it is given, without
	 * copying it.
	 */
	private ArrayList<String> images; // 图片 uuid

	public void setCarno(String carno) {
		this.carno = carno;
	}

	public void setCarTypeCode(String carTypeCode) {
		this.carTypeCode = carTypeCode;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

}
