/*
 * Adds the member token to the car request, so it is serialized alongside picture.
 */
package com.zalbenor.truck.minebiz;

import com.zalbenor.truck.networkbee.CarRequest;

/**
 * 车辆资料的请求体 (api/client/member/car_info), 由 Gson 序列化.
 */
public class MycarInfo extends CarRequest {

	private String token;

	public void setToken(String token) {
		this.token = token;
	}

}
