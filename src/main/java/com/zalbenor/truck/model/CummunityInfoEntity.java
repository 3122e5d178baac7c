/*
 * Holds one community post: id, plain and styled titles, content, writer, time, thumb and comment
 * counts, location, top and hot markers, image count and image text, anonymous name and avatar,
 * and a type id. It is Serializable, and every accessor stores and returns its value unchanged.
 * The top and hot markers each have two getters, a get form and an is form, that return the same
 * field.
 */
package com.zalbenor.truck.model;

import android.text.Spanned;

import java.io.Serializable;

public class CummunityInfoEntity implements Serializable{
	private int comInfo_Id;
	private String comInfo_Title;
	/**
	 * A styled copy of the title as Android Spanned text, kept apart from comInfo_Title; setting
	 * one never updates the other, so both must be set whenever the title changes.
	 */
	private Spanned comInfo_Title1;
	private String comInfo_content;
	private String comInfo_writer;
	private String comInfo_Time;
	/**
	 * Thumb and comment counts are stored as strings, so any arithmetic on them needs parsing
	 * first.
	 */
	private String comInfo_ThumbNum;
	private String comInfo_CommentNum;
	private String comInfo_location;
	public String getComInfo_location() {
		return comInfo_location;
	}
	public void setComInfo_location(String comInfo_location) {
		this.comInfo_location = comInfo_location;
	}
	/**
	 * getComInfo_IsTop and isComInfo_IsTop return the same String field, and so do the two IsHot
	 * getters, so either name gives the same value.
	 */
	public String getComInfo_IsTop() {
		return comInfo_IsTop;
	}
	public String getComInfo_IsHot() {
		return comInfo_IsHot;
	}

	private String comInfo_IsTop;
	private String comInfo_IsHot;
	/**
	 * The image count is also a string, set only through setComInfo_imaNum.
	 */
	private String comInfo_imaNum;
	private String comInfo_ImageTest;
	public String getComInfo_imaNum() {
		return comInfo_imaNum;
	}
	public void setComInfo_imaNum(String comInfo_imaNum) {
		this.comInfo_imaNum = comInfo_imaNum;
	}
	public String getComInfo_ImageTest() {
		return comInfo_ImageTest;
	}
	public void setComInfo_ImageTest(String comInfo_ImageTest) {
		this.comInfo_ImageTest = comInfo_ImageTest;
	}
	public int getComInfo_Id() {
		return comInfo_Id;
	}
	public void setComInfo_Id(int comInfo_Id) {
		this.comInfo_Id = comInfo_Id;
	}
	public String getComInfo_Title() {
		return comInfo_Title;
	}
	public void setComInfo_Title(String comInfo_Title) {
		this.comInfo_Title = comInfo_Title;
	}
	public Spanned getComInfo_Title1() {
		return comInfo_Title1;
	}
	public void setComInfo_Title1(Spanned comInfo_Title1) {
		this.comInfo_Title1 = comInfo_Title1;
	}
	public String getComInfo_content() {
		return comInfo_content;
	}
	public void setComInfo_content(String comInfo_content) {
		this.comInfo_content = comInfo_content;
	}
	public String getComInfo_writer() {
		return comInfo_writer;
	}
	public void setComInfo_writer(String comInfo_writer) {
		this.comInfo_writer = comInfo_writer;
	}
	public String getComInfo_Time() {
		return comInfo_Time;
	}
	public void setComInfo_Time(String comInfo_Time) {
		this.comInfo_Time = comInfo_Time;
	}
	public String getComInfo_ThumbNum() {
		return comInfo_ThumbNum;
	}
	public void setComInfo_ThumbNum(String comInfo_ThumbNum) {
		this.comInfo_ThumbNum = comInfo_ThumbNum;
	}
	public String getComInfo_CommentNum() {
		return comInfo_CommentNum;
	}
	public void setComInfo_CommentNum(String comInfo_CommentNum) {
		this.comInfo_CommentNum = comInfo_CommentNum;
	}
	public String isComInfo_IsTop() {
		return comInfo_IsTop;
	}
	public void setComInfo_IsTop(String comInfo_IsTop) {
		this.comInfo_IsTop = comInfo_IsTop;
	}
	public String isComInfo_IsHot() {
		return comInfo_IsHot;
	}
	public void setComInfo_IsHot(String comInfo_IsHot) {
		this.comInfo_IsHot = comInfo_IsHot;
	}
	/**
	 * Prints only the id and the plain title; every other field, including the styled title, is
	 * left out.
	 */
	@Override
	public String toString() {
		return "CummunityInfoEntity [comInfo_Id=" + comInfo_Id
				+ ", comInfo_Title=" + comInfo_Title + "]";
	}
	/**
	 * 匿名名称
	 */
	private String ANONYMOUS_NAME;
	public String getTOPIC_TYPE_ID() {
		return TOPIC_TYPE_ID;
	}
	public void setTOPIC_TYPE_ID(String tOPIC_TYPE_ID) {
		TOPIC_TYPE_ID = tOPIC_TYPE_ID;
	}
	public String getANONYMOUS_NAME() {
		return ANONYMOUS_NAME;
	}
	public void setANONYMOUS_NAME(String aNONYMOUS_NAME) {
		ANONYMOUS_NAME = aNONYMOUS_NAME;
	}
	public String getMEMBER_ANONYMOUS_IMG() {
		return MEMBER_ANONYMOUS_IMG;
	}
	public void setMEMBER_ANONYMOUS_IMG(String mEMBER_ANONYMOUS_IMG) {
		MEMBER_ANONYMOUS_IMG = mEMBER_ANONYMOUS_IMG;
	}
	/**
	 * 匿名头像
	 */
	private String MEMBER_ANONYMOUS_IMG;
	/**
	 * 类型ID
	 */
	private String TOPIC_TYPE_ID;
	
}
