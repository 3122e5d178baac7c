/*
 * Holds one page of DetailReplys plus its pagination data, shaped like MyIssueCarInfo but with a
 * different item type.
 */
package com.zalbenor.truck.community.biz;

import com.zalbenor.truck.minebiz.DetailReplys;

import java.util.ArrayList;

/**
 * 评论列表
 * 
 */
public class ReplysData {
	private PagerManger pagination;
	private ArrayList<DetailReplys> content;
	public PagerManger getPagination() {
		return pagination;
	}
	public void setPagination(PagerManger pagination) {
		this.pagination = pagination;
	}
	public ArrayList<DetailReplys> getContent() {
		return content;
	}
	public void setContent(ArrayList<DetailReplys> content) {
		this.content = content;
	}
}
