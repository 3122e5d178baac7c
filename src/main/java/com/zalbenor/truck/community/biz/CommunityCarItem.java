/*
 * Holds one car entry from the list response. CommunityCarHttp builds a list of these with a
 * default Gson over the data.content array, so each field name must equal its JSON key exactly,
 * upper case included. Keys missing from the JSON leave Strings null and numeric fields at 0. The
 * class only stores values, with a getter and setter per field and no logic.
 */
package com.zalbenor.truck.community.biz;

public class CommunityCarItem {
	
	private String ORIGIN_FULL_NAME;
	private String DEST_FULL_NAME;
	private String ORIGIN_FULL_CODE;
	private String CARS_PUBLISH_TIME;
	/**
	 * A double, so a JSON length such as 9.6 or 13 is read as a number; CommunityCarDetaily keeps
	 * the same name as a String.
	 */
	private double CARS_LENGTH;
	private String CARS_REMARK;
	private String CARS_CARNO;
	/**
	 * An int, so an absent key reads as 0 rather than null, and callers cannot tell a missing
	 * value from a stored 0.
	 */
	private int CARS_DEAL_DONE;                 // 成交状态
	/**
	 * An int, so an id that is absent from the JSON also reads as 0.
	 */
	private int CARS_ID;
	private String CARS_PHONE;
	private String CAR_TYPE_NAME;
	private String DEST_FULL_CODE;
	/**
	 * CARS_CLOSING_TIME and TIME_CAL have no counterpart in CommunityCarDetaily.
	 */
	private String CARS_CLOSING_TIME;
	private String CARS_CONTACT;
	
	/**
	 * Held as one String; this class does no splitting.
	 */
	private String CAR_PICS;               // 车辆图片
	private String CARS_DESTINATION_NAME;
	private String CARS_ORIGIN_NAME;
	/**
	 * A double that defaults to 0 when the key is absent.
	 */
	private double TIME_CAL;
	
	public void setDEST_FULL_NAME(String dEST_FULL_NAME) {
		DEST_FULL_NAME = dEST_FULL_NAME;
	}
	public String getDEST_FULL_NAME() {
		return DEST_FULL_NAME;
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
	
	public void setCARS_LENGTH(double cARS_LENGTH) {
		CARS_LENGTH = cARS_LENGTH;
	}
	public double getCARS_LENGTH() {
		return CARS_LENGTH;
	}
	public void setORIGIN_FULL_CODE(String oRIGIN_FULL_CODE) {
		ORIGIN_FULL_CODE = oRIGIN_FULL_CODE;
	}
	public String getORIGIN_FULL_CODE() {
		return ORIGIN_FULL_CODE;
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
	
	public void setCARS_CONTACT(String cARS_CONTACT) {
		CARS_CONTACT = cARS_CONTACT;
	}
	public String getCARS_CONTACT() {
		return CARS_CONTACT;
	}
	public void setCAR_PICS(String cAR_PICS) {
		CAR_PICS = cAR_PICS;
	}
	public String getCAR_PICS() {
		return CAR_PICS;
	}
	
	public void setTIME_CAL(double tIME_CAL) {
		TIME_CAL = tIME_CAL;
	}
	public double getTIME_CAL() {
		return TIME_CAL;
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
	public void setCARS_DEAL_DONE(int cARS_DEAL_DONE) {
		CARS_DEAL_DONE = cARS_DEAL_DONE;
	}
	public int getCARS_DEAL_DONE() {
		return CARS_DEAL_DONE;
	}
	public void setCARS_ID(int cARS_ID) {
		CARS_ID = cARS_ID;
	}
	public int getCARS_ID() {
		return CARS_ID;
	}
	public String getCARS_CLOSING_TIME() {
		return CARS_CLOSING_TIME;
	}
	public void setCARS_CLOSING_TIME(String cARS_CLOSING_TIME) {
		CARS_CLOSING_TIME = cARS_CLOSING_TIME;
	}
	

	
}
