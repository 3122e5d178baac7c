/*
 * Holds one page of MyUsedCarItem rows in content, next to a PagerManger pagination object; plain
 * accessors with no validation.
 */
package com.zalbenor.truck.minebiz;

import com.zalbenor.truck.community.biz.PagerManger;

import java.util.ArrayList;

public class MyIssueUsedCar {

	
	private PagerManger pagination;
	private ArrayList<MyUsedCarItem>  content;
	
	public PagerManger getPagination() {
		return pagination;
	}

	public void setPagination(PagerManger pagination) {
		this.pagination = pagination;
	}

	public ArrayList<MyUsedCarItem> getContent() {
		return content;
	}

	public void setContent(ArrayList<MyUsedCarItem> content) {
		this.content = content;
	}
}
