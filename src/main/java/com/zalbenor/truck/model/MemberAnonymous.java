/*
 * Pairs an anonymous display name with an image string. Both stay null until their setters are
 * called, and neither value is checked.
 */
package com.zalbenor.truck.model;

public class MemberAnonymous {
    private String memberAnonymousImg;
    private String anonymousName;

    public String getAnonymousName() {
        return anonymousName;
    }

    public void setAnonymousName(String anonymousName) {
        this.anonymousName = anonymousName;
    }

    public String getMemberAnonymousImg() {
        return memberAnonymousImg;
    }

    public void setMemberAnonymousImg(String memberAnonymousImg) {
        this.memberAnonymousImg = memberAnonymousImg;
    }

}
