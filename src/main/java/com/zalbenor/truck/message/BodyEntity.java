/*
 * Data holder for a topic entry: title, time, content and extra content as strings, two Spanned
 * values for styled text, produceImg and produceName strings, and an integer topic id. It has no
 * logic; each getter returns what its setter last stored.
 */
package com.zalbenor.truck.message;

import android.text.Spanned;

public class BodyEntity {
	private String topicTitle;

	private String time;
	private String content;
	private String contentExtra;
	/**
	 * Spanned values carry style spans along with the text, so a TextView can show them formatted.
	 */
	private Spanned spandContext;
	private Spanned spandContextTop;
	private String produceImg;
	private String produceName;
	/**
	 * Unset fields read as null, and topicId reads as 0, which cannot be told apart from a real id
	 * of 0.
	 */
	private int topicId;
	
	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public Spanned getSpandContext() {
		return spandContext;
	}

	public void setSpandContext(Spanned spandContext) {
		this.spandContext = spandContext;
	}

	public Spanned getSpandContextTop() {
		return spandContextTop;
	}

	public void setSpandContextTop(Spanned spandContextTop) {
		this.spandContextTop = spandContextTop;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentExtra() {
		return contentExtra;
	}

	public void setContentExtra(String contentExtra) {
		this.contentExtra = contentExtra;
	}

	public String getProduceImg() {
		return produceImg;
	}

	public void setProduceImg(String produceImg) {
		this.produceImg = produceImg;
	}

	public String getProduceName() {
		return produceName;
	}

	public void setProduceName(String produceName) {
		this.produceName = produceName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

}
