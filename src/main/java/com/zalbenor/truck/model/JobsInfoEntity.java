/*
 * Serializable record of one job posting, with each value, including age, gender, trade flag and
 * timestamps, kept as a String exactly as supplied. There is only the default constructor and no
 * validation, so every field is null until its setter runs and callers must parse any numeric or
 * date value themselves.
 */
package com.zalbenor.truck.model;

import java.io.Serializable;

public class JobsInfoEntity implements Serializable{
	private String job_id;
	private String job_addr;
	private String job_post;
	private String job_driverage;
	private String job_carstype;
	private String job_otherpaper;
	private String job_gender;
	/**
	 * Held as text, so comparing ages needs parsing first: as Strings, "9" sorts after "30".
	 */
	private String job_age;
	private String job_native;
	/**
	 * The contact name and the two phone numbers are independent and may each be null; nothing
	 * here requires at least one phone to be set.
	 */
	private String job_contacts;
	private String job_mobilephone;
	private String job_fixedphone;
	private String job_selfdesc;
	/**
	 * A String here, whereas LogisticsInfoEntity keeps its isTrade as an int, so code copying
	 * between the two must convert.
	 */
	private String isTrade;
	private String share;
	/**
	 * closeTime and job_update are plain Strings with no format check, so any date handling
	 * happens outside this class.
	 */
	private String closeTime;
	private String job_update;
	
	public String getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}
	public String getShare() {
		return share;
	}
	public void setShare(String share) {
		this.share = share;
	}
	public String getIsTrade() {
		return isTrade;
	}
	public void setIsTrade(String isTrade) {
		this.isTrade = isTrade;
	}
	public String getJob_id() {
		return job_id;
	}
	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}
	public String getJob_addr() {
		return job_addr;
	}
	public void setJob_addr(String job_addr) {
		this.job_addr = job_addr;
	}
	public String getJob_post() {
		return job_post;
	}
	public void setJob_post(String job_post) {
		this.job_post = job_post;
	}
	public String getJob_driverage() {
		return job_driverage;
	}
	public void setJob_driverage(String job_driverage) {
		this.job_driverage = job_driverage;
	}
	public String getJob_carstype() {
		return job_carstype;
	}
	public void setJob_carstype(String job_carstype) {
		this.job_carstype = job_carstype;
	}
	public String getJob_otherpaper() {
		return job_otherpaper;
	}
	public void setJob_otherpaper(String job_otherpaper) {
		this.job_otherpaper = job_otherpaper;
	}
	public String getJob_gender() {
		return job_gender;
	}
	public void setJob_gender(String job_gender) {
		this.job_gender = job_gender;
	}
	public String getJob_age() {
		return job_age;
	}
	public void setJob_age(String job_age) {
		this.job_age = job_age;
	}
	public String getJob_native() {
		return job_native;
	}
	public void setJob_native(String job_native) {
		this.job_native = job_native;
	}
	public String getJob_contacts() {
		return job_contacts;
	}
	public void setJob_contacts(String job_contacts) {
		this.job_contacts = job_contacts;
	}
	public String getJob_mobilephone() {
		return job_mobilephone;
	}
	public void setJob_mobilephone(String job_mobilephone) {
		this.job_mobilephone = job_mobilephone;
	}
	public String getJob_fixedphone() {
		return job_fixedphone;
	}
	public void setJob_fixedphone(String job_fixedphone) {
		this.job_fixedphone = job_fixedphone;
	}
	public String getJob_selfdesc() {
		return job_selfdesc;
	}
	public void setJob_selfdesc(String job_selfdesc) {
		this.job_selfdesc = job_selfdesc;
	}
	public String getJob_update() {
		return job_update;
	}
	public void setJob_update(String job_update) {
		this.job_update = job_update;
	}
	
	
}
