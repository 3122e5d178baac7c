/*
 * Pairs a PagerManger pagination object with one page of CommandPic topics in content. Both are
 * plain properties, set and read without checks.
 */
package com.zalbenor.truck.networkbee;

import com.zalbenor.truck.community.biz.PagerManger;

import java.util.ArrayList;

public class MianUiData {

	private PagerManger pagination;

	public PagerManger getPagination() {
		return pagination;
	}

	public void setPagination(PagerManger pagination) {
		this.pagination = pagination;
	}

	private ArrayList<CommandPic> content;

	public ArrayList<CommandPic> getContent() {
		return content;
	}

	public void setContent(ArrayList<CommandPic> content) {
		this.content = content;
	}


}
