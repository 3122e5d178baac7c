/*
 * Holds a member name, system nickname and token. PerfectMyInfoAty fills the nickname and token
 * and passes it to requestData to change the nickname.
 */
package com.zalbenor.truck.register;

public class PersionInfo {

	String memberName;
	String memberSysNickName;
	String token;

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberSysNickName() {
		return memberSysNickName;
	}

	public void setMemberSysNickName(String memberSysNickName) {
		this.memberSysNickName = memberSysNickName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
