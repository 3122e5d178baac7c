/*
 * Plain mutable holder for a company record: five descriptive strings, a token string and a list
 * of picture strings, each read and written through a matching getter and setter with no checks or
 * conversion.
 */
package com.zalbenor.truck.minebiz;

import java.util.ArrayList;

public class CommpanyInfo {
	
	private String lineBusinessIntroduce;

	private String lineInfoCompayAddress;

	private String lineInfoCompayName;

	private String lineInfoFixedPhone1;

	private String lineInfoMemberId;

	private String token;
	
	/**
	 * The setter keeps the caller's list itself and the getter hands back that same instance, so
	 * edits made through either side show up here; it stays null until set.
	 */
	private ArrayList<String> picture;

	

	public String getLineBusinessIntroduce() {
		return lineBusinessIntroduce;
	}

	public void setLineBusinessIntroduce(String lineBusinessIntroduce) {
		this.lineBusinessIntroduce = lineBusinessIntroduce;
	}

	public String getLineInfoCompayAddress() {
		return lineInfoCompayAddress;
	}

	public void setLineInfoCompayAddress(String lineInfoCompayAddress) {
		this.lineInfoCompayAddress = lineInfoCompayAddress;
	}

	public String getLineInfoCompayName() {
		return lineInfoCompayName;
	}

	public void setLineInfoCompayName(String lineInfoCompayName) {
		this.lineInfoCompayName = lineInfoCompayName;
	}

	public String getLineInfoFixedPhone1() {
		return lineInfoFixedPhone1;
	}

	public void setLineInfoFixedPhone1(String lineInfoFixedPhone1) {
		this.lineInfoFixedPhone1 = lineInfoFixedPhone1;
	}

	public String getLineInfoMemberId() {
		return lineInfoMemberId;
	}

	public void setLineInfoMemberId(String lineInfoMemberId) {
		this.lineInfoMemberId = lineInfoMemberId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public ArrayList<String> getPicture() {
		return picture;
	}

	public void setPicture(ArrayList<String> picture) {
		this.picture = picture;
	}

}
