/*
 * Holds a WeChat profile with getters only: nickname, sex as an int, province, country, head image
 * address and unionid. Any field that is never filled stays null or 0.
 */
package com.zalbenor.truck.user;

/**
 * WeChat user info (sns/userinfo JSON).
 */
public class UInfoFromwx {

	private String nickname;
	private int sex;
	private String province;
	private String country;
	private String headimgurl;
	private String unionid;

	public String getNickname() {
		return nickname;
	}

	public int getSex() {
		return sex;
	}

	public String getProvince() {
		return province;
	}

	public String getCountry() {
		return country;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getUnionid() {
		return unionid;
	}
}
