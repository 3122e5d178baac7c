/*
 * Carries one member's ids, names, phone, avatar and union id, with a plain getter and setter per
 * field and no validation; MyAllInfo holds it as member.
 */
package com.zalbenor.truck.minebiz;

public class MineMember {

	/**
	 * memberId and memberGradeId are primitive ints, so when never set they read as 0 instead of
	 * null.
	 */
	private int memberId;
	private int memberGradeId;
	private String memberAvatar;
	private String memberNickname;
	private String memberName;
	/**
	 * Stored as text with no format check, so any string, including an empty one, is accepted.
	 */
	private String memberPhone;
	/**
	 * The system nickname and head image are kept apart from memberNickname and memberAvatar;
	 * nothing here chooses between each pair, so callers decide which to show.
	 */
	private String memberSysNickName;
	private String memberSysHeadImg;
	private String unionId;

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberGradeId(int memberGradeId) {
		this.memberGradeId = memberGradeId;
	}

	public int getMemberGradeId() {
		return memberGradeId;
	}

	public void setMemberAvatar(String memberAvatar) {
		this.memberAvatar = memberAvatar;
	}

	public String getMemberAvatar() {
		return memberAvatar;
	}

	public void setMemberNickname(String memberNickname) {
		this.memberNickname = memberNickname;
	}

	public String getMemberNickname() {
		return memberNickname;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	public String getMemberPhone() {
		return memberPhone;
	}

	public void setMemberSysNickName(String memberSysNickName) {
		this.memberSysNickName = memberSysNickName;
	}

	public String getMemberSysNickName() {
		return memberSysNickName;
	}

	public void setMemberSysHeadImg(String memberSysHeadImg) {
		this.memberSysHeadImg = memberSysHeadImg;
	}

	public String getMemberSysHeadImg() {
		return memberSysHeadImg;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getUnionId() {
		return unionId;
	}

}
