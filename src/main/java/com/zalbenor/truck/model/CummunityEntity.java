/*
 * Holds a title, deputy text, number string, image id and visibility value for one item; the
 * fields are public, so they can be read directly or through the getters.
 */
package com.zalbenor.truck.model;

public class CummunityEntity {
	public CummunityEntity(String title, String deputy, String number,int imgId,int visibleview) {
		super();
		this.title = title;
		this.deputy = deputy;
		this.number = number;
		this.imgId = imgId;
		this.visibleview = visibleview;
	}
	public int getVisibleview() {
		return visibleview;
	}
	public void setVisibleview(int visibleview) {
		this.visibleview = visibleview;
	}
	public int getImgId() {
		return imgId;
	}
	public void setImgId(int imgId) {
		this.imgId = imgId;
	}
	/**
	 * Public fields: code that writes them directly bypasses the setters, which do nothing beyond
	 * assignment anyway.
	 */
	public String title,deputy,number;
	public int visibleview,imgId;
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDeputy() {
		return deputy;
	}
	public void setDeputy(String deputy) {
		this.deputy = deputy;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	/**
	 * Leaves the strings null and both ints at 0.
	 */
	public CummunityEntity() {
		
	}
}
