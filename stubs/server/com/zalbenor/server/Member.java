// Stand-in for the app's backend server: a member account kept in memory.
package com.zalbenor.server;

import static com.zalbenor.server.StandInServer.map;

import java.util.Map;

public class Member {
	public final int memberId;
	public String phone, password, nickname, headImg = "", unionId = "", memberZkNo;
	/** The real name (姓名) of update_base. */
	public String memberName = "";
	/** The token handed out last. */
	public String token;
	/** Beans (卡豆) and experience, the sums of the member's Bean records. */
	public int kadou, exp;

	Member(int memberId, String phone, String password, String nickname) {
		this.memberId = memberId;
		this.phone = phone;
		this.password = password;
		this.nickname = nickname;
		memberZkNo = String.valueOf(100000 + memberId);
	}

	/** The data of a login reply: token, bound phone and the member. */
	Map<String, Object> login() {
		return map("token", token, "bindPhone", phone, "member", map("memberId", memberId, "memberSysHeadImg", headImg,
				"memberSysNickName", nickname, "unionId", unionId, "memberPassword", password == null || password.isEmpty() ? "" : "******",
				"memberZkNo", memberZkNo));
	}
}
