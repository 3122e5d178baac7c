/*
 * Holds one page of MYEmploysItem rows in content, next to a PagerManger pagination object; it has
 * only accessors, and either field stays null until set.
 */
package com.zalbenor.truck.minebiz;

import com.zalbenor.truck.community.biz.PagerManger;

import java.util.ArrayList;

public class MyIssueEmploys {

	
	private PagerManger pagination;
	private ArrayList<MYEmploysItem> content;
	
	public PagerManger getPagination() {
		return pagination;
	}

	public void setPagination(PagerManger pagination) {
		this.pagination = pagination;
	}

	public ArrayList<MYEmploysItem> getContent() {
		return content;
	}

	public void setContent(ArrayList<MYEmploysItem> content) {
		this.content = content;
	}
}
