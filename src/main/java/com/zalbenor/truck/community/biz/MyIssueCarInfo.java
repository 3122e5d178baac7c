/*
 * Holds one page of community car items together with the pagination data that came with it, with
 * plain getters and setters.
 */
package com.zalbenor.truck.community.biz;

import java.util.ArrayList;

public class MyIssueCarInfo {
	private PagerManger pagination;
	private ArrayList<CommunityCarItem> content;
	public PagerManger getPagination() {
		return pagination;
	}
	public void setPagination(PagerManger pagination) {
		this.pagination = pagination;
	}
	public ArrayList<CommunityCarItem> getContent() {
		return content;
	}
	public void setContent(ArrayList<CommunityCarItem> content) {
		this.content = content;
	}
}
