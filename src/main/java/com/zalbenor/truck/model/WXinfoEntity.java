/*
 * Immutable holder of WeChat profile fields; every value is set once by the constructor and never
 * changed.
 */
package com.zalbenor.truck.model;

/**
 * WeChat user info read by WXinfoparser.
 */
public class WXinfoEntity {
	private String nickname;
	private String sex;
	private String city;
	private String country;
	private String province;
	private String headimgurl;

	public WXinfoEntity(String nickname, String sex, String city, String country, String province,
			String headimgurl) {
		this.nickname = nickname;
		this.sex = sex;
		this.city = city;
		this.country = country;
		this.province = province;
		this.headimgurl = headimgurl;
	}
}
