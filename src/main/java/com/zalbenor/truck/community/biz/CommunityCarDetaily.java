/*
 * Holds the fields of one car entry as plain strings, plus a ShareContext, with a getter and
 * setter per field and no logic. Compared with CommunityCarItem, the length, deal state and id are
 * strings here, and the picture sits under CAR_PICTURE rather than CAR_PICS. It also carries a
 * type code, a state, a member id and raw origin and destination fields that CommunityCarItem
 * lacks. Nothing is validated or converted: setters accept null, and getters return whatever was
 * last set, which is null by default.
 */
package com.zalbenor.truck.community.biz;

import com.zalbenor.truck.community.parser.ShareContext;

public class CommunityCarDetaily {
	private String ORIGIN_FULL_NAME;
	private String DEST_FULL_NAME;
	private String ORIGIN_FULL_CODE;
	private String CARS_PUBLISH_TIME;
	/**
	 * Kept as a String, so any number formatting comes from whatever filled it; CommunityCarItem
	 * holds the same name as a double.
	 */
	private String CARS_LENGTH;
	private String CARS_CAR_TYPE_CODE;
	private String CARS_REMARK;
	private String CAR_STATE;
	private String MEMBER_ID;
	private String CARS_CONTACT;
	private String CARS_CARNO;
	private String CAR_PICTURE;      // 图片
	private String CARS_DEAL_DONE;    // 成交状态
	/**
	 * A String here but an int in CommunityCarItem, so moving a value between the two classes
	 * needs a parse or String.valueOf.
	 */
	private String CARS_ID;
	private String CARS_PHONE;
	/**
	 * CARS_ORIGIN and CARS_DESTINATION are stored apart from the *_NAME and *_FULL_* fields, and
	 * no setter here derives one from another.
	 */
	private String CARS_ORIGIN;
	private String CARS_DESTINATION;
	private String CAR_TYPE_NAME;
	private String CARS_DESTINATION_NAME;
	private String CARS_ORIGIN_NAME;
	private String DEST_FULL_CODE;
	/**
	 * Reachable only through getmShareContext and setmShareContext; binding by field name sees it
	 * as share, while bean-style accessor binding sees mShareContext.
	 */
	private ShareContext share;
	
	public void setDEST_FULL_NAME(String dEST_FULL_NAME) {
		DEST_FULL_NAME = dEST_FULL_NAME;
	}
	public String getDEST_FULL_NAME() {
		return DEST_FULL_NAME;
	}
	public void setCARS_DESTINATION(String cARS_DESTINATION) {
		CARS_DESTINATION = cARS_DESTINATION;
	}
	public String getCARS_DESTINATION() {
		return CARS_DESTINATION;
	}
	
	public void setCARS_PHONE(String cARS_PHONE) {
		CARS_PHONE = cARS_PHONE;
	}
	public String getCARS_PHONE() {
		return CARS_PHONE;
	}
	public void setCARS_PUBLISH_TIME(String cARS_PUBLISH_TIME) {
		CARS_PUBLISH_TIME = cARS_PUBLISH_TIME;
	}
	public String getCARS_PUBLISH_TIME() {
		return CARS_PUBLISH_TIME;
	}
	public void setCARS_CAR_TYPE_CODE(String cARS_CAR_TYPE_CODE) {
		CARS_CAR_TYPE_CODE = cARS_CAR_TYPE_CODE;
	}
	public String getCARS_CAR_TYPE_CODE() {
		return CARS_CAR_TYPE_CODE;
	}
	public void setCARS_LENGTH(String cARS_LENGTH) {
		CARS_LENGTH = cARS_LENGTH;
	}
	public String getCARS_LENGTH() {
		return CARS_LENGTH;
	}
	public void setORIGIN_FULL_CODE(String oRIGIN_FULL_CODE) {
		ORIGIN_FULL_CODE = oRIGIN_FULL_CODE;
	}
	public String getORIGIN_FULL_CODE() {
		return ORIGIN_FULL_CODE;
	}
	public void setCARS_ORIGIN(String cARS_ORIGIN) {
		CARS_ORIGIN = cARS_ORIGIN;
	}
	public String getCARS_ORIGIN() {
		return CARS_ORIGIN;
	}
	public void setCARS_DESTINATION_NAME(String cARS_DESTINATION_NAME) {
		CARS_DESTINATION_NAME = cARS_DESTINATION_NAME;
	}
	public String getCARS_DESTINATION_NAME() {
		return CARS_DESTINATION_NAME;
	}
	public void setCARS_ORIGIN_NAME(String cARS_ORIGIN_NAME) {
		CARS_ORIGIN_NAME = cARS_ORIGIN_NAME;
	}
	public String getCARS_ORIGIN_NAME() {
		return CARS_ORIGIN_NAME;
	}
	public void setORIGIN_FULL_NAME(String oRIGIN_FULL_NAME) {
		ORIGIN_FULL_NAME = oRIGIN_FULL_NAME;
	}
	public String getORIGIN_FULL_NAME() {
		return ORIGIN_FULL_NAME;
	}
	public void setCAR_TYPE_NAME(String cAR_TYPE_NAME) {
		CAR_TYPE_NAME = cAR_TYPE_NAME;
	}
	public String getCAR_TYPE_NAME() {
		return CAR_TYPE_NAME;
	}
	public void setDEST_FULL_CODE(String dEST_FULL_CODE) {
		DEST_FULL_CODE = dEST_FULL_CODE;
	}
	public String getDEST_FULL_CODE() {
		return DEST_FULL_CODE;
	}
	public void setCAR_STATE(String cAR_STATE) {
		CAR_STATE = cAR_STATE;
	}
	public String getCAR_STATE() {
		return CAR_STATE;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setCARS_CONTACT(String cARS_CONTACT) {
		CARS_CONTACT = cARS_CONTACT;
	}
	public String getCARS_CONTACT() {
		return CARS_CONTACT;
	}
	public void setCARS_REMARK(String cARS_REMARK) {
		CARS_REMARK = cARS_REMARK;
	}
	public String getCARS_REMARK() {
		return CARS_REMARK;
	}
	public void setCARS_CARNO(String cARS_CARNO) {
		CARS_CARNO = cARS_CARNO;
	}
	public String getCARS_CARNO() {
		return CARS_CARNO;
	}
	public void setCAR_PICTURE(String cAR_PICTURE) {
		CAR_PICTURE = cAR_PICTURE;
	}
	public String getCAR_PICTURE() {
		return CAR_PICTURE;
	}
	public void setCARS_DEAL_DONE(String cARS_DEAL_DONE) {
		CARS_DEAL_DONE = cARS_DEAL_DONE;
	}
	public String getCARS_DEAL_DONE() {
		return CARS_DEAL_DONE;
	}
	public void setCARS_ID(String cARS_ID) {
		CARS_ID = cARS_ID;
	}
	public String getCARS_ID() {
		return CARS_ID;
	}
	/**
	 * These accessor names do not follow the field name share, so renaming one side leaves the
	 * other unchanged.
	 */
	public ShareContext getmShareContext() {
		return share;
	}
	public void setmShareContext(ShareContext mShareContext) {
		this.share = mShareContext;
	}
	
	
}
