/*
 * Carries a phone binding request whose four values are all set once by the constructor; the class
 * offers no setters or getters.
 */
package com.zalbenor.truck.register.assist;

/**
 * 无密码账户绑定或更换手机号domain; type "1" binds, "2" changes.
 */
public class WxBandPhone {
	String mobile;
	String token;
	String type;
	String smsCode;

	public WxBandPhone(String mobile, String token, String type, String smsCode) {
		super();
		this.mobile = mobile;
		this.token = token;
		this.type = type;
		this.smsCode = smsCode;
	}

}
