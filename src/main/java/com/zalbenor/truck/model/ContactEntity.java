/*
 * Holds one profile record whose fields are named for a motorist and a member: ids, career code,
 * identity, audit and blacklist markers, personal details, service descriptions, contact handles,
 * city, avatar and two arrays of service cities. Every value except one int is a string, and each
 * accessor reads or writes its field as is, with no parsing or checks. Field names come in two
 * styles, upper snake case and camel case, and each getter and setter copies its field's name
 * exactly, so callers must use the spelling shown.
 */
package com.zalbenor.truck.model;

public class ContactEntity {
	/**
	 * Upper-snake-case fields keep that spelling in their accessors, for example getMOTORIST_ID
	 * and setMOTORIST_ID, while camel-case fields such as memberNickname get ordinary accessor
	 * names.
	 */
	private String MOTORIST_ID;
	private String MEMBER_ID;
	private String MOTORIST_CAREER_CODE;
	private String memberNickname;
	private String MOTORIST_IDENTITY;
	/**
	 * motoristPhoneOpen and MOTORIST_IN_BLACK below are kept as strings, not booleans, and nothing
	 * in this class reads meaning into their values.
	 */
	private String motoristPhoneOpen;
	private String MOTORIST_IN_BLACK;
	private String motoristSubService;
	private String MOTORIST_AUDIT_STATUS;
	private String motoristCode;
	private String motoristName;
	/**
	 * Age is kept as a string, so any numeric check or comparison must parse it first.
	 */
	private String MOTORIST_AGE;
	private String MOTORIST_ID_CARD;
	private String MOTORIST_SEX;
	private String MOTORIST_DRIVING_LICENSE;
	private String motoristDesc;
	private String motoristMainService;
	private String motoristWeiXin;
	private String MOTORIST_OPEN_ID;
	private String motoristPhone;
	private String cityName;
	private String memberAvatar;
	/**
	 * Both city arrays are stored and returned by reference, since the getters and setters do no
	 * copying, so a caller changing an element changes this entity's array too; either one is null
	 * if never set.
	 */
	private String[] motoristMainServiceCity;
	private String[] motoristSubServiceCity;
	/**
	 * The only primitive field; it reads 0 until setType is called, so an unset type cannot be
	 * told apart from a type set to 0.
	 */
	private int type;
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getMOTORIST_DRIVING_LICENSE() {
		return MOTORIST_DRIVING_LICENSE;
	}
	/**
	 * The parameter name differs from the field only in the case of its first letter, so the bare
	 * assignment writes the field without needing this; every upper-snake-case setter here follows
	 * the same pattern.
	 */
	public void setMOTORIST_DRIVING_LICENSE(String mOTORIST_DRIVING_LICENSE) {
		MOTORIST_DRIVING_LICENSE = mOTORIST_DRIVING_LICENSE;
	}
	public String[] getMotoristSubServiceCity() {
		return motoristSubServiceCity;
	}
	public void setMotoristSubServiceCity(String[] motoristSubServiceCity) {
		this.motoristSubServiceCity = motoristSubServiceCity;
	}
	public String getMemberNickname() {
		return memberNickname;
	}
	public void setMemberNickname(String memberNickname) {
		this.memberNickname = memberNickname;
	}
	public String getMOTORIST_OPEN_ID() {
		return MOTORIST_OPEN_ID;
	}
	public void setMOTORIST_OPEN_ID(String mOTORIST_OPEN_ID) {
		MOTORIST_OPEN_ID = mOTORIST_OPEN_ID;
	}
	public String getMotoristMainService() {
		return motoristMainService;
	}
	public void setMotoristMainService(String motoristMainService) {
		this.motoristMainService = motoristMainService;
	}
	public String getMOTORIST_IDENTITY() {
		return MOTORIST_IDENTITY;
	}
	public void setMOTORIST_IDENTITY(String mOTORIST_IDENTITY) {
		MOTORIST_IDENTITY = mOTORIST_IDENTITY;
	}
	public String getMOTORIST_CAREER_CODE() {
		return MOTORIST_CAREER_CODE;
	}
	public void setMOTORIST_CAREER_CODE(String mOTORIST_CAREER_CODE) {
		MOTORIST_CAREER_CODE = mOTORIST_CAREER_CODE;
	}
	public String getMotoristDesc() {
		return motoristDesc;
	}
	public void setMotoristDesc(String motoristDesc) {
		this.motoristDesc = motoristDesc;
	}
	public String getMOTORIST_ID() {
		return MOTORIST_ID;
	}
	public void setMOTORIST_ID(String mOTORIST_ID) {
		MOTORIST_ID = mOTORIST_ID;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getMOTORIST_AGE() {
		return MOTORIST_AGE;
	}
	public void setMOTORIST_AGE(String mOTORIST_AGE) {
		MOTORIST_AGE = mOTORIST_AGE;
	}
	public String getMotoristPhone() {
		return motoristPhone;
	}
	public void setMotoristPhone(String motoristPhone) {
		this.motoristPhone = motoristPhone;
	}
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public String[] getMotoristMainServiceCity() {
		return motoristMainServiceCity;
	}
	public void setMotoristMainServiceCity(String[] motoristMainServiceCity) {
		this.motoristMainServiceCity = motoristMainServiceCity;
	}
	public String getMotoristName() {
		return motoristName;
	}
	public void setMotoristName(String motoristName) {
		this.motoristName = motoristName;
	}
	public String getMOTORIST_ID_CARD() {
		return MOTORIST_ID_CARD;
	}
	public void setMOTORIST_ID_CARD(String mOTORIST_ID_CARD) {
		MOTORIST_ID_CARD = mOTORIST_ID_CARD;
	}
	public String getMemberAvatar() {
		return memberAvatar;
	}
	public void setMemberAvatar(String memberAvatar) {
		this.memberAvatar = memberAvatar;
	}
	public String getMOTORIST_AUDIT_STATUS() {
		return MOTORIST_AUDIT_STATUS;
	}
	public void setMOTORIST_AUDIT_STATUS(String mOTORIST_AUDIT_STATUS) {
		MOTORIST_AUDIT_STATUS = mOTORIST_AUDIT_STATUS;
	}
	public String getMotoristSubService() {
		return motoristSubService;
	}
	public void setMotoristSubService(String motoristSubService) {
		this.motoristSubService = motoristSubService;
	}
	public String getMOTORIST_SEX() {
		return MOTORIST_SEX;
	}
	public void setMOTORIST_SEX(String mOTORIST_SEX) {
		MOTORIST_SEX = mOTORIST_SEX;
	}
	public String getMotoristPhoneOpen() {
		return motoristPhoneOpen;
	}
	public void setMotoristPhoneOpen(String motoristPhoneOpen) {
		this.motoristPhoneOpen = motoristPhoneOpen;
	}
	public String getMotoristCode() {
		return motoristCode;
	}
	public void setMotoristCode(String motoristCode) {
		this.motoristCode = motoristCode;
	}
	public String getMOTORIST_IN_BLACK() {
		return MOTORIST_IN_BLACK;
	}
	public void setMOTORIST_IN_BLACK(String mOTORIST_IN_BLACK) {
		MOTORIST_IN_BLACK = mOTORIST_IN_BLACK;
	}
	public String getMotoristWeiXin() {
		return motoristWeiXin;
	}
	public void setMotoristWeiXin(String motoristWeiXin) {
		this.motoristWeiXin = motoristWeiXin;
	}
}
