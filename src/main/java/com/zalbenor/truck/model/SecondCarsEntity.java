/*
 * Describes one second-hand vehicle listing as a Serializable bean of String fields, each with a
 * getter and setter, and only the implicit no-arg constructor. Numeric and date values such as
 * price, kilometers and the two dates are kept as text, so callers must parse them, and this class
 * never checks their format. share is plain text here, unlike the ShareContext object used for
 * logistics items.
 */
package com.zalbenor.truck.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java serialization write every String field. No serialVersionUID
 * is declared, so the identifier is computed from the class shape. Adding or removing a field
 * changes it, and earlier serialized forms then no longer load.
 */
public class SecondCarsEntity implements Serializable{
    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    /**
     * seconds_id is the only identifier field, and nothing here keeps it unique or non-null.
     */
    private String seconds_id;

    public String getIsTrade() {
        return isTrade;
    }

    public void setIsTrade(String isTrade) {
        this.isTrade = isTrade;
    }

    /**
     * isTrade is a String, not a boolean, so any text can be stored and callers must compare it as
     * text.
     */
    private String isTrade;
    private String seconds_brand;
    private String seconds_number;
    private String seconds_addr;
    /**
     * Price is stored as text, so comparing or sorting two listings by it needs parsing first; as
     * Strings, "100" sorts before "20".
     */
    private String seconds_price;
    private String seconds_length;
    private String seconds_type;
    private String seconds_load;
    private String seconds_kilometer;
    /**
     * firstDate and nextDate are plain Strings with no enforced date format. Their string order
     * matches date order only when every value uses the same fixed-width format.
     */
    private String seconds_firstDate;
    private String seconds_nextDate;
    private String seconds_insurance;
    private String seconds_tax;
    private String seconds_contacts;
    /**
     * The mobile and fixed phone fields are independent, so either, both or neither may be set.
     */
    private String seconds_mobilephone;
    private String seconds_fixedphone;
    private String seconds_desc;
    private String seconds_update;
    /**
     * closeTime is text like the date fields and is not tied to seconds_update.
     */
    private String closeTime;
    private String share;

    public String getSeconds_id() {
        return seconds_id;
    }

    public void setSeconds_id(String seconds_id) {
        this.seconds_id = seconds_id;
    }

    public String getSeconds_brand() {
        return seconds_brand;
    }

    public void setSeconds_brand(String seconds_brand) {
        this.seconds_brand = seconds_brand;
    }

    public String getSeconds_number() {
        return seconds_number;
    }

    public void setSeconds_number(String seconds_number) {
        this.seconds_number = seconds_number;
    }

    public String getSeconds_addr() {
        return seconds_addr;
    }

    public void setSeconds_addr(String seconds_addr) {
        this.seconds_addr = seconds_addr;
    }

    public String getSeconds_price() {
        return seconds_price;
    }

    public void setSeconds_price(String seconds_price) {
        this.seconds_price = seconds_price;
    }

    public String getSeconds_length() {
        return seconds_length;
    }

    public void setSeconds_length(String seconds_length) {
        this.seconds_length = seconds_length;
    }

    public String getSeconds_type() {
        return seconds_type;
    }

    public void setSeconds_type(String seconds_type) {
        this.seconds_type = seconds_type;
    }

    public String getSeconds_load() {
        return seconds_load;
    }

    public void setSeconds_load(String seconds_load) {
        this.seconds_load = seconds_load;
    }

    public String getSeconds_kilometer() {
        return seconds_kilometer;
    }

    public void setSeconds_kilometer(String seconds_kilometer) {
        this.seconds_kilometer = seconds_kilometer;
    }

    public String getSeconds_firstDate() {
        return seconds_firstDate;
    }

    public void setSeconds_firstDate(String seconds_firstDate) {
        this.seconds_firstDate = seconds_firstDate;
    }

    public String getSeconds_nextDate() {
        return seconds_nextDate;
    }

    public void setSeconds_nextDate(String seconds_nextDate) {
        this.seconds_nextDate = seconds_nextDate;
    }

    public String getSeconds_insurance() {
        return seconds_insurance;
    }

    public void setSeconds_insurance(String seconds_insurance) {
        this.seconds_insurance = seconds_insurance;
    }

    public String getSeconds_tax() {
        return seconds_tax;
    }

    public void setSeconds_tax(String seconds_tax) {
        this.seconds_tax = seconds_tax;
    }

    public String getSeconds_contacts() {
        return seconds_contacts;
    }

    public void setSeconds_contacts(String seconds_contacts) {
        this.seconds_contacts = seconds_contacts;
    }

    public String getSeconds_mobilephone() {
        return seconds_mobilephone;
    }

    public void setSeconds_mobilephone(String seconds_mobilephone) {
        this.seconds_mobilephone = seconds_mobilephone;
    }

    public String getSeconds_fixedphone() {
        return seconds_fixedphone;
    }

    public void setSeconds_fixedphone(String seconds_fixedphone) {
        this.seconds_fixedphone = seconds_fixedphone;
    }

    public String getSeconds_desc() {
        return seconds_desc;
    }

    public void setSeconds_desc(String seconds_desc) {
        this.seconds_desc = seconds_desc;
    }

    public String getSeconds_update() {
        return seconds_update;
    }

    public void setSeconds_update(String seconds_update) {
        this.seconds_update = seconds_update;
    }
}
