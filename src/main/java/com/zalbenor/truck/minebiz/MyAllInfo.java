/*
 * Groups a member record with car info and car type, company and goods-owner records, car and
 * company picture lists, and several phone lists, each with a plain getter and setter. No field is
 * initialised, so every getter returns null until its setter runs, and setters store the given
 * list or object reference, so later changes by the caller show through the getters.
 */
package com.zalbenor.truck.minebiz;

import java.util.ArrayList;
import java.util.Map;

public class MyAllInfo {

	private MineCarInfo carInfo;
	/**
	 * A flat list of phone strings, separate from the three map-based phone lists below; nothing
	 * here keeps them in step.
	 */
	private ArrayList<String> LISTPHONE; // 联系电话
	private ArrayList<MinePicInfo> company_pictures; // 公司图片信息集合
	private MineGoodOwner goodsOwner;
	private MineCommpanyInfo lineInfo;
	private MineMember member;
	private ArrayList<MinePicInfo> car_pictures; // 车辆图片信息集合
	private MineCarType car_type; // 车辆类型

    /**
     * Each entry is a String-to-String map whose keys are not defined here, so callers must know
     * the key names the source uses.
     */
    private  ArrayList<Map<String, String>> carsPhone;
    
    private  ArrayList<Map<String, String>> usedCarPhone;
    private  ArrayList<Map<String, String>> goodsPhone;
    
    
    public ArrayList<Map<String, String>> getCarsPhone() {
		return carsPhone;
	}

	public void setCarsPhone(ArrayList<Map<String, String>> carsPhone) {
		this.carsPhone = carsPhone;
	}

	public ArrayList<Map<String, String>> getUsedCarPhone() {
		return usedCarPhone;
	}

	public void setUsedCarPhone(ArrayList<Map<String, String>> usedCarPhone) {
		this.usedCarPhone = usedCarPhone;
	}

	public ArrayList<Map<String, String>> getGoodsPhone() {
		return goodsPhone;
	}

	public void setGoodsPhone(ArrayList<Map<String, String>> goodsPhone) {
		this.goodsPhone = goodsPhone;
	}

	public ArrayList<String> getLISTPHONE() {
		return LISTPHONE;
	}

	public void setLISTPHONE(ArrayList<String> lISTPHONE) {
		LISTPHONE = lISTPHONE;
	}

	public MineCarType getCar_type() {
		return car_type;
	}

	public void setCar_type(MineCarType car_type) {
		this.car_type = car_type;
	}

	public void setCar_pictures(ArrayList<MinePicInfo> car_pictures) {
		this.car_pictures = car_pictures;
	}

	public ArrayList<MinePicInfo> getCar_pictures() {
		return car_pictures;
	}

	public void setMember(MineMember member) {
		this.member = member;
	}

	public MineMember getMember() {
		return member;
	}

	public void setLineInfo(MineCommpanyInfo lineInfo) {
		this.lineInfo = lineInfo;
	}

	public MineCommpanyInfo getLineInfo() {
		return lineInfo;
	}

	public void setGoodsOwner(MineGoodOwner goodsOwner) {
		this.goodsOwner = goodsOwner;
	}

	public MineGoodOwner getGoodsOwner() {
		return goodsOwner;
	}

	public void setCompany_pictures(ArrayList<MinePicInfo> company_pictures) {
		this.company_pictures = company_pictures;
	}

	public ArrayList<MinePicInfo> getCompany_pictures() {
		return company_pictures;
	}

	public void setCarInfo(MineCarInfo carInfo) {
		this.carInfo = carInfo;
	}

	public MineCarInfo getCarInfo() {
		return carInfo;
	}

}
