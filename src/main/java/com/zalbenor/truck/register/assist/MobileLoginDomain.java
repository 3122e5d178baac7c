/*
 * Pairs a mobile number with a password for a phone login.
 */
package com.zalbenor.truck.register.assist;

public class MobileLoginDomain {
	String mobile;
	String pwd;

	public MobileLoginDomain(String mobile, String pwd) {
		this.mobile = mobile;
		this.pwd = pwd;
	}
}
