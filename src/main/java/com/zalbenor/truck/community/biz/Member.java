/*
 * Plain holder for a member's id, name, level number and system nickname, with only getters and
 * setters. The int fields stay 0 and the string fields stay null until they are set.
 */
package com.zalbenor.truck.community.biz;

public class Member {

	private int MEMBER_ID;
	private String MEMBER_NAME;
	private int MEMBER_LEVEL_NUMBER;
	private String MEMBER_SYS_NICK_NAME;
	public void setMEMBER_SYS_NICK_NAME(String mEMBER_SYS_NICK_NAME) {
		MEMBER_SYS_NICK_NAME = mEMBER_SYS_NICK_NAME;
	}
	public String getMEMBER_SYS_NICK_NAME() {
		return MEMBER_SYS_NICK_NAME;
	}
	public void setMEMBER_ID(int mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public int getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_NAME(String mEMBER_NAME) {
		MEMBER_NAME = mEMBER_NAME;
	}
	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}
	public void setMEMBER_LEVEL_NUMBER(int mEMBER_LEVEL_NUMBER) {
		MEMBER_LEVEL_NUMBER = mEMBER_LEVEL_NUMBER;
	}
	public int getMEMBER_LEVEL_NUMBER() {
		return MEMBER_LEVEL_NUMBER;
	}
	
	
		
	
	
}
