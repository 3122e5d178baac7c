/*
 * Carries the member's names, ids, token, avatar and phone from the legacy WeChat login reply; it
 * has only getters, so the fields are filled when the reply is parsed.
 */
package com.zalbenor.truck.networkbee;

/**
 * Member of the legacy WeChat login reply (messageContent).
 */
public class Userofapp {
	private String nickName;
	private String unionId;
	private String token;
	private String headImg;
	private String memberId;
	private String mobilePhone;

	public String getNickName() {
		return nickName;
	}

	public String getUnionId() {
		return unionId;
	}

	public String getToken() {
		return token;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}
}
