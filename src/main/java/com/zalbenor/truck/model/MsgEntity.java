package com.zalbenor.truck.model;

/**
 * EventBus event carrying a message payload (MessageBody JSON, or "").
 */
public class MsgEntity {

	private String msg;

	public MsgEntity(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
