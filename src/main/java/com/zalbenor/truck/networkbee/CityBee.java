/*
 * Wraps a list of CityItem entries in the field c, reached through getC and setC.
 */
package com.zalbenor.truck.networkbee;

import java.util.ArrayList;

/**
 * 城市DATA
 */
public class CityBee {

	/**
	 * 解析出来的数据
	 */
	ArrayList<CityItem> c;
	/**
	 * 成员获取
	 */
	public ArrayList<CityItem> getC() {
		return c;
	}
/**
 * 成员修改
 */
	public void setC(ArrayList<CityItem> c) {
		this.c = c;
	}

}
