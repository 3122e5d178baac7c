/*
 * Serializable holder for an id and two int counts. The TreadCount getter and setter read and
 * write the replysCount field.
 */
package com.zalbenor.truck.community.biz;

import java.io.Serializable;

/**
 * 点赞回复数
 *
 */
public class InvitayionBack implements Serializable{
    
	private int id;
	private int priseCount;
	private int replysCount;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getPriseCount() {
		return priseCount;
	}
	public void setPriseCount(int priseCount) {
		this.priseCount = priseCount;
	}
	public int getTreadCount() {
		return replysCount;
	}
	public void setTreadCount(int replysCount) {
		this.replysCount = replysCount;
	}
	
	
	
}
