package com.zalbenor.truck.network;

import com.zalbenor.truck.community.GetKBeans;

/**
 * Gson shape of a plain reply: {success, message, extra}.
 */
public class BaseData {

	private int success;
	private String message;
	private GetKBeans extra;

	public int getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public GetKBeans getExtra() {
		return extra;
	}
}
