// Stand-in for the app's backend server: a message to a member (named or anonymous, unread or read).
package com.zalbenor.server;

import java.util.Map;

public class Msg {
	public final int msgId, memberId;
	public final boolean anonymous;
	/** The message.BodyEntity fields: topicTitle, time, content, contentExtra, produceImg, produceName, topicId. */
	public final Map<String, Object> body;
	public boolean read;

	Msg(int msgId, int memberId, boolean anonymous, Map<String, Object> body) {
		this.msgId = msgId;
		this.memberId = memberId;
		this.anonymous = anonymous;
		this.body = body;
	}
}
