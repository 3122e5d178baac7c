/*
 * Holds one used-vehicle listing as a plain mutable record: each private field has a matching
 * set/get pair that stores or returns it unchanged, with no validation, conversion or link between
 * fields. Callers fill it through the setters and read it back through the getters in any order.
 * Four fields are int and read 0 until set. Every other field is a String and stays null until
 * set.
 */
package com.zalbenor.truck.minebiz;

public class MyUsedCarItem {
	/**
	 * CAR_TYPE_NAME and CAR_SALER_CAR_TYPE below are separate strings, and nothing here keeps them
	 * consistent with each other.
	 */
	private String CAR_TYPE_NAME;
	/**
	 * Length, price, load and driving journey are kept as raw strings, so their units and number
	 * formats are whatever the caller supplies; parse them before doing any arithmetic or
	 * comparison.
	 */
	private String USED_CAR_SALER_LENGHT;
	private String CARS_ORIGIN_FULL_CODE ;
	/**
	 * USED_CAR_SALER_CONTACTS_PHONE and TELLPHONE are set independently, and neither falls back to
	 * the other when it is null.
	 */
	private String USED_CAR_SALER_CONTACTS_PHONE;
	private String USED_CAR_SALER_BRAND;
	private String TELLPHONE;
	private String USED_CAR_SALER_CONTACTS_NAME;
	/**
	 * The first-registered, use-tax, insurance, next-examine, publish and closing times are plain
	 * strings with no enforced date format, so ordering or comparing them needs parsing by the
	 * caller.
	 */
	private String USED_CAR_SALER_FIRST_REGISTERED_TIME ;
	private String USED_CAR_SALER_DRIVING_JOURNEY ;
	private String TIME_CAL ;
	private String CLOSING_TIME;
	private String CARS_ORIGIN_FULL_NAME;
	private String CAR_SALER_CAR_TYPE;
	private String USED_CAR_SALER_LOAD ;
	/**
	 * The int fields cannot hold null, so an unset value reads as 0 and cannot be told apart from
	 * an explicit 0.
	 */
	private int USED_CAR_DEAL_DONE;
	private int MEMBER_ID ;
	/**
	 * startName's accessors are setStartName and getStartName, not the upper-case form the other
	 * fields follow.
	 */
	private String startName ;
	private String CARNO ;
	private int USED_CAR_SALER_ID ;
	private String PUBLISH_TIME ;
	private String USED_CAR_SALER_USE_TAX_TIME ;
	private String USED_CAR_SALER_INSURANCE_TIME ;
	private String USED_CAR_SALER_NEXT_EXAMINE_TIME ;
	private String USED_CAR_SALER_PRICE ;
	private String USED_CAR_SALER_REMARK ;
	private int USED_CAR_SALER_STATE ;
	private String USED_CAR_SALER_CAR_LOCATION ;
	/**
	 * Setters assign the reference as given, including null or an empty string, and getters return
	 * it as is; the same holds for every pair below.
	 */
	public void setUSED_CAR_SALER_REMARK(String rEMARK) {
		USED_CAR_SALER_REMARK = rEMARK;
	}
	public String getUSED_CAR_SALER_REMARK() {
		return USED_CAR_SALER_REMARK;
	}
	public void setUSED_CAR_SALER_BRAND(String uSED_CAR_SALER_BRAND) {
		USED_CAR_SALER_BRAND = uSED_CAR_SALER_BRAND;
	}
	public String getUSED_CAR_SALER_BRAND() {
		return USED_CAR_SALER_BRAND;
	}
	public void setUSED_CAR_SALER_PRICE(String uSED_CAR_SALER_PRICE) {
		USED_CAR_SALER_PRICE = uSED_CAR_SALER_PRICE;
	}
	public String getUSED_CAR_SALER_PRICE() {
		return USED_CAR_SALER_PRICE;
	}
	/**
	 * State is stored as a raw int; no range or allowed set of values is checked here.
	 */
	public void setUSED_CAR_SALER_STATE(int uSED_CAR_SALER_STATE) {
		USED_CAR_SALER_STATE = uSED_CAR_SALER_STATE;
	}
	public int getUSED_CAR_SALER_STATE() {
		return USED_CAR_SALER_STATE;
	}
	public void setTELLPHONE(String tELLPHONE) {
		TELLPHONE = tELLPHONE;
	}
	public String getTELLPHONE() {
		return TELLPHONE;
	}
	public void setUSED_CAR_SALER_CAR_LOCATION(String uSED_CAR_SALER_CAR_LOCATION) {
		USED_CAR_SALER_CAR_LOCATION = uSED_CAR_SALER_CAR_LOCATION;
	}
	public String getUSED_CAR_SALER_CAR_LOCATION() {
		return USED_CAR_SALER_CAR_LOCATION;
	}
	public void setUSED_CAR_SALER_DRIVING_JOURNEY(String uSED_CAR_SALER_DRIVING_JOURNEY) {
		USED_CAR_SALER_DRIVING_JOURNEY = uSED_CAR_SALER_DRIVING_JOURNEY;
	}
	public String getUSED_CAR_SALER_DRIVING_JOURNEY() {
		return USED_CAR_SALER_DRIVING_JOURNEY;
	}
	public void setMEMBER_ID(int mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public int getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}
	public String getStartName() {
		return startName;
	}
	public void setTIME_CAL(String tIME_CAL) {
		TIME_CAL = tIME_CAL;
	}
	public String getTIME_CAL() {
		return TIME_CAL;
	}

	public void setUSED_CAR_SALER_NEXT_EXAMINE_TIME(String uSED_CAR_SALER_NEXT_EXAMINE_TIME) {
		USED_CAR_SALER_NEXT_EXAMINE_TIME = uSED_CAR_SALER_NEXT_EXAMINE_TIME;
	}
	public String getUSED_CAR_SALER_NEXT_EXAMINE_TIME() {
		return USED_CAR_SALER_NEXT_EXAMINE_TIME;
	}
	public void setUSED_CAR_SALER_USE_TAX_TIME(String uSED_CAR_SALER_USE_TAX_TIME) {
		USED_CAR_SALER_USE_TAX_TIME = uSED_CAR_SALER_USE_TAX_TIME;
	}
	public String getUSED_CAR_SALER_USE_TAX_TIME() {
		return USED_CAR_SALER_USE_TAX_TIME;
	}
	/**
	 * USED_CAR_DEAL_DONE is an int rather than a boolean, so any value passes through unchanged,
	 * not just 0 or 1.
	 */
	public void setUSED_CAR_DEAL_DONE(int uSED_CAR_DEAL_DONE) {
		USED_CAR_DEAL_DONE = uSED_CAR_DEAL_DONE;
	}
	public int getUSED_CAR_DEAL_DONE() {
		return USED_CAR_DEAL_DONE;
	}
	public void setUSED_CAR_SALER_FIRST_REGISTERED_TIME(String uSED_CAR_SALER_FIRST_REGISTERED_TIME) {
		USED_CAR_SALER_FIRST_REGISTERED_TIME = uSED_CAR_SALER_FIRST_REGISTERED_TIME;
	}
	public String getUSED_CAR_SALER_FIRST_REGISTERED_TIME() {
		return USED_CAR_SALER_FIRST_REGISTERED_TIME;
	}
	public void setUSED_CAR_SALER_LOAD(String uSED_CAR_SALER_LOAD) {
		USED_CAR_SALER_LOAD = uSED_CAR_SALER_LOAD;
	}
	public String getUSED_CAR_SALER_LOAD() {
		return USED_CAR_SALER_LOAD;
	}

	public void setCAR_TYPE_NAME(String cAR_TYPE_NAME) {
		CAR_TYPE_NAME = cAR_TYPE_NAME;
	}
	public String getCAR_TYPE_NAME() {
		return CAR_TYPE_NAME;
	}
	public void setUSED_CAR_SALER_ID(int uSED_CAR_SALER_ID) {
		USED_CAR_SALER_ID = uSED_CAR_SALER_ID;
	}
	public int getUSED_CAR_SALER_ID() {
		return USED_CAR_SALER_ID;
	}
	public void setCARS_ORIGIN_FULL_CODE(String cARS_ORIGIN_FULL_CODE) {
		CARS_ORIGIN_FULL_CODE = cARS_ORIGIN_FULL_CODE;
	}
	public String getCARS_ORIGIN_FULL_CODE() {
		return CARS_ORIGIN_FULL_CODE;
	}

	public void setUSED_CAR_SALER_INSURANCE_TIME(String uSED_CAR_SALER_INSURANCE_TIME) {
		USED_CAR_SALER_INSURANCE_TIME = uSED_CAR_SALER_INSURANCE_TIME;
	}
	public String getUSED_CAR_SALER_INSURANCE_TIME() {
		return USED_CAR_SALER_INSURANCE_TIME;
	}
	
	
	public void setUSED_CAR_SALER_CONTACTS_PHONE(String uSED_CAR_SALER_CONTACTS_PHONE) {
		USED_CAR_SALER_CONTACTS_PHONE = uSED_CAR_SALER_CONTACTS_PHONE;
	}
	public String getUSED_CAR_SALER_CONTACTS_PHONE() {
		return USED_CAR_SALER_CONTACTS_PHONE;
	}
	public void setCARNO(String cARNO) {
		CARNO = cARNO;
	}
	public String getCARNO() {
		return CARNO;
	}
	public void setCLOSING_TIME(String cLOSING_TIME) {
		CLOSING_TIME = cLOSING_TIME;
	}
	public String getCLOSING_TIME() {
		return CLOSING_TIME;
	}
	
	
	public void setCARS_ORIGIN_FULL_NAME(String cARS_ORIGIN_FULL_NAME) {
		CARS_ORIGIN_FULL_NAME = cARS_ORIGIN_FULL_NAME;
	}
	public String getCARS_ORIGIN_FULL_NAME() {
		return CARS_ORIGIN_FULL_NAME;
	}
	public void setCAR_SALER_CAR_TYPE(String cAR_SALER_CAR_TYPE) {
		CAR_SALER_CAR_TYPE = cAR_SALER_CAR_TYPE;
	}
	public String getCAR_SALER_CAR_TYPE() {
		return CAR_SALER_CAR_TYPE;
	}
	public void setUSED_CAR_SALER_LENGHT(String uSED_CAR_SALER_LENGHT) {
		USED_CAR_SALER_LENGHT = uSED_CAR_SALER_LENGHT;
	}
	public String getUSED_CAR_SALER_LENGHT() {
		return USED_CAR_SALER_LENGHT;
	}
	
	
	/**
	 * PUBLISH_TIME and CLOSING_TIME are independent strings; nothing here orders or validates one
	 * against the other.
	 */
	public void setPUBLISH_TIME(String pUBLISH_TIME) {
		PUBLISH_TIME = pUBLISH_TIME;
	}
	public String getPUBLISH_TIME() {
		return PUBLISH_TIME;
	}
	public void setUSED_CAR_SALER_CONTACTS_NAME(String uSED_CAR_SALER_CONTACTS_NAME) {
		USED_CAR_SALER_CONTACTS_NAME = uSED_CAR_SALER_CONTACTS_NAME;
	}
	public String getUSED_CAR_SALER_CONTACTS_NAME() {
		return USED_CAR_SALER_CONTACTS_NAME;
	}
	
	
	
}
