package com.zalbenor.truck.tools;

/**
 * Target screen of a menu cell, with its "title" and "sendId" extras.
 */
public class ActivityTurn {

	private Class<?> activity;
	private String title;
	private int sendId;

	public ActivityTurn(Class<?> activity, String title, int sendId) {
		this.activity = activity;
		this.title = title;
		this.sendId = sendId;
	}

	public Class<?> getActivity() {
		return activity;
	}

	public String getTitle() {
		return title;
	}

	public int getSendId() {
		return sendId;
	}
}
