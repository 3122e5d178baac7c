/*
 * Holds a member's head image, number and nickname with getters only; any field that is never
 * filled stays null.
 */
package com.zalbenor.truck.user;

/**
 * Member shown on a member's topic page.
 */
public class UserAllInfo {

	private String memberSysHeadImg;
	private String memberZkNo;
	private String memberSysNickName;

	public String getMemberSysHeadImg() {
		return memberSysHeadImg;
	}

	public String getMemberZkNo() {
		return memberZkNo;
	}

	public String getMemberSysNickName() {
		return memberSysNickName;
	}
}
