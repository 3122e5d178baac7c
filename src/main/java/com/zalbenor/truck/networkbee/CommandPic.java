/*
 * Data holder for one community topic post: poster id and name, title, content, type id and name,
 * location, time, comma-separated image URLs, praise and reply counts, and hot, top and order
 * markers. Each field is private and reached only through a getter and setter that keep the
 * field's own upper-case spelling, with no checks or conversions.
 */
package com.zalbenor.truck.networkbee;

/**
 * 共同体图片数据
 */
public class CommandPic {
	/**
	 * 0. _order
	 */
	private int _order;
	/**
	 * 1.MEMBER_ID
	 */
	private int MEMBER_ID;
	/**
	 * 2. MEMBER_NAME
	 */
	private String MEMBER_NAME;
	/**
	 * 3.TOPIC_CONTENT:"内容"
	 */
	private String TOPIC_CONTENT;
	/**
	 * 4.TOPIC_ID
	 */
	private int TOPIC_ID;
	 /**
	  * 5.TOPIC_IMAGE_URLS: 逗号分隔的图片地址
	 */
	private String TOPIC_IMAGE_URLS;
	/**
	 * 6.TOPIC_LOCATION
	 */
	private String TOPIC_LOCATION;
	/**
	 * 7.TOPIC_PRAISE_CNT
	 */
	private int TOPIC_PRAISE_CNT;
	/**
	 * 8.TOPIC_REPLY_CNT
	 */
	private int TOPIC_REPLY_CNT;
	/**
	 * 9.TOPIC_TIME
	 */
	private String TOPIC_TIME;
	/**
	 * 10.TOPIC_TITLE:"标题"
	 */
	private String TOPIC_TITLE;
	/**
	 * 11.TOPIC_TYPE_ID
	 */
	private int TOPIC_TYPE_ID;
	/**
	 * 12.TOPIC_TYPE_NAME:"主题名称"
	 */
	private String TOPIC_TYPE_NAME;

	
	/**
	 * 13是否火热
	 */
	private String TOPIC_IS_HOT;
	/**
	 * TOPIC_IS_HOT and TOPIC_IS_TOP are strings rather than booleans, so callers compare the raw
	 * text, and an unset value is null.
	 */
	public String getTOPIC_IS_HOT() {
		return TOPIC_IS_HOT;
	}
	public void setTOPIC_IS_HOT(String tOPIC_IS_HOT) {
		TOPIC_IS_HOT = tOPIC_IS_HOT;
	}
	/**
	 * 14是否置顶
	 */
	private String TOPIC_IS_TOP;
	
	public void setTOPIC_TIME(String TOPIC_TIME) {
		this.TOPIC_TIME = TOPIC_TIME;
	}

	public String getTOPIC_TIME() {
		return TOPIC_TIME;
	}

	public void setTOPIC_PRAISE_CNT(int TOPIC_PRAISE_CNT) {
		this.TOPIC_PRAISE_CNT = TOPIC_PRAISE_CNT;
	}

	/**
	 * The counts are ints that default to 0 when never set, so an absent count and a real zero
	 * look the same.
	 */
	public int getTOPIC_PRAISE_CNT() {
		return TOPIC_PRAISE_CNT;
	}

	public void setTOPIC_TYPE_ID(int TOPIC_TYPE_ID) {
		this.TOPIC_TYPE_ID = TOPIC_TYPE_ID;
	}

	public int getTOPIC_TYPE_ID() {
		return TOPIC_TYPE_ID;
	}

	public void setTOPIC_CONTENT(String TOPIC_CONTENT) {
		this.TOPIC_CONTENT = TOPIC_CONTENT;
	}

	public String getTOPIC_CONTENT() {
		return TOPIC_CONTENT;
	}

	public void setTOPIC_IMAGE_URLS(String TOPIC_IMAGE_URLS) {
		this.TOPIC_IMAGE_URLS = TOPIC_IMAGE_URLS;
	}

	/**
	 * Returns the raw string without splitting it, so callers split on commas themselves and
	 * handle null when no value was set.
	 */
	public String getTOPIC_IMAGE_URLS() {
		return TOPIC_IMAGE_URLS;
	}

	public void setTOPIC_TITLE(String TOPIC_TITLE) {
		this.TOPIC_TITLE = TOPIC_TITLE;
	}

	public String getTOPIC_TITLE() {
		return TOPIC_TITLE;
	}

	public void setMEMBER_ID(int MEMBER_ID) {
		this.MEMBER_ID = MEMBER_ID;
	}

	/**
	 * MEMBER_ID and TOPIC_ID are ints here, unlike the string ids in CarInfoBase, so values must
	 * fit an int.
	 */
	public int getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setTOPIC_TYPE_NAME(String TOPIC_TYPE_NAME) {
		this.TOPIC_TYPE_NAME = TOPIC_TYPE_NAME;
	}

	public String getTOPIC_TYPE_NAME() {
		return TOPIC_TYPE_NAME;
	}

	

	public void setTOPIC_LOCATION(String TOPIC_LOCATION) {
		this.TOPIC_LOCATION = TOPIC_LOCATION;
	}

	public String getTOPIC_LOCATION() {
		return TOPIC_LOCATION;
	}

	public void setTOPIC_REPLY_CNT(int TOPIC_REPLY_CNT) {
		this.TOPIC_REPLY_CNT = TOPIC_REPLY_CNT;
	}

	public int getTOPIC_REPLY_CNT() {
		return TOPIC_REPLY_CNT;
	}

	public void setMEMBER_NAME(String MEMBER_NAME) {
		this.MEMBER_NAME = MEMBER_NAME;
	}

	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}

	public void setTOPIC_ID(int TOPIC_ID) {
		this.TOPIC_ID = TOPIC_ID;
	}

	public int getTOPIC_ID() {
		return TOPIC_ID;
	}
	
	
	public void set_order(int _order) {
		this._order = _order;
	}
	/**
	 * Order defaults to 0 until set_order is called, and nothing in this class sorts by it.
	 */
	public int get_order() {
		return _order;
	}
	public void setTOPIC_IS_TOP(String TOPIC_IS_TOP) {
		this.TOPIC_IS_TOP = TOPIC_IS_TOP;
	}
	public String getTOPIC_IS_TOP() {
		return TOPIC_IS_TOP;
	}

}
