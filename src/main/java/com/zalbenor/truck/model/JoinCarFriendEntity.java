/*
 * Serializable profile of one motorist, mixing String fields with int codes and flags. It is built
 * through one of two constructors that differ by arity and so by which fields they fill; fields
 * neither constructor takes (audit status, id, blacklist flag, open id) start at 0 or null and
 * change only through setters. There is no no-argument constructor, so code creating instances
 * must pass every constructor argument.
 */
package com.zalbenor.truck.model;

import java.io.Serializable;

public class JoinCarFriendEntity implements Serializable {
	private String memberId;
	/**
	 * Age is a String while sex is an int, so the two need different handling when read or
	 * compared.
	 */
	private String motoristAge;
	/**
	 * Not set by either constructor, so it reads 0 until setMotoristAuditStatus is called; this
	 * class gives no meaning to any particular value.
	 */
	private int motoristAuditStatus;
	private String motoristCareerCode;
	private int motoristCode;
	private String motoristDesc;
	private String motoristDrivingLicense;
	private int motoristId;
	private String motoristIdCard;
	private int motoristIdentity;
	/**
	 * Kept as an int rather than a boolean, so any value, not only 0 and 1, is accepted; like
	 * motoristId and motoristAuditStatus it starts at 0 unless set.
	 */
	private int motoristInBlack;
	private String motoristMainService;
	private String motoristName;
	/**
	 * No constructor takes the open id; it stays null until setMotoristOpenId runs.
	 */
	private String motoristOpenId;
	private String motoristPhone;
	private int motoristPhoneOpen;
	private int motoristSex;
	private String motoristSubService;
	private String motoristWeixin;
	/**
	 * Full form with 14 arguments: adds the main and sub service Strings and the phone-open flag
	 * on top of the short form. Six String arguments lead in a row, from memberId to
	 * motoristIdCard, so swapping two of them still compiles; check call sites against the
	 * parameter order. Here motoristPhoneOpen comes before motoristPhone.
	 */
	public JoinCarFriendEntity(String memberId, String motoristAge,
			String motoristCareerCode, String motoristDesc,
			String motoristDrivingLicense, String motoristIdCard,
			int motoristIdentity, String motoristMainService,
			String motoristName, int motoristPhoneOpen, String motoristPhone,
			int motoristSex, String motoristSubService, String motoristWeixin) {
		this.memberId = memberId;
		this.motoristIdentity = motoristIdentity;
		this.motoristAge = motoristAge;
		this.motoristCareerCode = motoristCareerCode;
		this.motoristCode = motoristCode;
		this.motoristDesc = motoristDesc;
		this.motoristDrivingLicense = motoristDrivingLicense;
		this.motoristIdCard = motoristIdCard;
		this.motoristMainService = motoristMainService;
		this.motoristName = motoristName;
		this.motoristPhoneOpen = motoristPhoneOpen;
		this.motoristPhone = motoristPhone;
		this.motoristSex = motoristSex;
		this.motoristSubService = motoristSubService;
		this.motoristWeixin = motoristWeixin;
	}
	
	/**
	 * Short form with 11 arguments: leaves motoristMainService and motoristSubService null and
	 * motoristPhoneOpen at 0, so callers that need them must use the setters afterwards. Java
	 * picks between the two constructors by argument count, 11 here against 14 above.
	 */
	public JoinCarFriendEntity(String memberId, String motoristAge,
			String motoristCareerCode, String motoristDesc,
			String motoristDrivingLicense, String motoristIdCard,
			int motoristIdentity,
			String motoristName,
			String motoristPhone,
			int motoristSex, String motoristWeixin) {
		this.memberId = memberId;
		this.motoristAge = motoristAge;
		this.motoristCareerCode = motoristCareerCode;
		this.motoristDesc = motoristDesc;
		this.motoristDrivingLicense = motoristDrivingLicense;
		this.motoristIdCard = motoristIdCard;
		this.motoristIdentity = motoristIdentity;
		this.motoristName = motoristName;
		this.motoristPhone = motoristPhone;
		this.motoristSex = motoristSex;
		this.motoristWeixin = motoristWeixin;
	}
	
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getMotoristAge() {
		return motoristAge;
	}
	public void setMotoristAge(String motoristAge) {
		this.motoristAge = motoristAge;
	}
	public int getMotoristAuditStatus() {
		return motoristAuditStatus;
	}
	public void setMotoristAuditStatus(int motoristAuditStatus) {
		this.motoristAuditStatus = motoristAuditStatus;
	}
	public String getMotoristCareerCode() {
		return motoristCareerCode;
	}
	public void setMotoristCareerCode(String motoristCareerCode) {
		this.motoristCareerCode = motoristCareerCode;
	}
	public int getMotoristCode() {
		return motoristCode;
	}
	public void setMotoristCode(int motoristCode) {
		this.motoristCode = motoristCode;
	}
	public String getMotoristDesc() {
		return motoristDesc;
	}
	public void setMotoristDesc(String motoristDesc) {
		this.motoristDesc = motoristDesc;
	}
	public String getMotoristDrivingLicense() {
		return motoristDrivingLicense;
	}
	public void setMotoristDrivingLicense(String motoristDrivingLicense) {
		this.motoristDrivingLicense = motoristDrivingLicense;
	}
	public int getMotoristId() {
		return motoristId;
	}
	public void setMotoristId(int motoristId) {
		this.motoristId = motoristId;
	}
	public String getMotoristIdCard() {
		return motoristIdCard;
	}
	public void setMotoristIdCard(String motoristIdCard) {
		this.motoristIdCard = motoristIdCard;
	}
	public int getMotoristIdentity() {
		return motoristIdentity;
	}
	public void setMotoristIdentity(int motoristIdentity) {
		this.motoristIdentity = motoristIdentity;
	}
	public int getMotoristInBlack() {
		return motoristInBlack;
	}
	public void setMotoristInBlack(int motoristInBlack) {
		this.motoristInBlack = motoristInBlack;
	}
	public String getMotoristMainService() {
		return motoristMainService;
	}
	public void setMotoristMainService(String motoristMainService) {
		this.motoristMainService = motoristMainService;
	}
	public String getMotoristName() {
		return motoristName;
	}
	public void setMotoristName(String motoristName) {
		this.motoristName = motoristName;
	}
	public String getMotoristOpenId() {
		return motoristOpenId;
	}
	public void setMotoristOpenId(String motoristOpenId) {
		this.motoristOpenId = motoristOpenId;
	}
	public String getMotoristPhone() {
		return motoristPhone;
	}
	public void setMotoristPhone(String motoristPhone) {
		this.motoristPhone = motoristPhone;
	}
	public int getMotoristPhoneOpen() {
		return motoristPhoneOpen;
	}
	public void setMotoristPhoneOpen(int motoristPhoneOpen) {
		this.motoristPhoneOpen = motoristPhoneOpen;
	}
	public int getMotoristSex() {
		return motoristSex;
	}
	public void setMotoristSex(int motoristSex) {
		this.motoristSex = motoristSex;
	}
	public String getMotoristSubService() {
		return motoristSubService;
	}
	public void setMotoristSubService(String motoristSubService) {
		this.motoristSubService = motoristSubService;
	}
	public String getMotoristWeixin() {
		return motoristWeixin;
	}
	public void setMotoristWeixin(String motoristWeixin) {
		this.motoristWeixin = motoristWeixin;
	}
	
	
}
