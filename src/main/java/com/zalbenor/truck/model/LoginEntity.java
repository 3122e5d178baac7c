/*
 * Login outcome as a serializable bundle for a broadcast. The first constructor fills the member
 * fields and success, the second only success and messageContent; whatever a constructor does not
 * set stays null.
 */
package com.zalbenor.truck.model;

import java.io.Serializable;

/**
 * Result of the legacy login, sent with the "LOGIN_INFO" broadcast.
 */
public class LoginEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form readable between builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String acvatar;
	private String memberid;
	private String membername;
	private String memberphone;
	private String success;
	private String messageContent;

	public LoginEntity(String acvatar, String memberid, String membername, String memberphone,
			String success) {
		this.acvatar = acvatar;
		this.memberid = memberid;
		this.membername = membername;
		this.memberphone = memberphone;
		this.success = success;
	}

	public LoginEntity(String success, String messageContent) {
		this.success = success;
		this.messageContent = messageContent;
	}
}
