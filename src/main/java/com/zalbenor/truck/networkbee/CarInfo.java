/*
 * Pairs a vehicle's basic fields, held in a CarInfoBase, with its list of CarPicture entries; both
 * are plain get/set properties.
 */
package com.zalbenor.truck.networkbee;

import java.util.ArrayList;

public class CarInfo {

	private CarInfoBase base;

	private ArrayList<CarPicture> pictures;

	/* 基础方法 */

	/**
	 * 车辆基本信息
	 */
	public CarInfoBase getBase() {
		return base;
	}

	public void setBase(CarInfoBase base) {
		this.base = base;
	}

	public ArrayList<CarPicture> getPictures() {
		return pictures;
	}

	public void setPictures(ArrayList<CarPicture> pictures) {
		this.pictures = pictures;
	}

}
