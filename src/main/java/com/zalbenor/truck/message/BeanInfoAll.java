/*
 * Gson target for a paged list response: a pagination block and a content array of
 * BeansMessageItem, matched to the JSON keys "pagination" and "content" by field name.
 */
package com.zalbenor.truck.message;

import com.zalbenor.truck.community.biz.PagerManger;

import java.util.ArrayList;

public class BeanInfoAll {

	private PagerManger pagination;
	private ArrayList<BeansMessageItem> content;
	
	public PagerManger getPagination() {
		return pagination;
	}
	public void setPagination(PagerManger pagination) {
		this.pagination = pagination;
	}
	public ArrayList<BeansMessageItem> getContent() {
		return content;
	}
	public void setContent(ArrayList<BeansMessageItem> content) {
		this.content = content;
	}
	
	
	
}
