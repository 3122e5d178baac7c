/*
 * Holds one second-level reply: its own id, its topic and member ids, its parent reply id, and its
 * time, content and address as strings, with plain accessors.
 */
package com.zalbenor.truck.community.biz;

/**
 * 二楼的评论的实体类
 * 
 */
public class SingleTwoReplys {
	/**
	 * These int ids read 0 when never set.
	 */
	private int topicReplyId,topicId,memberId,topicParentReplyId;
	/**
	 * The time is kept as a string and never parsed, so its format is whatever value was set.
	 */
	private String topicReplyTime,topicReplyContent,topicReplyAddress;
	public void setTopicParentReplyId(int topicParentReplyId) {
		this.topicParentReplyId = topicParentReplyId;
	}
	public int getTopicParentReplyId() {
		return topicParentReplyId;
	}
	public void setTopicReplyAddress(String topicReplyAddress) {
		this.topicReplyAddress = topicReplyAddress;
	}
	public String getTopicReplyAddress() {
		return topicReplyAddress;
	}
	public void setTopicReplyId(int topicReplyId) {
		this.topicReplyId = topicReplyId;
	}
	public int getTopicReplyId() {
		return topicReplyId;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	public int getTopicId() {
		return topicId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public int getMemberId() {
		return memberId;
	}
	public void setTopicReplyTime(String topicReplyTime) {
		this.topicReplyTime = topicReplyTime;
	}
	public String getTopicReplyTime() {
		return topicReplyTime;
	}
	public void setTopicReplyContent(String topicReplyContent) {
		this.topicReplyContent = topicReplyContent;
	}
	public String getTopicReplyContent() {
		return topicReplyContent;
	}
	

}
