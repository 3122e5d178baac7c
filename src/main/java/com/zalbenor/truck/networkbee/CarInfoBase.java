/*
 * Plain data holder for one vehicle's basic fields: id, plate number, type name and code, owning
 * member id and length. Every field is a string with a matching getter and setter, and none of
 * them checks its input.
 */
package com.zalbenor.truck.networkbee;

public class CarInfoBase {

	private String carInfoId;

	private String carInfoNo;

	private String carTypeName;

	private String carTypeCode;

	private String memberId;

	private String carLength;

	/* 基础方法 */

	public String getCarInfoId() {
		return carInfoId;
	}

	public void setCarInfoId(String carInfoId) {
		this.carInfoId = carInfoId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * 车型代码
	 */
	public String getCarTypeCode() {
		return carTypeCode;
	}

	public void setCarTypeCode(String carTypeCode) {
		this.carTypeCode = carTypeCode;
	}

	/**
	 * carLength 车长
	 */
	public String getCarLength() {
		return carLength;
	}

	public void setCarLength(String carLength) {
		this.carLength = carLength;
	}

	/**
	 * 车牌号
	 */
	public String getCarInfoNo() {
		return carInfoNo;
	}

	public void setCarInfoNo(String carInfoNo) {
		this.carInfoNo = carInfoNo;
	}

	/**
	 * 车型名称
	 */
	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

}
