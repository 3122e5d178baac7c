// Stand-in for the app's backend server: a reply to a topic, or (parentId != 0) a child reply to a reply.
package com.zalbenor.server;

public class Reply {
	private static int seq;
	public final int replyId, topicId, memberId, parentId;
	public final String content, address, time;
	public int praiseCnt;

	Reply(int topicId, int memberId, int parentId, String content, String address) {
		replyId = ++seq;
		this.topicId = topicId;
		this.memberId = memberId;
		this.parentId = parentId;
		this.content = content;
		this.address = address;
		time = Store.now();
	}
}
