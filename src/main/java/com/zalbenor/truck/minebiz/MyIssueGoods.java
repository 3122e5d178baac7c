/*
 * MyGoodsActivity fills this from the reply's data JSON with Gson; content holds the page's items
 * and is null when the key is absent, which that activity checks.
 */
package com.zalbenor.truck.minebiz;

import com.zalbenor.truck.community.biz.PagerManger;

import java.util.ArrayList;

public class MyIssueGoods {

	private PagerManger pagination;
	private ArrayList<MYGoodsItem> content;
	
	public PagerManger getPagination() {
		return pagination;
	}

	public void setPagination(PagerManger pagination) {
		this.pagination = pagination;
	}

	public ArrayList<MYGoodsItem> getContent() {
		return content;
	}

	public void setContent(ArrayList<MYGoodsItem> content) {
		this.content = content;
	}
}
