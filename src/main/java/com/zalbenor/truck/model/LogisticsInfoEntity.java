/*
 * Serializable record of one logistics company listing: company details, route ends, service area,
 * contact, description, image, tip, id, a trade flag and an update time. Every field is a String
 * except isTrade, which is an int, and there is only the default constructor, so the Strings start
 * null and isTrade starts at 0.
 */
package com.zalbenor.truck.model;

import java.io.Serializable;

public class LogisticsInfoEntity implements Serializable{
	private String logistics_companyName;
	private String logistics_companyType;
	private String logistics_companyAddr;
	/**
	 * Route start and end are free text set separately; nothing checks that both are present or
	 * that they differ.
	 */
	private String logistics_start;
	private String logistics_end;
	/**
	 * Note the capital A: the accessors are getLogistics_Area and setLogistics_Area, which matters
	 * to any code that finds properties by name.
	 */
	private String logistics_Area;
	private String logistics_contacts;
	private String logistics_contactsNumber;
	private String logistics_desc;
	/**
	 * Holds one String value; this class neither splits nor checks it.
	 */
	private String logistics_img;
	private String logistics_tip;
	private String logistics_id;
	/**
	 * An int here but a String in JobsInfoEntity; the setter accepts any int, not just 0 or 1.
	 */
	private int isTrade;
	private String logistics_update;
	
	public String getLogistics_update() {
		return logistics_update;
	}
	public void setLogistics_update(String logistics_update) {
		this.logistics_update = logistics_update;
	}
	public String getLogistics_id() {
		return logistics_id;
	}
	public void setLogistics_id(String logistics_id) {
		this.logistics_id = logistics_id;
	}
	public int getIsTrade() {
		return isTrade;
	}
	public void setIsTrade(int isTrade) {
		this.isTrade = isTrade;
	}
	public String getLogistics_companyType() {
		return logistics_companyType;
	}
	public void setLogistics_companyType(String logistics_companyType) {
		this.logistics_companyType = logistics_companyType;
	}
	public String getLogistics_Area() {
		return logistics_Area;
	}
	public void setLogistics_Area(String logistics_Area) {
		this.logistics_Area = logistics_Area;
	}
	public String getLogistics_start() {
		return logistics_start;
	}
	public void setLogistics_start(String logistics_start) {
		this.logistics_start = logistics_start;
	}
	public String getLogistics_end() {
		return logistics_end;
	}
	public void setLogistics_end(String logistics_end) {
		this.logistics_end = logistics_end;
	}
	public String getLogistics_companyName() {
		return logistics_companyName;
	}
	public void setLogistics_companyName(String logistics_companyName) {
		this.logistics_companyName = logistics_companyName;
	}
	public String getLogistics_companyAddr() {
		return logistics_companyAddr;
	}
	public void setLogistics_companyAddr(String logistics_companyAddr) {
		this.logistics_companyAddr = logistics_companyAddr;
	}
	public String getLogistics_contacts() {
		return logistics_contacts;
	}
	public void setLogistics_contacts(String logistics_contacts) {
		this.logistics_contacts = logistics_contacts;
	}
	public String getLogistics_contactsNumber() {
		return logistics_contactsNumber;
	}
	public void setLogistics_contactsNumber(String logistics_contactsNumber) {
		this.logistics_contactsNumber = logistics_contactsNumber;
	}
	public String getLogistics_desc() {
		return logistics_desc;
	}
	public void setLogistics_desc(String logistics_desc) {
		this.logistics_desc = logistics_desc;
	}
	public String getLogistics_img() {
		return logistics_img;
	}
	public void setLogistics_img(String logistics_img) {
		this.logistics_img = logistics_img;
	}
	public String getLogistics_tip() {
		return logistics_tip;
	}
	public void setLogistics_tip(String logistics_tip) {
		this.logistics_tip = logistics_tip;
	}
	
	
}
