package com.zalbenor.truck.minebiz;

import com.zalbenor.truck.networkbee.CarInfoBase;

import java.util.ArrayList;

/**
 * 车辆资料的请求体 (api/client/member/car_info), 由 Gson 序列化.
 */
public class MycarInfo extends CarInfoBase {

	private String token;
	/**
	 * 图片 uuid
	 */
	private ArrayList<String> picture;

	public void setToken(String token) {
		this.token = token;
	}

	public void setPicture(ArrayList<String> picture) {
		this.picture = picture;
	}

}
