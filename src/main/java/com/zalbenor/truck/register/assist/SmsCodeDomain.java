/*
 * Carries a mobile number and function id for requesting an SMS code, plus the code itself when
 * checking one.
 */
package com.zalbenor.truck.register.assist;

public class SmsCodeDomain {
	String mobile;
	String functionId;
	String smsCode;

	/**
	 * Leaves smsCode null.
	 */
	public SmsCodeDomain(String mobile, String functionId) {
		super();
		this.mobile = mobile;
		this.functionId = functionId;
	}

	public SmsCodeDomain(String mobile, String functionId, String smsCode) {
		super();
		this.mobile = mobile;
		this.functionId = functionId;
		this.smsCode = smsCode;
	}

}
