/*
 * Holds one page of LogisticsInfoItem rows in content, together with a PagerManger pagination
 * object; it has only getters and setters, so both fields stay null until set.
 */
package com.zalbenor.truck.minebiz;

import com.zalbenor.truck.community.biz.PagerManger;
import com.zalbenor.truck.model.LogisticsInfoItem;

import java.util.ArrayList;

public class MyIssueoLogistics {

	
	private PagerManger pagination;
	private ArrayList<LogisticsInfoItem> content;
	
	public PagerManger getPagination() {
		return pagination;
	}
	public void setPagination(PagerManger pagination) {
		this.pagination = pagination;
	}
	public ArrayList<LogisticsInfoItem> getContent() {
		return content;
	}
	public void setContent(ArrayList<LogisticsInfoItem> content) {
		this.content = content;
	}
}
