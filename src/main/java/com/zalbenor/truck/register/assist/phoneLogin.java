package com.zalbenor.truck.register.assist;

/**
 * Reply of a successful login: {success, message, data:{token, bindPhone, member}}.
 */
public class phoneLogin extends ResponseLongin {
	private phoneLoginToken data;

	public phoneLoginToken getData() {
		return data;
	}
}
