/*
 * Holds one community post. Every value, including counts and flags, is kept as a String and read
 * and written through a matching getter and setter. Nothing is checked or converted here, so
 * numbers must be parsed by whoever reads them. Each field is null until its setter is called.
 */
package com.zalbenor.truck.community.biz;

/**
* 动态数据解析实体类
 */
public class CommunityInfoItem {
	/** 匿名显示名词 */
	private String ANONYMOUS_NAME;
	/** 头像路径 */
	private String MEMBER_ANONYMOUS_IMG;
	/** 是否是热门标记 */
	private String TOPIC_IS_HOT;
	/** 动态位置 */
	private String TOPIC_LOCATION;
	/** 动态创建时间 */
	private String TOPIC_TIME;
	/** 帖子楼层 */
	private String _ORDER;
	/** 点赞数量 */
	private String TOPIC_PRAISE_CNT;
	/** 分类标识 */
	private String TOPIC_TYPE_ID;
	/** 动态内容 */
	private String TOPIC_CONTENT;
	/** 动态图片 */
	private String TOPIC_IMAGE_URLS;
	/** 动态是否锁定 */
	private String TOPIC_IS_LOCK;
	/** 动态标题 */
	private String TOPIC_TITLE;
	/** 动态会员标识 */
	private String MEMBER_ID;
	/** 动态分类名称 */
	private String TOPIC_TYPE_NAME;
	/** 会员头像 */
	private String MEMBER_PIC;
	/** 回复数量 */
	private String TOPIC_REPLY_CNT;
	/** 会员名称 */
	private String MEMBER_NAME;
	/** 动态标识 */
	private String TOPIC_ID;
	/** 是否置顶 */
	private String TOPIC_IS_TOP;
	/** 取消点赞数 */
	private String TOPIC_UN_PRAISE_CNT;
	/**
	 * Returns the stored value unchanged; it is null if setANONYMOUS_NAME was never called.
	 */
	public String getANONYMOUS_NAME() {
		return ANONYMOUS_NAME;
	}
	public void setANONYMOUS_NAME(String aNONYMOUS_NAME) {
		ANONYMOUS_NAME = aNONYMOUS_NAME;
	}
	public String getMEMBER_ANONYMOUS_IMG() {
		return MEMBER_ANONYMOUS_IMG;
	}
	public void setMEMBER_ANONYMOUS_IMG(String mEMBER_ANONYMOUS_IMG) {
		MEMBER_ANONYMOUS_IMG = mEMBER_ANONYMOUS_IMG;
	}
	public String getTOPIC_IS_HOT() {
		return TOPIC_IS_HOT;
	}
	public void setTOPIC_IS_HOT(String tOPIC_IS_HOT) {
		TOPIC_IS_HOT = tOPIC_IS_HOT;
	}
	public String getTOPIC_LOCATION() {
		return TOPIC_LOCATION;
	}
	public void setTOPIC_LOCATION(String tOPIC_LOCATION) {
		TOPIC_LOCATION = tOPIC_LOCATION;
	}
	public String getTOPIC_TIME() {
		return TOPIC_TIME;
	}
	public void setTOPIC_TIME(String tOPIC_TIME) {
		TOPIC_TIME = tOPIC_TIME;
	}
	public String get_ORDER() {
		return _ORDER;
	}
	/**
	 * The parameter has the same name as the field, so "this." is needed; without it, the
	 * parameter would be assigned to itself and the field would stay unchanged.
	 */
	public void set_ORDER(String _ORDER) {
		this._ORDER = _ORDER;
	}
	/**
	 * The count is held as text; parse it before using it in arithmetic, and expect null if it was
	 * never set.
	 */
	public String getTOPIC_PRAISE_CNT() {
		return TOPIC_PRAISE_CNT;
	}
	public void setTOPIC_PRAISE_CNT(String tOPIC_PRAISE_CNT) {
		TOPIC_PRAISE_CNT = tOPIC_PRAISE_CNT;
	}
	public String getTOPIC_TYPE_ID() {
		return TOPIC_TYPE_ID;
	}
	public void setTOPIC_TYPE_ID(String tOPIC_TYPE_ID) {
		TOPIC_TYPE_ID = tOPIC_TYPE_ID;
	}
	public String getTOPIC_CONTENT() {
		return TOPIC_CONTENT;
	}
	public void setTOPIC_CONTENT(String tOPIC_CONTENT) {
		TOPIC_CONTENT = tOPIC_CONTENT;
	}
	/**
	 * The stored string is returned as it was set; it is not split or checked here.
	 */
	public String getTOPIC_IMAGE_URLS() {
		return TOPIC_IMAGE_URLS;
	}
	public void setTOPIC_IMAGE_URLS(String tOPIC_IMAGE_URLS) {
		TOPIC_IMAGE_URLS = tOPIC_IMAGE_URLS;
	}
	public String getTOPIC_IS_LOCK() {
		return TOPIC_IS_LOCK;
	}
	public void setTOPIC_IS_LOCK(String tOPIC_IS_LOCK) {
		TOPIC_IS_LOCK = tOPIC_IS_LOCK;
	}
	public String getTOPIC_TITLE() {
		return TOPIC_TITLE;
	}
	public void setTOPIC_TITLE(String tOPIC_TITLE) {
		TOPIC_TITLE = tOPIC_TITLE;
	}
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public String getTOPIC_TYPE_NAME() {
		return TOPIC_TYPE_NAME;
	}
	public void setTOPIC_TYPE_NAME(String tOPIC_TYPE_NAME) {
		TOPIC_TYPE_NAME = tOPIC_TYPE_NAME;
	}
	public String getMEMBER_PIC() {
		return MEMBER_PIC;
	}
	public void setMEMBER_PIC(String mEMBER_PIC) {
		MEMBER_PIC = mEMBER_PIC;
	}
	public String getTOPIC_REPLY_CNT() {
		return TOPIC_REPLY_CNT;
	}
	public void setTOPIC_REPLY_CNT(String tOPIC_REPLY_CNT) {
		TOPIC_REPLY_CNT = tOPIC_REPLY_CNT;
	}
	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}
	public void setMEMBER_NAME(String mEMBER_NAME) {
		MEMBER_NAME = mEMBER_NAME;
	}
	public String getTOPIC_ID() {
		return TOPIC_ID;
	}
	public void setTOPIC_ID(String tOPIC_ID) {
		TOPIC_ID = tOPIC_ID;
	}
	public String getTOPIC_IS_TOP() {
		return TOPIC_IS_TOP;
	}
	public void setTOPIC_IS_TOP(String tOPIC_IS_TOP) {
		TOPIC_IS_TOP = tOPIC_IS_TOP;
	}
	/**
	 * Like the other counts, this value is a String and may be null.
	 */
	public String getTOPIC_UN_PRAISE_CNT() {
		return TOPIC_UN_PRAISE_CNT;
	}
	public void setTOPIC_UN_PRAISE_CNT(String tOPIC_UN_PRAISE_CNT) {
		TOPIC_UN_PRAISE_CNT = tOPIC_UN_PRAISE_CNT;
	}
	
	
	}
