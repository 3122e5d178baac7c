/*
 * Carries a company record's phone, name, address and introduction as Strings plus two int ids,
 * each behind a plain getter and setter with no validation; MyAllInfo holds it as lineInfo.
 */
package com.zalbenor.truck.minebiz;

public class MineCommpanyInfo {

	private String lineInfoFixedPhone1;
	/**
	 * Name and address setters store the text unchanged, including null or empty values.
	 */
	private String lineInfoCompayName;
	private String lineInfoCompayAddress;
	/**
	 * Both ids are primitive ints, so an unset or absent id reads as 0 rather than null, and a
	 * caller cannot tell an unset id from a real 0.
	 */
	private int lineInfoMemberId;
	private int lineInfoId;
	private String lineBusinessIntroduce;

	public void setLineInfoId(int lineInfoId) {
		this.lineInfoId = lineInfoId;
	}

	public int getLineInfoId() {
		return lineInfoId;
	}

	public void setLineInfoMemberId(int lineInfoMemberId) {
		this.lineInfoMemberId = lineInfoMemberId;
	}

	public int getLineInfoMemberId() {
		return lineInfoMemberId;
	}

	/**
	 * @param lineInfoFixedPhone1
	 *            固定电话
	 */
	public void setLineInfoFixedPhone1(String lineInfoFixedPhone1) {
		this.lineInfoFixedPhone1 = lineInfoFixedPhone1;
	}

	public String getLineInfoFixedPhone1() {
		return lineInfoFixedPhone1;
	}

	/**
	 * @param lineInfoCompayName
	 *            公司名称
	 */
	public void setLineInfoCompayName(String lineInfoCompayName) {
		this.lineInfoCompayName = lineInfoCompayName;
	}

	public String getLineInfoCompayName() {
		return lineInfoCompayName;
	}

	/**
	 * @param lineInfoCompayAddress
	 *            公司地址
	 */
	public void setLineInfoCompayAddress(String lineInfoCompayAddress) {
		this.lineInfoCompayAddress = lineInfoCompayAddress;
	}

	public String getLineInfoCompayAddress() {
		return lineInfoCompayAddress;
	}

	/**
	 * @param lineBusinessIntroduce
	 *            承运公司介绍
	 */
	public void setLineBusinessIntroduce(String lineBusinessIntroduce) {
		this.lineBusinessIntroduce = lineBusinessIntroduce;
	}

	public String getLineBusinessIntroduce() {
		return lineBusinessIntroduce;
	}

}
