/*
 * Mutable record for one reply: ids, author name, avatar, id and level, anonymous name and avatar,
 * text, time, location, praise and child counts, a praised flag, a styled Spanned copy of the text
 * and a list of nested TwoRepaly replies. Each field is stored and returned as given through plain
 * getters and setters. The praised flag has two setters, setPrised and setIsPrised, which write
 * the same field, and one reader, getIsPrised.
 */
package com.zalbenor.truck.minebiz;

import android.text.Spanned;

import java.util.ArrayList;

public class DetailReplys {

	/**
	 * A String here, while the topic records in this package hold their type id as an int, so
	 * callers may need to convert it.
	 */
	private String topicTypeId;

	public String getTopicTypeId() {
		return topicTypeId;
	}

	public void setTopicTypeId(String topicTypeId) {
		this.topicTypeId = topicTypeId;
	}

	private String anonymousName;//匿名名称

	private String memberAnonymousImg;//匿名头像

	/**
	 * False until setPrised or setIsPrised runs; both write this field, so whichever runs last
	 * decides the value.
	 */
	private boolean isPrised;

	private String topicReplyId;// 回复id

	private String replyUserName;// 回复人名称

	private String topicReplyContent;// 回复内容

	private String memberAvatar;// 回复人头像

	/**
	 * Reads as 0 until set, as do the other int fields below.
	 */
	private int memberId;// 回复人id

	private String topicReplyTime;// 回复时间

	/**
	 * Stored separately from child: replacing the list does not update this count, and the count
	 * does not have to equal the list's size.
	 */
	private int topicReplyChildSize;// 回复条数

	private int topicReplyPraiseCnt;// 点赞次数

	private String topicReplyAddress;// 定位地址

	/**
	 * Kept beside topicReplyContent but not derived from it; setting either leaves the other
	 * unchanged.
	 */
	private Spanned ContextText;// 回复html

	/**
	 * Null until setChild runs; the setter keeps the caller's list and the getter returns that
	 * same instance, so changes to it are shared.
	 */
	private ArrayList<TwoRepaly> child;
	
	private int memberLevelNumber;

	public String getAnonymousName() {
		return anonymousName;
	}

	public void setAnonymousName(String anonymousName) {
		this.anonymousName = anonymousName;
	}

	public String getMemberAnonymousImg() {
		return memberAnonymousImg;
	}

	public void setMemberAnonymousImg(String memberAnonymousImg) {
		this.memberAnonymousImg = memberAnonymousImg;
	}

	public void setPrised(boolean isPrised) {
		this.isPrised = isPrised;
	}

	public String getTopicReplyId() {
		return topicReplyId;
	}

	public void setTopicReplyId(String topicReplyId) {
		this.topicReplyId = topicReplyId;
	}

	public String getReplyUserName() {
		return replyUserName;
	}

	public void setReplyUserName(String replyUserName) {
		this.replyUserName = replyUserName;
	}

	public String getTopicReplyContent() {
		return topicReplyContent;
	}

	public void setTopicReplyContent(String topicReplyContent) {
		this.topicReplyContent = topicReplyContent;
	}

	public String getMemberAvatar() {
		return memberAvatar;
	}

	public void setMemberAvatar(String memberAvatar) {
		this.memberAvatar = memberAvatar;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public String getTopicReplyTime() {
		return topicReplyTime;
	}

	public void setTopicReplyTime(String topicReplyTime) {
		this.topicReplyTime = topicReplyTime;
	}

	public int getTopicReplyChildSize() {
		return topicReplyChildSize;
	}

	public void setTopicReplyChildSize(int topicReplyChildSize) {
		this.topicReplyChildSize = topicReplyChildSize;
	}

	public int getTopicReplyPraiseCnt() {
		return topicReplyPraiseCnt;
	}

	public void setTopicReplyPraiseCnt(int topicReplyPraiseCnt) {
		this.topicReplyPraiseCnt = topicReplyPraiseCnt;
	}

	public String getTopicReplyAddress() {
		return topicReplyAddress;
	}

	public void setTopicReplyAddress(String topicReplyAddress) {
		this.topicReplyAddress = topicReplyAddress;
	}

	public ArrayList<TwoRepaly> getChild() {
		return child;
	}

	public void setChild(ArrayList<TwoRepaly> child) {
		this.child = child;
	}

	public Spanned getContextText() {
		return ContextText;
	}

	public void setContextText(Spanned contextText) {
		ContextText = contextText;
	}

	public boolean getIsPrised() {
		return this.isPrised;
	}

	public void setIsPrised(boolean isPrised) {
		this.isPrised = isPrised;
	}

	public int getMemberLevelNumber() {
		return memberLevelNumber;
	}

	public void setMemberLevelNumber(int memberLevelNumber) {
		this.memberLevelNumber = memberLevelNumber;
	}
	

}
