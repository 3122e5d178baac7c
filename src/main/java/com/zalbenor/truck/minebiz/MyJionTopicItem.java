/*
 * Holds one topic's fields under upper-case names, plus a child list of DetailReplys. It has
 * accessors only, with counts, ids and the top flag as ints and the time as a string that is never
 * parsed.
 */
package com.zalbenor.truck.minebiz;

import java.util.List;

public class MyJionTopicItem {

	/**
	 * Int fields default to 0, and String and list fields to null, so reading an item whose fields
	 * were never set gives 0 or null.
	 */
	private int TOPIC_UN_PRAISE_CNT;
	private String MEMBER_NAME;
	private String TOPIC_CONTENT;
	private int TOPIC_TYPE_ID;
	private int TOPIC_IS_TOP;
	private String TOPIC_TITLE;
	private int TOPIC_REPLY_CNT;
	private int TOPIC_PRAISE_CNT;
	private String TOPIC_TIME;
	private int TOPIC_ID;
	/**
	 * Stored as given; getChild returns the same list reference, so changes made to that list show
	 * up in this item.
	 */
	private List<DetailReplys> child;
	
	public int getTOPIC_TYPE_ID() {
		return TOPIC_TYPE_ID;
	}
	/**
	 * Each setter's parameter lower-cases the first letter so that its name differs from the
	 * upper-case field it assigns.
	 */
	public void setTOPIC_TYPE_ID(int tOPIC_TYPE_ID) {
		TOPIC_TYPE_ID = tOPIC_TYPE_ID;
	}
	public List<DetailReplys> getChild() {
		return child;
	}
	public void setChild(List<DetailReplys> child) {
		this.child = child;
	}
	public String getTOPIC_TIME() {
		return TOPIC_TIME;
	}
	public void setTOPIC_TIME(String tOPIC_TIME) {
		TOPIC_TIME = tOPIC_TIME;
	}
	public int getTOPIC_PRAISE_CNT() {
		return TOPIC_PRAISE_CNT;
	}
	public void setTOPIC_PRAISE_CNT(int tOPIC_PRAISE_CNT) {
		TOPIC_PRAISE_CNT = tOPIC_PRAISE_CNT;
	}
	public int getTOPIC_REPLY_CNT() {
		return TOPIC_REPLY_CNT;
	}
	public void setTOPIC_REPLY_CNT(int tOPIC_REPLY_CNT) {
		TOPIC_REPLY_CNT = tOPIC_REPLY_CNT;
	}
	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}
	public void setMEMBER_NAME(String mEMBER_NAME) {
		MEMBER_NAME = mEMBER_NAME;
	}
	public String getTOPIC_CONTENT() {
		return TOPIC_CONTENT;
	}
	public void setTOPIC_CONTENT(String tOPIC_CONTENT) {
		TOPIC_CONTENT = tOPIC_CONTENT;
	}
	public int getTOPIC_ID() {
		return TOPIC_ID;
	}
	public void setTOPIC_ID(int tOPIC_ID) {
		TOPIC_ID = tOPIC_ID;
	}
	public int getTOPIC_IS_TOP() {
		return TOPIC_IS_TOP;
	}
	public void setTOPIC_IS_TOP(int tOPIC_IS_TOP) {
		TOPIC_IS_TOP = tOPIC_IS_TOP;
	}
	public String getTOPIC_TITLE() {
		return TOPIC_TITLE;
	}
	public void setTOPIC_TITLE(String tOPIC_TITLE) {
		TOPIC_TITLE = tOPIC_TITLE;
	}
	public int getTOPIC_UN_PRAISE_CNT() {
		return TOPIC_UN_PRAISE_CNT;
	}
	public void setTOPIC_UN_PRAISE_CNT(int tOPIC_UN_PRAISE_CNT) {
		TOPIC_UN_PRAISE_CNT = tOPIC_UN_PRAISE_CNT;
	}
	
}
