/*
 * Mutable record for one topic: id and type, poster id, name, avatar, level and an optional
 * MemberAnonymous, title, content, time, location, counts for praise, unpraise, shares and
 * replies, a pinned flag, image URLs, and the isPrise and isTread flags. Each field has a plain
 * getter and setter that store and return values as given. No field is derived from another, so
 * toggling isPrise, for example, leaves topicPraiseCnt unchanged, and the two stay consistent only
 * through whatever code sets them.
 */
package com.zalbenor.truck.minebiz;

import com.zalbenor.truck.model.MemberAnonymous;

import java.util.ArrayList;

public class DetailyContext {

	/**
	 * Held by reference and null until setMemberAnonymous runs, so readers get null when nothing
	 * was set.
	 */
	private MemberAnonymous memberAnonymous;
	
	private int topicId; // 主题ID

	private int topicTypeId;
	
	private String topicLocation; //发表帖子时的位置



	/**
	 * This and the other int fields read as 0 until set, so a missing id or count looks like zero.
	 */
	private int memberId;
	
	private int memberLevelNumber;

	private String topicTypeName;

	private String publisherName;// 发表人名称

	private String headImageUrl;// 头像的URL

	private String topicTime;// 发表时间

	private String topicTitle; // 主题标题

	private String topicContent;

	private int topicPraiseCnt;

	private int topicShareCnt;

	/**
	 * Stored as given; nothing here restricts it to 0 or 1.
	 */
	private int topicIsTop; // 0 否1 置顶

	private int topicReplyCnt;

	/**
	 * Independent of topicPraiseCnt and of isTread; no setter here adjusts one from another.
	 */
	private int topicUnPraiseCnt;// 差评数量

	/**
	 * Null until set; the setter keeps the caller's list and the getter returns that same
	 * instance, so changes to it are shared.
	 */
	private ArrayList<String> topicImageUrls;// 图片地址集

	/**
	 * Both flags default to false; their accessors follow the boolean bean form isPrise/setPrise
	 * and isTread/setTread.
	 */
	private boolean isPrise;// 是否点了点赞

	private boolean isTread;// 是否踩中

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public int getTopicTypeId() {
		return topicTypeId;
	}

	
	public String getTopicLocation() {
		return topicLocation;
	}

	public void setTopicLocation(String topicLocation) {
		this.topicLocation = topicLocation;
	}

	public void setTopicTypeId(int topicTypeId) {
		this.topicTypeId = topicTypeId;
	}
	
	

	public MemberAnonymous getMemberAnonymous() {
		return memberAnonymous;
	}

	public void setMemberAnonymous(MemberAnonymous memberAnonymous) {
		this.memberAnonymous = memberAnonymous;
	}

	public String getTopicTypeName() {
		return topicTypeName;
	}

	public void setTopicTypeName(String topicTypeName) {
		this.topicTypeName = topicTypeName;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public String getTopicTime() {
		return topicTime;
	}

	public void setTopicTime(String topicTime) {
		this.topicTime = topicTime;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	public String getTopicContent() {
		return topicContent;
	}

	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}

	public int getTopicPraiseCnt() {
		return topicPraiseCnt;
	}

	public void setTopicPraiseCnt(int topicPraiseCnt) {
		this.topicPraiseCnt = topicPraiseCnt;
	}

	public int getTopicShareCnt() {
		return topicShareCnt;
	}

	public void setTopicShareCnt(int topicShareCnt) {
		this.topicShareCnt = topicShareCnt;
	}

	public int getTopicIsTop() {
		return topicIsTop;
	}

	public void setTopicIsTop(int topicIsTop) {
		this.topicIsTop = topicIsTop;
	}

	public int getTopicReplyCnt() {
		return topicReplyCnt;
	}

	public void setTopicReplyCnt(int topicReplyCnt) {
		this.topicReplyCnt = topicReplyCnt;
	}

	public int getTopicUnPraiseCnt() {
		return topicUnPraiseCnt;
	}

	public void setTopicUnPraiseCnt(int topicUnPraiseCnt) {
		this.topicUnPraiseCnt = topicUnPraiseCnt;
	}

	public boolean isTread() {
		return isTread;
	}

	public void setTread(boolean isTread) {
		this.isTread = isTread;
	}

	public boolean isPrise() {
		return isPrise;
	}

	public void setPrise(boolean isPrise) {
		this.isPrise = isPrise;
	}

	public ArrayList<String> getTopicImageUrls() {
		return topicImageUrls;
	}

	public void setTopicImageUrls(ArrayList<String> topicImageUrls) {
		this.topicImageUrls = topicImageUrls;
	}

	public int getMemberLevelNumber() {
		return memberLevelNumber;
	}

	public void setMemberLevelNumber(int memberLevelNumber) {
		this.memberLevelNumber = memberLevelNumber;
	}

}
