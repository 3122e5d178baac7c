package com.zalbenor.truck.networkbee;

/**
 * 地区 (api/baseData/findCities 的 c 列表项)
 */
public class CityItem {

	private String cityName;
	private String cityCode;
	/**
	 * 下级地区个数, 0 为最末一级
	 */
	private int childSize;

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public int getChildSize() {
		return childSize;
	}

}
