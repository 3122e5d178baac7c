/*
 * Result object for a second-level reply: a message, an int success flag, extra GetKBeans data and
 * the TwoReplays payload.
 */
package com.zalbenor.truck.community.biz;

import com.zalbenor.truck.community.GetKBeans;

/**
 * 二楼返回的一个对象
 * 
 */
public class TwoReplayBack {

	private String message;
	/**
	 * An int here, whereas MessCodeHttp reads its "success" value as a string.
	 */
	private int success;
	private GetKBeans extra;
	private TwoReplays data;
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public GetKBeans getExtra() {
		return extra;
	}
	public void setExtra(GetKBeans extra) {
		this.extra = extra;
	}
	public int getSuccess() {
		return success;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	public TwoReplays getData() {
		return data;
	}
	public void setData(TwoReplays data) {
		this.data = data;
	}
	
	
}
