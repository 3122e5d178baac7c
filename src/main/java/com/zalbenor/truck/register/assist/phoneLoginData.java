/*
 * Holds the member record of a login reply as six string fields with getters only; nothing in the
 * class sets them, so any field that is never filled stays null.
 */
package com.zalbenor.truck.register.assist;

/**
 * The member of a login reply.
 */
public class phoneLoginData {
	private String memberId;
	private String memberSysHeadImg;
	private String memberSysNickName;
	private String unionId;
	private String memberPassword;
	private String memberZkNo;

	public String getMemberId() {
		return memberId;
	}

	public String getMemberSysHeadImg() {
		return memberSysHeadImg;
	}

	public String getMemberSysNickName() {
		return memberSysNickName;
	}

	public String getUnionId() {
		return unionId;
	}

	public String getMemberPassword() {
		return memberPassword;
	}

	public String getMemberZkNo() {
		return memberZkNo;
	}
}
