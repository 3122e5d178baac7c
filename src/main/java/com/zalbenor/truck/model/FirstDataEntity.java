/*
 * Carries a set of headline counters plus a list of HotPeopleEntity items as one value object;
 * every member is a plain getter/setter pair with no validation or derived values, so callers fill
 * and read each field on its own.
 */
package com.zalbenor.truck.model;

import java.util.ArrayList;

public class FirstDataEntity {
	private int job_cnt;      //司机数
	private int car_cnt;      //车源数
	private int job_search_cnt; //司机求职数
	private int used_car_cnt;    //二手车数量
	private int line_cnt;   //线路数量
	private int goods_cnt;  //货源数
	private int topic_cnt;  //话题数
	private int view_cnt;    //访问数
	/**
	 * Stored on its own rather than computed from the counters above; setting the other counts
	 * never changes it.
	 */
	private int biz_data_all; //业务总数
	/**
	 * Null until setList is called; the setter keeps the caller's list reference, so later changes
	 * to that list show through getList.
	 */
	private ArrayList<HotPeopleEntity> list; //今日热点统计的点推荐
	
	public int getJob_cnt() {
		return job_cnt;
	}
	public void setJob_cnt(int job_cnt) {
		this.job_cnt = job_cnt;
	}
	public int getCar_cnt() {
		return car_cnt;
	}
	public void setCar_cnt(int car_cnt) {
		this.car_cnt = car_cnt;
	}
	public int getJob_search_cnt() {
		return job_search_cnt;
	}
	public void setJob_search_cnt(int job_search_cnt) {
		this.job_search_cnt = job_search_cnt;
	}
	public int getUsed_car_cnt() {
		return used_car_cnt;
	}
	public void setUsed_car_cnt(int used_car_cnt) {
		this.used_car_cnt = used_car_cnt;
	}
	public int getLine_cnt() {
		return line_cnt;
	}
	public void setLine_cnt(int line_cnt) {
		this.line_cnt = line_cnt;
	}
	public int getGoods_cnt() {
		return goods_cnt;
	}
	public void setGoods_cnt(int goods_cnt) {
		this.goods_cnt = goods_cnt;
	}
	public int getTopic_cnt() {
		return topic_cnt;
	}
	public void setTopic_cnt(int topic_cnt) {
		this.topic_cnt = topic_cnt;
	}
	public int getView_cnt() {
		return view_cnt;
	}
	public void setView_cnt(int view_cnt) {
		this.view_cnt = view_cnt;
	}
	public int getBiz_data_all() {
		return biz_data_all;
	}
	public void setBiz_data_all(int biz_data_all) {
		this.biz_data_all = biz_data_all;
	}
	public ArrayList<HotPeopleEntity> getList() {
		return list;
	}
	public void setList(ArrayList<HotPeopleEntity> list) {
		this.list = list;
	}
	
	
}
