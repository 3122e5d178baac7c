/*
 * Pairs a second-level reply with a Member object; it has getters and setters only.
 */
package com.zalbenor.truck.community.biz;

/**
 * 两层总bean
 * 
 */
public class TwoReplays {
   private Member member;
   private SingleTwoReplys topicReply;
public Member getMember() {
	return member;
}
public void setMember(Member member) {
	this.member = member;
}
public SingleTwoReplys getTopicReply() {
	return topicReply;
}
public void setTopicReply(SingleTwoReplys topicReply) {
	this.topicReply = topicReply;
}
   
}
