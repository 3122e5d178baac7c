/*
 * Carries a new mobile number, token, SMS code and function id; the constructor takes them in the
 * order mobile, token, code, id.
 */
package com.zalbenor.truck.register.assist;

public class BindMobileDomain {

	String newMobile;
	String token;
	String functionId;
	String smsCode;

	public BindMobileDomain(String newMobile, String token, String smsCode, String functionId) {
		super();
		this.newMobile = newMobile;
		this.token = token;
		this.functionId = functionId;
		this.smsCode = smsCode;
	}

}
