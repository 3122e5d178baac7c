/*
 * Adds the list of uploaded picture uuids to the car fields it inherits from CarInfoBase.
 */
package com.zalbenor.truck.networkbee;

import java.util.ArrayList;

/**
 * 保存车辆资料的请求体 (api/mobile/cars/save_car_info).
 */
public class CarRequest extends CarInfoBase {

	/**
	 * 图片 uuid
	 */
	private ArrayList<String> picture;

	public void setPicture(ArrayList<String> picture) {
		this.picture = picture;
	}

}
