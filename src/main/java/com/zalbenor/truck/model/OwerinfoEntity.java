/*
 * Holds one goods owner's identifiers, two fixed phone numbers and company details as String
 * fields. The object can be built whole through the seven-argument constructor, or built empty
 * through the no-arg one and then filled by setters. Either way, the getters return the values as
 * given, with null for anything not set.
 */
package com.zalbenor.truck.model;

/**
 * 货主信息
 */
public class OwerinfoEntity {
    /**
     * goodsOwnerId and goodsOwnerMemberId are separate fields and are not checked against each
     * other.
     */
    private String goodsOwnerId;
    private String goodsOwnerMemberId;//货主成员ID
    private String goodsOwnerFixedPhone1;//货主固定电话
    private String goodsOwnerFixedPhone2;//货主固定电话2
    private String companyName;
    private String companyAddress;
    private String companyDesc;

    public String getGoodsOwnerId() {
        return goodsOwnerId;
    }

    public void setGoodsOwnerId(String goodsOwnerId) {
        this.goodsOwnerId = goodsOwnerId;
    }

    public String getGoodsOwnerMemberId() {
        return goodsOwnerMemberId;
    }

    public void setGoodsOwnerMemberId(String goodsOwnerMemberId) {
        this.goodsOwnerMemberId = goodsOwnerMemberId;
    }

    public String getGoodsOwnerFixedPhone1() {
        return goodsOwnerFixedPhone1;
    }

    public void setGoodsOwnerFixedPhone1(String goodsOwnerFixedPhone1) {
        this.goodsOwnerFixedPhone1 = goodsOwnerFixedPhone1;
    }

    public String getGoodsOwnerFixedPhone2() {
        return goodsOwnerFixedPhone2;
    }

    public void setGoodsOwnerFixedPhone2(String goodsOwnerFixedPhone2) {
        this.goodsOwnerFixedPhone2 = goodsOwnerFixedPhone2;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    /**
     * All seven parameters are Strings taken by position in field order. Mixing up the two phone
     * numbers or the two ids still compiles and stores the values in the wrong fields.
     */
    public OwerinfoEntity(String goodsOwnerId, String goodsOwnerMemberId, String goodsOwnerFixedPhone1, String goodsOwnerFixedPhone2, String companyName, String companyAddress, String companyDesc) {
        this.goodsOwnerId = goodsOwnerId;
        this.goodsOwnerMemberId = goodsOwnerMemberId;
        this.goodsOwnerFixedPhone1 = goodsOwnerFixedPhone1;
        this.goodsOwnerFixedPhone2 = goodsOwnerFixedPhone2;
        this.companyName = companyName;
        this.companyAddress = companyAddress;
        this.companyDesc = companyDesc;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public OwerinfoEntity() {
    }
}
