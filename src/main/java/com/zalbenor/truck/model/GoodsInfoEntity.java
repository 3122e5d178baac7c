/*
 * Goods record used both ways: Gson fills it from detail replies and serializes it whole as the
 * publish body, so renaming a field renames its request parameter. The full constructor sets the
 * seventeen publish fields; goodsTypeName, goodsId, push_date, closeTime and share are only set
 * through setters. token and goodsType have no accessors here, so only that constructor can give
 * them values.
 */
package com.zalbenor.truck.model;

import java.util.ArrayList;

/**
 * 货源. 发布时由 Gson 整个作为请求体 (api/client/goods/save), 字段名即参数名.
 */
public class GoodsInfoEntity {

	private String carLength; // 需要车长
	private String carTypeCode; // 车辆类型 (详情中为名称)
	private String companyAddress; // 单位地址
	private String companyName; // 单位名称
	private String contactName; // 联系人
	private String contactPhone; // 手机号码
	private String[] destination; // 目的地
	private String fixedPhone; // 固定电话
	private String goodsName; // 货物名称
	private String isTrade; // 是否成交 "0" 未成交 "1" 已成交
	private String origin; // 出发地
	private ArrayList<String> pictures; // 图片
	private String remark; // 留言
	/**
	 * No getter or setter: set only by the full constructor and read only by Gson.
	 */
	private String token;
	private String volume; // 体积
	private String weight; // 重量
	/**
	 * Like token, reachable only through the full constructor; the readable name lives in
	 * goodsTypeName.
	 */
	private String goodsType; // 货物类型代码
	private String goodsTypeName; // 类型名称
	private String goodsId;
	private String push_date; // 发布时间
	private String closeTime; // 成交时间
	private String share; // 分享 (share 对象的 json)

	public GoodsInfoEntity() {
	}

	/**
	 * Stores destination and pictures by reference, so later changes to the caller's array or list
	 * show up in this entity and in its serialized body.
	 */
	public GoodsInfoEntity(String carLength, String carTypeCode, String companyAddress, String companyName, String contactName, String contactPhone, String[] destination, String fixedPhone, String goodsName, String isTrade, String origin, ArrayList<String> pictures, String remark, String token, String volume, String weight, String goodsType) {
		this.carLength = carLength;
		this.carTypeCode = carTypeCode;
		this.companyAddress = companyAddress;
		this.companyName = companyName;
		this.contactName = contactName;
		this.contactPhone = contactPhone;
		this.destination = destination;
		this.fixedPhone = fixedPhone;
		this.goodsName = goodsName;
		this.isTrade = isTrade;
		this.origin = origin;
		this.pictures = pictures;
		this.remark = remark;
		this.token = token;
		this.volume = volume;
		this.weight = weight;
		this.goodsType = goodsType;
	}

	public String getCarLength() {
		return carLength;
	}

	public void setCarLength(String carLength) {
		this.carLength = carLength;
	}

	public String getCarTypeCode() {
		return carTypeCode;
	}

	public void setCarTypeCode(String carTypeCode) {
		this.carTypeCode = carTypeCode;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String[] getDestination() {
		return destination;
	}

	public void setDestination(String[] destination) {
		this.destination = destination;
	}

	public String getFixedPhone() {
		return fixedPhone;
	}

	public void setFixedPhone(String fixedPhone) {
		this.fixedPhone = fixedPhone;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getIsTrade() {
		return isTrade;
	}

	public void setIsTrade(String isTrade) {
		this.isTrade = isTrade;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * Returns the stored list itself; adding or removing pictures here changes what gets
	 * published.
	 */
	public ArrayList<String> getPictures() {
		return pictures;
	}

	public void setPictures(ArrayList<String> pictures) {
		this.pictures = pictures;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getPush_date() {
		return push_date;
	}

	public void setPush_date(String push_date) {
		this.push_date = push_date;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}
}
