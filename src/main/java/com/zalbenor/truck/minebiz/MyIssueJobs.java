/*
 * Holds one page of MYJobsItem rows in content, next to a PagerManger pagination object; plain
 * accessors with no checks.
 */
package com.zalbenor.truck.minebiz;

import com.zalbenor.truck.community.biz.PagerManger;

import java.util.ArrayList;

public class MyIssueJobs {

	private PagerManger pagination;
	private ArrayList<MYJobsItem> content;
	
	public PagerManger getPagination() {
		return pagination;
	}

	public void setPagination(PagerManger pagination) {
		this.pagination = pagination;
	}

	public ArrayList<MYJobsItem> getContent() {
		return content;
	}

	public void setContent(ArrayList<MYJobsItem> content) {
		this.content = content;
	}
}
