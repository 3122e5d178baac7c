/*
 * Carries one vehicle listing as a serializable bean: eleven strings for places, plate, owner,
 * phone, picture, type, update time, item id and close time, plus two ints. Every accessor reads
 * or writes its field directly, with no checks or conversion, so values keep whatever form the
 * caller gave them.
 */
package com.zalbenor.truck.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole listing be written out as one object, and every field
 * here is a String or an int, which Java can serialize.
 */
public class CarsInfoYEntity implements Serializable{
	private String cars_end,//目的地
			       cars_length,//车长
			       cars_number,//车牌号
			       cars_people,//车主姓名
			       cars_phone,//车主电话
			       cars_picture,//车辆照片
			       cars_start,//出发地
			       cars_type,//车辆类型
			       cars_update,//更新时间
			       itemid,//信息id
			       closeTime;//关闭时间
	public String getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}
	/**
	 * Both ints read 0 until set, while the strings stay null, so a caller cannot tell an unset
	 * cars_id or isTrade from a real 0.
	 */
	private int isTrade,
	            cars_id;//汽车信息车辆id
	public int getIsTrade() {
		return isTrade;
	}
	public void setIsTrade(int isTrade) {
		this.isTrade = isTrade;
	}
	public String getCars_update() {
		return cars_update;
	}
	public void setCars_update(String cars_update) {
		this.cars_update = cars_update;
	}
	public int getCars_id() {
		return cars_id;
	}
	public void setCars_id(int cars_id) {
		this.cars_id = cars_id;
	}
	public String getCars_start() {
		return cars_start;
	}
	public void setCars_start(String cars_start) {
		this.cars_start = cars_start;
	}
	public String getCars_end() {
		return cars_end;
	}
	public void setCars_end(String cars_end) {
		this.cars_end = cars_end;
	}
	public String getCars_length() {
		return cars_length;
	}
	public void setCars_length(String cars_length) {
		this.cars_length = cars_length;
	}
	public String getCars_people() {
		return cars_people;
	}
	public void setCars_people(String cars_people) {
		this.cars_people = cars_people;
	}
	public String getCars_number() {
		return cars_number;
	}
	public void setCars_number(String cars_number) {
		this.cars_number = cars_number;
	}
	public String getCars_phone() {
		return cars_phone;
	}
	public void setCars_phone(String cars_phone) {
		this.cars_phone = cars_phone;
	}
	public String getCars_type() {
		return cars_type;
	}
	public void setCars_type(String cars_type) {
		this.cars_type = cars_type;
	}
	public String getCars_picture() {
		return cars_picture;
	}
	public void setCars_picture(String cars_picture) {
		this.cars_picture = cars_picture;
	}
	public String getItemid() {
		return itemid;
	}
	public void setItemid(String itemid) {
		this.itemid = itemid;
	}
}
