// Stand-in for the app's backend server: members, sign-in, registration, passwords, SMS codes, phone and WeChat binding,
// profile changes (api/client/mobileAPI, smsAPI, member), and the older api/mobile + api/sms calls in their envelope.
package com.zalbenor.server;

import static com.zalbenor.server.StandInServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class AccountRoutes {
	/** The purpose the older api/sms/send_verify_code keeps its codes under. */
	static final String LEGACY_SMS = "legacy";
	/** SMS purposes for a phone not yet used (1 register, 2 bind, 7 new phone) and for a registered one (3 forgot, 4 old phone). */
	private static final String FREE = "127", TAKEN = "34";
	/** phone/purpose pairs whose code was checked, for the calls that follow without a code. */
	private final Set<String> verified = new HashSet<String>();
	private final StandInServer s;
	private final Store st;

	private AccountRoutes(StandInServer s) {
		this.s = s;
		st = s.store();
	}

	static void register(StandInServer s) {
		AccountRoutes a = new AccountRoutes(s);
		a.client();
		a.legacy();
	}

	private void client() {
		String api = "api/client/mobileAPI/";
		s.route(api + "mobileLogin", q -> {
			Member m = byPhone(q.p("mobile"));
			if (m == null) return fail(0, "该手机号码尚未注册");
			if (blank(m.password) || !m.password.equals(q.p("pwd"))) return fail(0, "手机号码或密码错误");
			st.newToken(m);
			return ok("登录成功", m.login());
		});
		s.route(api + "checkMobileIsRegist", q -> byPhone(q.p("mobile")) != null ? fail(2, "该手机号码已注册") : ok("该手机号码尚未注册", null));
		s.route(api + "mobileRegist", q -> {
			String phone = q.p("mobile");
			if (byPhone(phone) != null) return fail(2, "该手机号码已注册");
			if (blank(q.p("password"))) return fail(0, "请输入密码");
			if (!verified.remove(phone + "/1")) return fail(0, "请先验证手机号码");
			return ok("注册成功", st.createMember(phone, q.p("password"), nickname(phone)).login());
		});
		s.route(api + "forgetPwd", q -> {
			Member m = byPhone(q.p("mobile"));
			if (m == null) return fail(0, "该手机号码尚未注册");
			if (blank(q.p("newPwd"))) return fail(0, "请输入密码");
			if (!verified.remove(m.phone + "/3")) return fail(0, "请先验证手机号码");
			m.password = q.p("newPwd");
			return ok("密码重置成功", null);
		});
		s.signedIn(api + "setPwd", (m, q) -> {
			if (blank(m.phone)) return fail(0, "请先绑定手机号码");
			if (blank(q.p("newPwd"))) return fail(0, "请输入密码");
			m.password = q.p("newPwd");
			return ok("密码设置成功", null);
		});
		s.signedIn(api + "changePwd", (m, q) -> {
			if (blank(m.password) || !m.password.equals(q.p("pwd"))) return fail(0, "原密码错误");
			if (blank(q.p("newPwd"))) return fail(0, "请输入新密码");
			m.password = q.p("newPwd");
			return ok("密码修改成功", null);
		});
		s.signedIn(api + "wxBindMobile", (m, q) -> bindPhone(m, q, q.p("mobile"), "2"));
		s.signedIn(api + "wxChangeBindMobile", (m, q) -> bindPhone(m, q, q.p("mobile"), "7"));
		s.signedIn(api + "mobileChangeBindMobile", (m, q) -> bindPhone(m, q, q.p("newMobile"), q.p("functionId")));
		s.signedIn(api + "mobileBindWx", this::bindWx);
		s.signedIn(api + "mobileChangeBindwx", this::bindWx);
		s.signedIn(api + "mobileUnBindwx", (m, q) -> {
			if (blank(m.phone)) return fail(0, "请先绑定手机号码");
			m.unionId = "";
			return ok("解除绑定成功", null);
		});
		s.route("api/client/smsAPI/getSmsCode", q -> {
			String phone = q.p("mobile"), fn = function(q);
			Member m = byPhone(phone);
			Map<String, Object> r = blank(phone) || blank(fn) ? fail(0, "请输入手机号码")
					: m != null && FREE.contains(fn) ? fail(0, "该手机号码已被使用")
					: m == null && TAKEN.contains(fn) ? fail(0, "该手机号码尚未注册") : null;
			if (r == null) {
				st.makeSmsCode(phone, fn);
				r = ok("验证码已发送", null);
			}
			// Also in the older key, read by community.biz.MessCodeHttp (club screens).
			r.put("messageContent", r.get("message"));
			return r;
		});
		s.route("api/client/smsAPI/checkSmsCode", q -> {
			if (!st.useSmsCode(q.p("mobile"), function(q), q.p("smsCode"))) return fail(0, "验证码错误");
			verified.add(q.p("mobile") + "/" + function(q));
			return ok("验证成功", null);
		});
		s.route("api/client/member/forgetPwdMsg", q -> {
			if (blank(q.p("msg"))) return fail(0, "请输入您的问题");
			JsonObject g = new JsonObject();
			ListingRoutes.put(g, "msg", q.p("msg"), "time", Store.now());
			st.phoneNotes.add(g);
			return ok("发送成功", null);
		});
		s.signedIn("api/client/member/update_base", (m, q) -> {
			String nick = q.p("memberSysNickName"), name = q.p("memberName"), head = q.p("memberSysHeadImg");
			if (nick != null && blank(nick) || name != null && blank(name)) return fail(0, "内容不能为空");
			Map<String, Object> extra = null;
			if (nick != null) extra = nick.equals(m.nickname) ? null : CommunityRoutes.firstAward(s, st, m, "memberSysNickName");
			if (name != null) extra = name.equals(m.memberName) ? null : CommunityRoutes.firstAward(s, st, m, "memberName");
			if (nick != null) m.nickname = nick;
			if (name != null) m.memberName = name;
			if (head != null) m.headImg = head;
			return extra(ok("保存成功", m.login()), extra);
		});
		s.route("api/client/member/wx_au_login_new", q -> {
			Member m = byUnion(q);
			return m == null ? fail(0, "微信授权失败") : ok("登录成功", m.login());
		});
	}

	private void legacy() {
		s.route("api/mobile/member/login", q -> {
			Member m = byPhone(q.p("memberPhone"));
			if (m == null || blank(m.password) || !m.password.equals(q.p("memberPassword"))) return checked(false, "手机号码或密码错误");
			st.newToken(m);
			return checked(true, map("memberAvatar", m.headImg, "memberId", m.memberId + "", "memberName", m.nickname, "memberPhone", m.phone,
					"token", m.token));
		});
		s.route("api/sms/send_verify_code", q -> {
			if (blank(q.p("memberPhone"))) return checked(false, "请输入手机号码");
			st.makeSmsCode(q.p("memberPhone"), LEGACY_SMS);
			return checked(true, "发送成功");
		});
		s.route("api/mobile/member/register", q -> {
			String phone = q.p("memberPhone");
			if (byPhone(phone) != null) return checked(false, "该手机号已注册,请直接登陆");
			if (blank(phone) || blank(q.p("memberPassword")) || !st.useSmsCode(phone, LEGACY_SMS, q.p("verifyCode"))) return checked(false, "注册失败");
			st.createMember(phone, q.p("memberPassword"), nickname(phone));
			return checked(true, "注册成功");
		});
		// A code alone verifies the phone (ForgotPwd2); a password then follows without it (ForgotPwd3), or comes with it (Loginbiz).
		Handler found = q -> {
			Member m = byPhone(q.p("memberPhone"));
			String key = q.p("memberPhone") + "/" + LEGACY_SMS, pwd = q.p("memberPassword");
			if (m == null) return checked(false, "该手机号未注册");
			if (!blank(q.p("verifyCode"))) {
				if (!st.useSmsCode(m.phone, LEGACY_SMS, q.p("verifyCode"))) return checked(false, "验证失败");
				verified.add(key);
			}
			if (blank(pwd)) return verified.contains(key) ? checked(true, "验证成功") : checked(false, "请输入新密码");
			if (!verified.remove(key)) return checked(false, "验证失败");
			m.password = pwd;
			return checked(true, "重新设定密码成功");
		};
		s.route("api/mobile/member/found", found);
		s.route("api/mobile/mem/foundPwd", found);
		s.route("api/mobile/member/wx_au_login", q -> {
			Member m = byUnion(q);
			if (m == null) return checked(false, "微信授权失败");
			return checked(true, map("nickName", m.nickname, "unionId", m.unionId, "token", m.token, "headImg", m.headImg,
					"memberId", m.memberId + "", "mobilePhone", m.phone));
		});
		s.route("api/mobile/member/update_nick_name", q -> {
			Member m = st.byToken(q.p("token"));
			if (m == null) return checked(false, "请先登录");
			if (blank(q.p("nickName"))) return checked(false, "请输入您的昵称");
			m.nickname = q.p("nickName");
			return checked(true, "修改成功");
		});
		s.route("api/mobile/goods/save_owner_address", q -> {
			Member m = st.byToken(q.p("token"));
			if (m == null) return checked(false, "请先登录");
			if (blank(q.p("companyAddress"))) return checked(false, "请输入公司地址");
			owner(m.memberId).addProperty("companyAddress", q.p("companyAddress"));
			return checked(true, "保存成功");
		});
		s.route("api/mobile/goods/get_owner/{id}", q -> {
			JsonObject o = st.owners.get(q.i("id", 0));
			return o == null ? checked(false, "没有货主信息") : checked(true, owner(q.i("id", 0)));
		});
		s.route("api/mobile/cars/get_car_info/{id}", q -> {
			JsonObject car = st.cars.get(q.i("id", 0));
			if (car == null) return checked(false, "没有车辆信息");
			JsonObject base = new JsonObject();
			for (String k : new String[] { "carInfoId", "carInfoTypeCode", "carInfoLength", "carInfoNo" })
				base.add(k, car.has(k) ? car.get(k) : new com.google.gson.JsonPrimitive(""));
			JsonArray pictures = new JsonArray();
			if (car.has("car_pictures"))
				for (JsonElement p : car.getAsJsonArray("car_pictures")) {
					JsonObject u = new JsonObject();
					u.add("url", p.getAsJsonObject().get("PCITURE_RELATIVE_PATH"));
					pictures.add(u);
				}
			return checked(true, map("base", base, "pictures", pictures));
		});
		s.route("api/mobile/member/head_img", q -> {
			Member m = st.byToken(q.p("token"));
			if (m == null) return checked(false, "请先登录");
			byte[] img = CommunityRoutes.parts(q.bytes).get("image");
			if (img == null || img.length == 0) return checked(false, "请选择图片");
			String uuid = st.addPicture(img);
			m.headImg = "http://www.truck-freight.example" + picUrl(uuid);
			return checked(true, uuid);
		});
	}

	private Member byPhone(String phone) {
		for (Member m : st.members.values()) if (phone != null && phone.equals(m.phone)) return m;
		return null;
	}

	/** The member of this WeChat union id (form params unionId, memberNickname, memberAvatar), made on first sign-in. */
	private Member byUnion(Req q) {
		String union = q.p("unionId");
		if (blank(union)) return null;
		for (Member m : st.members.values())
			if (union.equals(m.unionId)) {
				st.newToken(m);
				return m;
			}
		Member m = st.createMember(null, "", blank(q.p("memberNickname")) ? "微信用户" : q.p("memberNickname"));
		m.unionId = union;
		if (q.p("memberAvatar") != null) m.headImg = q.p("memberAvatar");
		return m;
	}

	/** A phone bound to the signed-in member after its SMS code (of this purpose) is checked. */
	private Object bindPhone(Member m, Req q, String phone, String fn) {
		Member other = byPhone(phone);
		if (other != null && other != m) return fail(0, "该手机号码已被使用");
		if (!st.useSmsCode(phone, fn, q.p("smsCode"))) return fail(0, "验证码错误");
		m.phone = phone;
		return ok("绑定成功", null);
	}

	private Object bindWx(Member m, Req q) {
		if (blank(q.p("unionId"))) return fail(0, "微信授权失败");
		for (Member o : st.members.values())
			if (o != m && q.p("unionId").equals(o.unionId)) return fail(0, "该微信已绑定其他账号");
		m.unionId = q.p("unionId");
		return ok("绑定成功", null);
	}

	/** The purpose of the code. */
	private static String function(Req q) { return q.p("functionId"); }

	/** A new member's nickname: 卡友 and the phone's last four digits. */
	private static String nickname(String phone) { return "卡友" + phone.substring(Math.max(0, phone.length() - 4)); }

	/** The member's goods-owner record, made empty on first use. */
	private JsonObject owner(int memberId) {
		JsonObject o = st.owners.get(memberId);
		if (o == null) st.owners.put(memberId, o = new JsonObject());
		o.addProperty("goodsOwnerId", memberId);
		o.addProperty("goodsOwnerMemberId", memberId);
		for (String k : new String[] { "goodsOwnerFixedPhone1", "goodsOwnerFixedPhone2", "companyName", "companyAddress", "companyDesc" })
			if (!o.has(k)) o.addProperty(k, "");
		return o;
	}

	private static boolean blank(String v) { return v == null || v.trim().isEmpty(); }
}
