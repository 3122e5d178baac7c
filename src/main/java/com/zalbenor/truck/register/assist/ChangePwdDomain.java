/*
 * Carries a password change request (mobile, token, current pwd and newPwd), each value filled
 * through its own setter; the class has no getters.
 */
package com.zalbenor.truck.register.assist;

/**
 * 修改密码domain
 */
public class ChangePwdDomain {
	String mobile;
	String token;
	String newPwd;
	String pwd;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

}
