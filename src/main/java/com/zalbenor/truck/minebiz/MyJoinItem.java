/*
 * Holds one entry of text, a topic type id, a list of styled reply texts and a numeric id, set and
 * read through plain accessors.
 */
package com.zalbenor.truck.minebiz;

import android.text.Spanned;

import java.util.ArrayList;

public class MyJoinItem {

	private String ContextString;
	private int TOPIC_TYPE_ID;
	/**
	 * Spanned keeps each reply's text styling, not just its characters.
	 */
	private ArrayList<Spanned> myReply;
	private int commityId;

	public int getTOPIC_TYPE_ID() {
		return TOPIC_TYPE_ID;
	}

	public void setTOPIC_TYPE_ID(int tOPIC_TYPE_ID) {
		TOPIC_TYPE_ID = tOPIC_TYPE_ID;
	}

	public ArrayList<Spanned> getMyReply() {
		return myReply;
	}

	public void setMyReply(ArrayList<Spanned> myReply) {
		this.myReply = myReply;
	}

	public String getContextString() {
		return ContextString;
	}

	public void setContextString(String contextString) {
		ContextString = contextString;
	}

	public int getCommityId() {
		return commityId;
	}

	public void setCommityId(int commityId) {
		this.commityId = commityId;
	}

}
