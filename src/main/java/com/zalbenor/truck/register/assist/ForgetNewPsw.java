/*
 * Carries a mobile number and new password for resetting a forgotten password, with an optional
 * token.
 */
package com.zalbenor.truck.register.assist;

public class ForgetNewPsw {
	String mobile;
	String newPwd;
	String token;

	/**
	 * Leaves token null.
	 */
	public ForgetNewPsw(String mobile, String newPwd) {
		this.mobile = mobile;
		this.newPwd = newPwd;
	}

	public ForgetNewPsw(String mobile, String newPwd, String token) {
		super();
		this.mobile = mobile;
		this.newPwd = newPwd;
		this.token = token;
	}

}
