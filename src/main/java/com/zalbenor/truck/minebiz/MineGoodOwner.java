/*
 * Carries a goods-owner company's phone, name, address and description as Strings plus two int
 * ids, with plain getters and setters and no checks; MyAllInfo holds it as goodsOwner.
 */
package com.zalbenor.truck.minebiz;

public class MineGoodOwner {

	/**
	 * Stored unchanged, with no format check.
	 */
	private String goodsOwnerFixedPhone1;
	private String companyName;
	private String companyAddress;
	/**
	 * Both ids are primitive ints defaulting to 0, so a missing id cannot be told apart from an id
	 * of 0; nothing here ties the member id to MineMember's memberId.
	 */
	private int goodsOwnerMemberId;
	private int goodsOwnerId;
	private String companyDesc;

	public void setGoodsOwnerId(int goodsOwnerId) {
		this.goodsOwnerId = goodsOwnerId;
	}

	public int getGoodsOwnerId() {
		return goodsOwnerId;
	}

	public void setGoodsOwnerMemberId(int goodsOwnerMemberId) {
		this.goodsOwnerMemberId = goodsOwnerMemberId;
	}

	public int getGoodsOwnerMemberId() {
		return goodsOwnerMemberId;
	}

	/**
	 * @param goodsOwnerFixedPhone1
	 *            固定电话
	 */
	public void setGoodsOwnerFixedPhone1(String goodsOwnerFixedPhone1) {
		this.goodsOwnerFixedPhone1 = goodsOwnerFixedPhone1;
	}

	public String getGoodsOwnerFixedPhone1() {
		return goodsOwnerFixedPhone1;
	}

	/**
	 * @param companyName
	 *            货主公司名称
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyName() {
		return companyName;
	}

	/**
	 * @param companyAddress
	 *            货主公司地址
	 */
	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	/**
	 * @param companyDesc
	 *            货主公司简介
	 */
	public void setCompanyDesc(String companyDesc) {
		this.companyDesc = companyDesc;
	}

	public String getCompanyDesc() {
		return companyDesc;
	}
}
