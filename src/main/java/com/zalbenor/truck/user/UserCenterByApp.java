/*
 * Holds one process-wide member record. getInstance creates the single instance on first use. Each
 * getter and setter reads or writes a plain field of it with no checks, so a value stays until a
 * setter replaces it.
 */
package com.zalbenor.truck.user;

/**
 * The logged-in member; also posted on EventBus after a login.
 */
public class UserCenterByApp {

	/**
	 * Created lazily by getInstance and never set back to null here, so the same object serves
	 * every caller.
	 */
	private static UserCenterByApp instance;

	/**
	 * Kept apart from token and the other fields, and nothing here keeps them in step, so clearing
	 * a session means calling each setter.
	 */
	private boolean longin;
	private String token;
	private String memberId;
	private String mobilePhone;
	private String headImg;
	private String nickname;
	private String unionId;
	private boolean hasPassWord;
	private String userCode;// 众卡号
	private String memberName;

	/**
	 * synchronized so that two first calls arriving at once cannot build two instances.
	 */
	public static synchronized UserCenterByApp getInstance() {
		if (instance == null) {
			instance = new UserCenterByApp();
		}
		return instance;
	}

	public boolean isLongin() {
		return longin;
	}

	public void setLongin(boolean longin) {
		this.longin = longin;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public boolean isHasPassWord() {
		return hasPassWord;
	}

	public void setHasPassWord(boolean hasPassWord) {
		this.hasPassWord = hasPassWord;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
}
