/*
 * Holds a message body string with integer type and unread values; only the two integers have
 * accessors.
 */
package com.zalbenor.truck.message;

public class MessageBody {
	private String body;
	private int messageType;
	private int unread;

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}
}
