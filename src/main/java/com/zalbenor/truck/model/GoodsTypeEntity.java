/*
 * Serializable pair of a goods-type name and code, built either empty or with both values at once,
 * with a toString for logging.
 */
package com.zalbenor.truck.model;

import java.io.Serializable;

public class GoodsTypeEntity implements Serializable {
	private String goodtypename;
	private String goodstypecode;
	public String getGoodtypename() {
		return goodtypename;
	}
	public void setGoodtypename(String goodtypename) {
		this.goodtypename = goodtypename;
	}
	public String getGoodstypecode() {
		return goodstypecode;
	}
	public void setGoodstypecode(String goodstypecode) {
		this.goodstypecode = goodstypecode;
	}
	public GoodsTypeEntity(String goodtypename, String goodstypecode) {
		super();
		this.goodtypename = goodtypename;
		this.goodstypecode = goodstypecode;
	}
	public GoodsTypeEntity() {
		super();
	}
	/**
	 * Example: new GoodsTypeEntity("a", "b") prints GoodsTypeEntity [goodtypename=a,
	 * goodstypecode=b]; an unset field prints as null.
	 */
	@Override
	public String toString() {
		return "GoodsTypeEntity [goodtypename=" + goodtypename
				+ ", goodstypecode=" + goodstypecode + "]";
	}
	
	
	
}
