package com.zalbenor.truck.register.assist;

/**
 * Common reply of the account calls: success is 1 when the call went through.
 */
public class ResponseLongin {
	private int success;
	private String message;

	public int getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
