/*
 * Holds three text values with getters and setters: get_more_kadou and the club's FAQ and charter
 * texts. Each one is a plain string that stays null until set.
 */
package com.zalbenor.truck.model;

public class FAQEntity {
	private String get_more_kadou;//取得更多卡斗
	public String getGet_more_kadou() {
		return get_more_kadou;
	}
	public void setGet_more_kadou(String get_more_kadou) {
		this.get_more_kadou = get_more_kadou;
	}
	/**
	 * 卡斗俱乐部常见问题
	 */
	private String club_faq;
	public String getClub_faq() {
		return club_faq;
	}
	public void setClub_faq(String club_faq) {
		this.club_faq = club_faq;
	}
	public String getClub_charter() {
		return club_charter;
	}
	public void setClub_charter(String club_charter) {
		this.club_charter = club_charter;
	}
	/**
	 * 卡斗俱乐部章程
	 */
	private String club_charter;
}
