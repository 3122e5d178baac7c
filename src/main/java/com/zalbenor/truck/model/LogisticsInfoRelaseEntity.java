/*
 * Carries the fields a user fills in to publish a logistics listing. They are set all at once
 * through the single constructor and can be read or replaced through camel-case getters and
 * setters. There is no no-arg constructor, so every instance comes from the thirteen-argument
 * form. Pictures travel as an ArrayList of Strings rather than one String, and the type is sent
 * both as a code and as a name.
 */
package com.zalbenor.truck.model;

import java.util.ArrayList;

public class LogisticsInfoRelaseEntity {
    /**
     * Twelve of the thirteen parameters are Strings passed by position. Swapping two of them, for
     * example lineOrigin and lineDestination, still compiles and silently stores each value in the
     * other's field. lineTypeName comes twelfth, just before pictures, even though the body
     * assigns it last.
     */
    public LogisticsInfoRelaseEntity(String lineBusinessIntroduce, String lineCompanyAddress, String lineCompanyName, String lineContact, String lineDestination, String lineFixedPhoe, String lineLocation, String lineOrigin, String linePhone, String lineRemark, String lineTypeCode, String lineTypeName, ArrayList<String> pictures) {
        this.lineBusinessIntroduce = lineBusinessIntroduce;
        this.lineCompanyAddress = lineCompanyAddress;
        this.lineCompanyName = lineCompanyName;
        this.lineContact = lineContact;
        this.lineDestination = lineDestination;
        this.lineFixedPhoe = lineFixedPhoe;
        this.lineLocation = lineLocation;
        this.lineOrigin = lineOrigin;
        this.linePhone = linePhone;
        this.lineRemark = lineRemark;
        this.lineTypeCode = lineTypeCode;
        // The list reference itself is stored, not a copy, so any later change the caller makes to
        // that ArrayList shows up in getPictures.
        this.pictures = pictures;
        this.lineTypeName = lineTypeName;
    }

    public String getLineBusinessIntroduce() {
        return lineBusinessIntroduce;
    }

    public void setLineBusinessIntroduce(String lineBusinessIntroduce) {
        this.lineBusinessIntroduce = lineBusinessIntroduce;
    }

    public String getLineCompanyAddress() {
        return lineCompanyAddress;
    }

    public void setLineCompanyAddress(String lineCompanyAddress) {
        this.lineCompanyAddress = lineCompanyAddress;
    }

    public String getLineCompanyName() {
        return lineCompanyName;
    }

    public void setLineCompanyName(String lineCompanyName) {
        this.lineCompanyName = lineCompanyName;
    }

    public String getLineContact() {
        return lineContact;
    }

    public void setLineContact(String lineContact) {
        this.lineContact = lineContact;
    }

    public String getLineDestination() {
        return lineDestination;
    }

    public void setLineDestination(String lineDestination) {
        this.lineDestination = lineDestination;
    }

    public String getLineFixedPhoe() {
        return lineFixedPhoe;
    }

    public void setLineFixedPhoe(String lineFixedPhoe) {
        this.lineFixedPhoe = lineFixedPhoe;
    }

    public String getLineLocation() {
        return lineLocation;
    }

    public void setLineLocation(String lineLocation) {
        this.lineLocation = lineLocation;
    }

    public String getLineOrigin() {
        return lineOrigin;
    }

    public void setLineOrigin(String lineOrigin) {
        this.lineOrigin = lineOrigin;
    }

    public String getLinePhone() {
        return linePhone;
    }

    public void setLinePhone(String linePhone) {
        this.linePhone = linePhone;
    }

    public String getLineRemark() {
        return lineRemark;
    }

    public void setLineRemark(String lineRemark) {
        this.lineRemark = lineRemark;
    }

    public String getLineTypeCode() {
        return lineTypeCode;
    }

    public void setLineTypeCode(String lineTypeCode) {
        this.lineTypeCode = lineTypeCode;
    }

    public String getLineTypeName() {
        return lineTypeName;
    }

    public void setLineTypeName(String lineTypeName) {
        this.lineTypeName = lineTypeName;
    }

    /**
     * Returns the held list directly. Adding to it or clearing it changes this entity, and the
     * result is null if null was passed in.
     */
    public ArrayList<String> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    private String lineBusinessIntroduce,
            lineCompanyAddress,
            lineCompanyName,
            lineContact,
            lineDestination,
            lineFixedPhoe,
            lineLocation,
            lineOrigin,
            linePhone,
            lineRemark,
            lineTypeCode;
    private ArrayList<String> pictures;
    /**
     * lineTypeName is declared apart from the other Strings but is set by the constructor like
     * them.
     */
    private String lineTypeName;
}
