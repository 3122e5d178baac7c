/*
 * Mutable record for one topic entry: ids, counts, a pinned flag, title, raw content, type name
 * and time, poster name and id, anonymous name and avatar, and a styled Spanned copy of the
 * content. Every field has a plain getter and setter, and each setter stores its argument as
 * given, with no checks or conversion.
 */
package com.zalbenor.truck.minebiz;

import android.text.Spanned;

public class DetailRecoments {
	
	private String ANONYMOUS_NAME;// 匿名名称
	
	private String MEMBER_ANONYMOUS_IMG;//匿名头像
	
	private String r;
	
	private String TOPIC_TYPE_NAME;//类型名称
	
	private String TOPIC_TIME	;//发布时间
	
	/**
	 * Like the other int fields here, it reads as 0 until its setter runs, so an unset count
	 * cannot be told apart from a real zero.
	 */
	private int TOPIC_PRAISE_CNT;//点赞次数
	
	private int TOPIC_TYPE_ID;

	private String MEMBER_NAME;

	private int TOPIC_REPLY_CNT;

	private String TOPIC_CONTENT;

	private int TOPIC_ID; // 主题ID

	/**
	 * Stored as given; nothing in this class limits it to those two values.
	 */
	private int TOPIC_IS_TOP; // 0 否1 置顶

	private String TOPIC_TITLE;

	private int MEMBER_ID;
	
	/**
	 * Kept apart from TOPIC_CONTENT: setting either one leaves the other unchanged, so the two
	 * match only if whoever fills the record sets both.
	 */
	private Spanned context_span;

	

	public String getANONYMOUS_NAME() {
		return ANONYMOUS_NAME;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment still reaches the field; the setters below follow the same pattern.
	 */
	public void setANONYMOUS_NAME(String aNONYMOUS_NAME) {
		ANONYMOUS_NAME = aNONYMOUS_NAME;
	}

	public String getMEMBER_ANONYMOUS_IMG() {
		return MEMBER_ANONYMOUS_IMG;
	}

	public void setMEMBER_ANONYMOUS_IMG(String mEMBER_ANONYMOUS_IMG) {
		MEMBER_ANONYMOUS_IMG = mEMBER_ANONYMOUS_IMG;
	}

	public String getTOPIC_TYPE_NAME() {
		return TOPIC_TYPE_NAME;
	}

	public void setTOPIC_TYPE_NAME(String tOPIC_TYPE_NAME) {
		TOPIC_TYPE_NAME = tOPIC_TYPE_NAME;
	}

	public String getTOPIC_TIME() {
		return TOPIC_TIME;
	}

	public void setTOPIC_TIME(String tOPIC_TIME) {
		TOPIC_TIME = tOPIC_TIME;
	}

	public String getR() {
		return r;
	}

	public void setR(String r) {
		this.r = r;
	}

	public int getTOPIC_PRAISE_CNT() {
		return TOPIC_PRAISE_CNT;
	}

	public void setTOPIC_PRAISE_CNT(int tOPIC_PRAISE_CNT) {
		TOPIC_PRAISE_CNT = tOPIC_PRAISE_CNT;
	}

	public int getTOPIC_TYPE_ID() {
		return TOPIC_TYPE_ID;
	}

	public void setTOPIC_TYPE_ID(int tOPIC_TYPE_ID) {
		TOPIC_TYPE_ID = tOPIC_TYPE_ID;
	}

	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}

	public void setMEMBER_NAME(String mEMBER_NAME) {
		MEMBER_NAME = mEMBER_NAME;
	}

	public int getTOPIC_REPLY_CNT() {
		return TOPIC_REPLY_CNT;
	}

	public void setTOPIC_REPLY_CNT(int tOPIC_REPLY_CNT) {
		TOPIC_REPLY_CNT = tOPIC_REPLY_CNT;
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

	public int getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(int mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public Spanned getContext_span() {
		return context_span;
	}

	public void setContext_span(Spanned context_span) {
		this.context_span = context_span;
	}

}
