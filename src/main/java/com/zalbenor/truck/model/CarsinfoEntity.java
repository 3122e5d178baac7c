/*
 * Groups the plate number, type code, length code and a JSON array of pictures for one vehicle,
 * filled either all at once by the four-argument constructor or field by field through setters.
 */
package com.zalbenor.truck.model;

import org.json.JSONArray;

public class CarsinfoEntity {
	private String carsnumber;//车牌号
	private String carsType;//车辆类型code
	private String carsLength;//车长code
	/**
	 * Held by reference: the constructor, getter and setter all pass the same JSONArray object, so
	 * changes made to it elsewhere show up here.
	 */
	private JSONArray picarray;
	//创建对象
	public CarsinfoEntity(String carsnumber,String carsType,String carsLength,JSONArray picarray)
	{
		this.carsnumber = carsnumber;
		this.carsType = carsType;
		this. carsLength = carsLength;
		this.picarray = picarray;
	}
	//什么都不干
	public CarsinfoEntity(){};
	//封装公共方法
	public String getCarsnumber() {
		return carsnumber;
	}
	public void setCarsnumber(String carsnumber) {
		this.carsnumber = carsnumber;
	}
	public String getCarsType() {
		return carsType;
	}
	public void setCarsType(String carsType) {
		this.carsType = carsType;
	}
	public String getCarsLength() {
		return carsLength;
	}
	public void setCarsLength(String carsLength) {
		this.carsLength = carsLength;
	}
	public JSONArray getPicarray() {
		return picarray;
	}
	public void setPicarray(JSONArray picarray) {
		this.picarray = picarray;
	}
	
}
