// Stand-in for the app's backend server: a member account kept in memory.
package com.zalbenor.server;

import java.util.LinkedHashMap;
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
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("memberId", memberId);
		m.put("memberSysHeadImg", headImg);
		m.put("memberSysNickName", nickname);
		m.put("unionId", unionId);
		m.put("memberPassword", password == null || password.isEmpty() ? "" : "******");
		m.put("memberZkNo", memberZkNo);
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("token", token);
		d.put("bindPhone", phone);
		d.put("member", m);
		return d;
	}
}
