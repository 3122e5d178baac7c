package com.zalbenor.truck.community.biz;

/**
 * The "pagination" object of a paged list: pageNumber counts from 1, total is the row count.
 */
public class PagerManger {
	private int pageNumber;
	private int total;

	public int getPageNumber() {
		return pageNumber;
	}

	public int getTotal() {
		return total;
	}
}
