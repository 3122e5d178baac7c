/*
 * Carries a mobile number for registration, plus a password when one is being set.
 */
package com.zalbenor.truck.register.assist;

public class MobileRegistDomain {

	String mobile;
	String password;

	/**
	 * Leaves password null.
	 */
	public MobileRegistDomain(String mobile) {
		super();
		this.mobile = mobile;
	}

	/**
	 * 设置密码domain
	 * 
	 * @param mobile
	 * @param password
	 */
	public MobileRegistDomain(String mobile, String password) {
		super();
		this.mobile = mobile;
		this.password = password;
	}

}
