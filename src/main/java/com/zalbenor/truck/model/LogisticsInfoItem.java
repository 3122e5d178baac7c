/*
 * Holds one logistics listing as a mutable bean of String fields plus a ShareContext, with a
 * getter and setter for each field. No constructor is declared, so an instance starts with every
 * field null and is filled through the setters. The getters hand back exactly what was last set,
 * with no trimming, parsing or defaulting. Codes and their readable names are kept side by side
 * for origin, destination and type, and nothing here keeps a code in step with its name, so a
 * caller that changes one must set the other too.
 */
package com.zalbenor.truck.model;

import com.zalbenor.truck.community.parser.ShareContext;

public class LogisticsInfoItem {
    /**
     * One declaration covers seventeen String fields. startName and endName sit beside the
     * full-name fields, and nothing in this class derives one field from another, so each must be
     * set on its own.
     */
    private String LINE_ORIGIN,               // 起始地代码
            LINE_DESTINATION,                 // 目的地代码
            LINE_CONTACT,                     // 物流信息联系人
            LINE_PUBLISH_TIME,                // 发布时间
            LINE_COMPANY_ADDRESS,             // 物流公司地址
            LINE_ID,                          // 物流信息ID
            LINE_ORIGIN_FULL_CODE,             // 起始地全编码
            LINE_TYPE_CODE,                    // 物流信息类型
            startName,
            LINE_ORIGIN_FULL_NAME,                  //起始地全名称
            LINE_TYPE_NAME,                                //物流类型名称
            LINE_REMARK,                                //物流信息描述
            LINE_PUBLISH_TIME1,                         //物流信息发布的时间长度
            LINE_DESTINATION_FULL_CODE,                 //目的地全编码
            LINE_DESTINATION_FULL_NAME,                 //目的地全名称
            LINE_COMPANY_NAME,                          //物流公司名称
            endName;

    /**
     * Pictures are held as one String here, unlike the ArrayList used when publishing, and this
     * class does not split that String into separate entries.
     */
    public String getLINE_PICS() {
        return LINE_PICS;
    }

    public void setLINE_PICS(String LINE_PICS) {
        this.LINE_PICS = LINE_PICS;
    }

    /**
     * Share data is an object reference, not text. The getter returns the same instance, so a
     * change made through it is seen by every holder of this item.
     */
    private ShareContext share;
    private String LINE_PICS;

    public String getLINE_LOCATION() {
        return LINE_LOCATION;
    }

    public void setLINE_LOCATION(String LINE_LOCATION) {
        this.LINE_LOCATION = LINE_LOCATION;
    }

    private String LINE_LOCATION;        //地图定位信息
    private String LINE_BUSINESS_INTRODUCE;   //公司简介备用信息
    private String LINE_PHONE;               //联系电话

    public String getLINE_BUSINESS_INTRODUCE() {
        return LINE_BUSINESS_INTRODUCE;
    }

    public void setLINE_BUSINESS_INTRODUCE(String LINE_BUSINESS_INTRODUCE) {
        this.LINE_BUSINESS_INTRODUCE = LINE_BUSINESS_INTRODUCE;
    }

    public String getLINE_PHONE() {
        return LINE_PHONE;
    }

    public void setLINE_PHONE(String LINE_PHONE) {
        this.LINE_PHONE = LINE_PHONE;
    }

    /**
     * locationName has its own getter and setter and is not tied to LINE_LOCATION, so setting one
     * leaves the other unchanged.
     */
    private String locationName;

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getLINE_DESTINATION_FULL_NAME() {
        return LINE_DESTINATION_FULL_NAME;
    }

    public void setLINE_DESTINATION_FULL_NAME(String LINE_DESTINATION_FULL_NAME) {
        this.LINE_DESTINATION_FULL_NAME = LINE_DESTINATION_FULL_NAME;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }


    /**
     * LINE_FIXED_PHOE is kept apart from LINE_PHONE; both may be set, and either may stay null.
     */
    private String LINE_FIXED_PHOE;

    public String getLINE_FIXED_PHOE() {
        return LINE_FIXED_PHOE;
    }

    public void setLINE_FIXED_PHOE(String LINE_FIXED_PHOE) {
        this.LINE_FIXED_PHOE = LINE_FIXED_PHOE;
    }

    public String getLINE_ORIGIN_FULL_NAME() {
        return LINE_ORIGIN_FULL_NAME;
    }

    public void setLINE_ORIGIN_FULL_NAME(String LINE_ORIGIN_FULL_NAME) {
        this.LINE_ORIGIN_FULL_NAME = LINE_ORIGIN_FULL_NAME;
    }

    public String getLINE_TYPE_NAME() {
        return LINE_TYPE_NAME;
    }

    public void setLINE_TYPE_NAME(String LINE_TYPE_NAME) {
        this.LINE_TYPE_NAME = LINE_TYPE_NAME;
    }

    public String getLINE_DESTINATION_FULL_CODE() {
        return LINE_DESTINATION_FULL_CODE;
    }

    public void setLINE_DESTINATION_FULL_CODE(String LINE_DESTINATION_FULL_CODE) {
        this.LINE_DESTINATION_FULL_CODE = LINE_DESTINATION_FULL_CODE;
    }

    public String getLINE_REMARK() {
        return LINE_REMARK;
    }

    public void setLINE_REMARK(String LINE_REMARK) {
        this.LINE_REMARK = LINE_REMARK;
    }

    public String getLINE_COMPANY_NAME() {
        return LINE_COMPANY_NAME;
    }

    public void setLINE_COMPANY_NAME(String LINE_COMPANY_NAME) {
        this.LINE_COMPANY_NAME = LINE_COMPANY_NAME;
    }

    /**
     * Returns the time-length value as stored. It is a separate field from LINE_PUBLISH_TIME and
     * is not computed from it, so the two can disagree unless the caller sets them together.
     */
    public String getLINE_PUBLISH_TIME1() {
        return LINE_PUBLISH_TIME1;
    }

    public void setLINE_PUBLISH_TIME1(String LINE_PUBLISH_TIME1) {
        this.LINE_PUBLISH_TIME1 = LINE_PUBLISH_TIME1;
    }

    public String getLINE_STATE() {
        return LINE_STATE;
    }

    public void setLINE_STATE(String LINE_STATE) {
        this.LINE_STATE = LINE_STATE;
    }

    /**
     * The verification state is free text, and no value is checked or limited here.
     */
    private String LINE_STATE;                    //物流信息的核实情况

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {

        this.startName = startName;
    }

    public String getLINE_ORIGIN() {
        return LINE_ORIGIN;
    }

    public void setLINE_ORIGIN(String LINE_ORIGIN) {
        this.LINE_ORIGIN = LINE_ORIGIN;
    }

    public String getLINE_ORIGIN_FULL_CODE() {
        return LINE_ORIGIN_FULL_CODE;
    }

    public void setLINE_ORIGIN_FULL_CODE(String LINE_ORIGIN_FULL_CODE) {
        this.LINE_ORIGIN_FULL_CODE = LINE_ORIGIN_FULL_CODE;
    }

    public String getLINE_DESTINATION() {
        return LINE_DESTINATION;
    }

    public void setLINE_DESTINATION(String LINE_DESTINATION) {
        this.LINE_DESTINATION = LINE_DESTINATION;
    }

    public String getLINE_TYPE_CODE() {
        return LINE_TYPE_CODE;
    }

    public void setLINE_TYPE_CODE(String LINE_TYPE_CODE) {
        this.LINE_TYPE_CODE = LINE_TYPE_CODE;
    }

    public String getLINE_CONTACT() {
        return LINE_CONTACT;
    }

    public void setLINE_CONTACT(String LINE_CONTACT) {
        this.LINE_CONTACT = LINE_CONTACT;
    }

    public String getLINE_PUBLISH_TIME() {
        return LINE_PUBLISH_TIME;
    }

    public void setLINE_PUBLISH_TIME(String LINE_PUBLISH_TIME) {
        this.LINE_PUBLISH_TIME = LINE_PUBLISH_TIME;
    }

    public String getLINE_COMPANY_ADDRESS() {
        return LINE_COMPANY_ADDRESS;
    }

    public void setLINE_COMPANY_ADDRESS(String LINE_COMPANY_ADDRESS) {
        this.LINE_COMPANY_ADDRESS = LINE_COMPANY_ADDRESS;
    }

    public String getLINE_ID() {
        return LINE_ID;
    }

    public void setLINE_ID(String LINE_ID) {
        this.LINE_ID = LINE_ID;
    }

    /**
     * Returns null until setShare is called, since no constructor or initializer sets share.
     */
    public ShareContext getShare() {
        return share;
    }

    public void setShare(ShareContext share) {
        this.share = share;
    }

}
