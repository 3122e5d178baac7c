package com.zalbenor.truck.model;

import java.io.Serializable;

/**
 * One of the hottest people in api/client/community/index's "list"; passed on as an extra.
 */
public class HotPeopleEntity implements Serializable {
	private String MEMBER_ID;
	private String MEMBER_NAME;
	private String MEMBER_AVATAR;
	private int MEMBER_LEVEL_NUMBER;
	private int TOPIC_PRAISE_CNT;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}

	public String getMEMBER_AVATAR() {
		return MEMBER_AVATAR;
	}

	public int getMEMBER_LEVEL_NUMBER() {
		return MEMBER_LEVEL_NUMBER;
	}

	public int getTOPIC_PRAISE_CNT() {
		return TOPIC_PRAISE_CNT;
	}
}
