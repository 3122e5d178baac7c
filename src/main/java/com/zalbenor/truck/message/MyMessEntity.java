package com.zalbenor.truck.message;

/**
 * One entry of api/client/message/list's data.content. MSG_BODY is a BodyEntity JSON string; the
 * parsed body and the end-of-unread marker are set on the client.
 */
public class MyMessEntity {
	private int MSG_ID;
	private String MSG_BODY;
	private transient boolean end;
	private transient BodyEntity mMyMessEntity;

	public int getMSG_ID() {
		return MSG_ID;
	}

	public String getMSG_BODY() {
		return MSG_BODY;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}

	public BodyEntity getmMyMessEntity() {
		return mMyMessEntity;
	}

	public void setmMyMessEntity(BodyEntity mMyMessEntity) {
		this.mMyMessEntity = mMyMessEntity;
	}
}
