/*
 * Holds one reply to a topic as a mutable record of ids, member details, reply text and time, plus
 * a styled Spanned form of the text. Each field is read and written through plain accessors that
 * store values unchanged, with no link between fields.
 */
package com.zalbenor.truck.minebiz;

import android.text.Spanned;

public class TwoRepaly {
	private int TOPIC_ID;
	/**
	 * The ids are ints and read 0 when never set; nothing here checks that the parent and reply
	 * ids differ or refer to existing replies.
	 */
	private int TOPIC_PARENT_REPLY_ID;
	private int TOPIC_REPLY_ID;
	private int MEMBER_ID;
	private String MEMBER_AVATAR;
	private String MEMBER_NAME;
	private String TOPIC_REPLY_CONTENT;
	private String TOPIC_REPLY_TIME;
	private String MEMBER_NICKNAME;
	private int MEMBER_LEVEL_NUMBER;
	/**
	 * topicType_id is a String, unlike the int ids above, so it stays null when unset.
	 */
	private String topicType_id;
	private  String ANONYMOUS_NAME;
	private  String MEMBER_ANONYMOUS_IMG;
	public String getTopicType_id() {
		return topicType_id;
	}
	public void setTopicType_id(String topicType_id) {
		this.topicType_id = topicType_id;
	}
	/**
	 * This pair and getMemberLevelNumber/setMemberLevelNumber further down read and write the same
	 * field, so a value set through either pair is seen by both.
	 */
	public int getMEMBER_LEVEL_NUMBER() {
		return MEMBER_LEVEL_NUMBER;
	}
	public void setMEMBER_LEVEL_NUMBER(int mEMBER_LEVEL_NUMBER) {
		MEMBER_LEVEL_NUMBER = mEMBER_LEVEL_NUMBER;
	}
	/**
	 * The anonymous name and image are stored beside the real member name and avatar; this class
	 * does not choose which one is shown.
	 */
	public  String getANONYMOUS_NAME() {
		return ANONYMOUS_NAME;
	}
	public  void setANONYMOUS_NAME(String aNONYMOUS_NAME) {
		ANONYMOUS_NAME = aNONYMOUS_NAME;
	}
	public  String getMEMBER_ANONYMOUS_IMG() {
		return MEMBER_ANONYMOUS_IMG;
	}
	public  void setMEMBER_ANONYMOUS_IMG(String mEMBER_ANONYMOUS_IMG) {
		MEMBER_ANONYMOUS_IMG = mEMBER_ANONYMOUS_IMG;
	}
	public int getMemberLevelNumber() {
		return MEMBER_LEVEL_NUMBER;
	}
	public void setMemberLevelNumber(int MEMBER_LEVEL_NUMBER) {
		this.MEMBER_LEVEL_NUMBER = MEMBER_LEVEL_NUMBER;
	}
	/**
	 * twoContextText is set separately from TOPIC_REPLY_CONTENT, and changing one does not update
	 * the other, so code that edits the reply text must set both.
	 */
	private Spanned twoContextText;
	public Spanned getTwoContextText() {
		return twoContextText;
	}
	public void setTwoContextText(Spanned twoContextText) {
		this.twoContextText = twoContextText;
	}
	public String getMEMBER_AVATAR() {
		return MEMBER_AVATAR;
	}
	public void setMEMBER_AVATAR(String mEMBER_AVATAR) {
		MEMBER_AVATAR = mEMBER_AVATAR;
	}
	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}
	public void setMEMBER_NAME(String mEMBER_NAME) {
		MEMBER_NAME = mEMBER_NAME;
	}
	public String getTOPIC_REPLY_CONTENT() {
		return TOPIC_REPLY_CONTENT;
	}
	public void setTOPIC_REPLY_CONTENT(String tOPIC_REPLY_CONTENT) {
		TOPIC_REPLY_CONTENT = tOPIC_REPLY_CONTENT;
	}
	public String getTOPIC_REPLY_TIME() {
		return TOPIC_REPLY_TIME;
	}
	public void setTOPIC_REPLY_TIME(String tOPIC_REPLY_TIME) {
		TOPIC_REPLY_TIME = tOPIC_REPLY_TIME;
	}
	public String getMEMBER_NICKNAME() {
		return MEMBER_NICKNAME;
	}
	public void setMEMBER_NICKNAME(String mEMBER_NICKNAME) {
		MEMBER_NICKNAME = mEMBER_NICKNAME;
	}
	public int getTOPIC_ID() {
		return TOPIC_ID;
	}
	public void setTOPIC_ID(int tOPIC_ID) {
		TOPIC_ID = tOPIC_ID;
	}
	public int getTOPIC_PARENT_REPLY_ID() {
		return TOPIC_PARENT_REPLY_ID;
	}
	public void setTOPIC_PARENT_REPLY_ID(int tOPIC_PARENT_REPLY_ID) {
		TOPIC_PARENT_REPLY_ID = tOPIC_PARENT_REPLY_ID;
	}
	public int getTOPIC_REPLY_ID() {
		return TOPIC_REPLY_ID;
	}
	public void setTOPIC_REPLY_ID(int tOPIC_REPLY_ID) {
		TOPIC_REPLY_ID = tOPIC_REPLY_ID;
	}
	public int getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(int mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

}
