package com.zalbenor.truck.register.assist;

/**
 * The data part of a login reply.
 */
public class phoneLoginToken {
	private String token;
	private String bindPhone;
	private phoneLoginData member;

	public String getToken() {
		return token;
	}

	public String getBindPhone() {
		return bindPhone;
	}

	public phoneLoginData getMember() {
		return member;
	}
}
