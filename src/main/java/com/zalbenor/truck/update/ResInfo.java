package com.zalbenor.truck.update;

/**
 * Reply of the version check: {"success":true,"messageContent":{...}}.
 */
public class ResInfo {

	private NewAppInfo messageContent;

	public NewAppInfo getMessageContent() {
		return messageContent;
	}
}
