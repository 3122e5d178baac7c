/*
 * Plain bean for one discussion topic as a list row, with every value, including counters, flags
 * and timestamps, held as a String. It has only the default constructor and does no parsing or
 * checking, so each field is null until set and callers convert values themselves.
 */
package com.zalbenor.truck.model;

public class ListDataEntity {
	private String topicId; // 话题ID
	private String topicTypeId; // 话题类型ID 标记话题哪儿来的
	private String memberId; // 话题会员ID
	/**
	 * Title and content are independent Strings with no length limit enforced here; either may be
	 * null or empty.
	 */
	private String topicTitle; // 标题
	private String topicContent; // 话题内容
	/**
	 * Location is a single text value, not split into parts.
	 */
	private String topicLocation; // 地理位置
	/**
	 * Publish time is text with no format check, so comparing two topics by time needs parsing
	 * unless every writer uses one sortable pattern.
	 */
	private String topicTime; // 话题发布时间
	/**
	 * Counters such as praise, unpraise, reply, page view and share are Strings, so sorting them
	 * without parsing goes wrong: "10" sorts before "9".
	 */
	private String topicPraiseCnt; // 赞
	private String topicUnPraiseCnt; // 踩
	private String topicReplyCnt; // 回复数量
	/**
	 * Each flag here has a matching time field (top, hot, essence); the setters are independent,
	 * so setting a flag does not update its time and the caller must keep each pair consistent.
	 */
	private String topicIsTop; // 是否置顶
	private String topicIsTopTime; // 置顶时间
	/**
	 * Free text like the other fields; no set of allowed audit values is checked here.
	 */
	private String topicAuditState; // 内容审核标记
	/**
	 * All image references share one String; this class does no splitting and fixes no separator.
	 */
	private String topicImageUrls; // 相关图片
	private String topicPageView; // 浏览量
	private String topicIsHot; // 是否热帖
	private String topicIsHotTime; // 热帖置顶时间
	private String topicIsEssence; // 是否精华帖
	private String topicIsEssenceTime; // 精华帖置顶时间
	private String topicShareCnt; // 分享数
	/**
	 * topicUpdateTime is separate from topicTime; neither setter touches the other.
	 */
	private String topicUpdateTime; // 话题更新时间
	private String topicIsLock; // 是否锁定

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getTopicTypeId() {
		return topicTypeId;
	}

	public void setTopicTypeId(String topicTypeId) {
		this.topicTypeId = topicTypeId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getTopicLocation() {
		return topicLocation;
	}

	public void setTopicLocation(String topicLocation) {
		this.topicLocation = topicLocation;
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

	public String getTopicPraiseCnt() {
		return topicPraiseCnt;
	}

	public void setTopicPraiseCnt(String topicPraiseCnt) {
		this.topicPraiseCnt = topicPraiseCnt;
	}

	public String getTopicUnPraiseCnt() {
		return topicUnPraiseCnt;
	}

	public void setTopicUnPraiseCnt(String topicUnPraiseCnt) {
		this.topicUnPraiseCnt = topicUnPraiseCnt;
	}

	public String getTopicShareCnt() {
		return topicShareCnt;
	}

	public void setTopicShareCnt(String topicShareCnt) {
		this.topicShareCnt = topicShareCnt;
	}

	public String getTopicReplyCnt() {
		return topicReplyCnt;
	}

	public void setTopicReplyCnt(String topicReplyCnt) {
		this.topicReplyCnt = topicReplyCnt;
	}

	public String getTopicIsTop() {
		return topicIsTop;
	}

	public void setTopicIsTop(String topicIsTop) {
		this.topicIsTop = topicIsTop;
	}

	public String getTopicIsTopTime() {
		return topicIsTopTime;
	}

	public void setTopicIsTopTime(String topicIsTopTime) {
		this.topicIsTopTime = topicIsTopTime;
	}

	public String getTopicAuditState() {
		return topicAuditState;
	}

	public void setTopicAuditState(String topicAuditState) {
		this.topicAuditState = topicAuditState;
	}

	public String getTopicImageUrls() {
		return topicImageUrls;
	}

	public void setTopicImageUrls(String topicImageUrls) {
		this.topicImageUrls = topicImageUrls;
	}

	public String getTopicPageView() {
		return topicPageView;
	}

	public void setTopicPageView(String topicPageView) {
		this.topicPageView = topicPageView;
	}

	public String getTopicIsHot() {
		return topicIsHot;
	}

	public void setTopicIsHot(String topicIsHot) {
		this.topicIsHot = topicIsHot;
	}

	public String getTopicIsHotTime() {
		return topicIsHotTime;
	}

	public void setTopicIsHotTime(String topicIsHotTime) {
		this.topicIsHotTime = topicIsHotTime;
	}

	public String getTopicIsEssence() {
		return topicIsEssence;
	}

	public void setTopicIsEssence(String topicIsEssence) {
		this.topicIsEssence = topicIsEssence;
	}

	public String getTopicIsEssenceTime() {
		return topicIsEssenceTime;
	}

	public void setTopicIsEssenceTime(String topicIsEssenceTime) {
		this.topicIsEssenceTime = topicIsEssenceTime;
	}

	public String getTopicUpdateTime() {
		return topicUpdateTime;
	}

	public void setTopicUpdateTime(String topicUpdateTime) {
		this.topicUpdateTime = topicUpdateTime;
	}

	public String getTopicIsLock() {
		return topicIsLock;
	}

	public void setTopicIsLock(String topicIsLock) {
		this.topicIsLock = topicIsLock;
	}

	public String getTopicContent() {
		return topicContent;
	}

	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}
}
