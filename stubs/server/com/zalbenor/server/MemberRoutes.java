// Stand-in for the app's backend server: the car-friend club and its volunteers, the area picker, and the Me tab's
// member data (counts, profile prefill and saves, feedback, version notes).
package com.zalbenor.server;

import static com.zalbenor.server.ListingRoutes.*;
import static com.zalbenor.server.StandInServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MemberRoutes {
	private MemberRoutes() {}

	static void register(final StandInServer s) {
		final Store st = s.store();
		s.route("api/baseData/findCities", q -> {
			JsonObject all = s.data.getAsJsonObject("cities"), r = new JsonObject();
			JsonArray c = new JsonArray();
			String pcode = p(q, "pcode");
			if (all.has(pcode)) {
				c.add(city("全部", pcode.equals("-1") ? "" : pcode, 0));
				for (Map.Entry<String, JsonElement> e : all.getAsJsonObject(pcode).entrySet())
					c.add(city(e.getValue().getAsString(), e.getKey(), all.has(e.getKey()) ? all.getAsJsonObject(e.getKey()).size() : 0));
			}
			r.add("c", c);
			return r;
		});
		s.signedIn("api/client/car_friend/motorist", (m, q) -> join(s, st, m, q, q.json, null, null, "5"));
		s.signedIn("api/client/car_friend/volunteer", (m, q) -> q.json == null ? fail(2, "资料不全")
				: join(s, st, m, q, q.json.getAsJsonObject("motorist"), q.json.getAsJsonArray("drivers"), q.json.getAsJsonArray("identitys"), "6"));
		s.route("api/client/car_friend/contact", q -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map.Entry<Integer, JsonObject> e : st.carFriends.entrySet()) {
				JsonObject mo = e.getValue().getAsJsonObject("motorist");
				if (!str(mo, "motoristIdentity").equals("2")) continue;
				Set<String> cities = new HashSet<String>();
				for (String k : new String[] { "motoristMainService", "motoristSubService" }) {
					List<String> n = names(s, str(mo, k));
					String city = n.isEmpty() ? null : n.get(0) + "." + n.get(Math.min(1, n.size() - 1));
					if (city != null && within(s, str(mo, k), q.p("cityCode")) && cities.add(city))
						rows.add(contact(s, st.members.get(e.getKey()), mo, city));
				}
			}
			// Grouped by city, as VolunContactsActivity heads each run of one city.
			rows.sort((a, b) -> ((String) a.get("cityName")).compareTo((String) b.get("cityName")));
			return ok(page(rows, q));
		});
		s.signedIn("api/client/member/my_info_cnt", (m, q) -> {
			Map<String, String> d = new LinkedHashMap<String, String>();
			int n = 0;
			for (Topic t : st.topics) if (t.memberId == m.memberId) n++;
			d.put("topic_cnt", String.valueOf(n));
			for (String[] k : KINDS) {
				n = 0;
				for (JsonObject r : st.listings(k[0])) if (r.get("MEMBER_ID").getAsInt() == m.memberId) n++;
				d.put(k[0] + "_cnt", String.valueOf(n));
			}
			return ok(d);
		});
		s.signedIn("api/client/member/all_info", (m, q) -> ok(allInfo(s, st, m, st.companies.get(m.memberId))));
		s.signedIn("api/client/member/owner", (m, q) -> {
			JsonObject o = record(st.owners, m);
			o.addProperty("goodsOwnerId", m.memberId);
			o.addProperty("goodsOwnerMemberId", m.memberId);
			// Saved as fixedPhone1 (minebiz.MineCarOwner), read back as goodsOwnerFixedPhone1 (MineGoodOwner): kept under both.
			put(o, "companyName", p(q, "companyName"), "companyAddress", p(q, "companyAddress"), "companyDesc", p(q, "companyDesc"),
					"goodsOwnerFixedPhone1", p(q, "fixedPhone1"), "fixedPhone1", p(q, "fixedPhone1"));
			return saved(s, st, m, "owner");
		});
		s.signedIn("api/client/member/car_info", (m, q) -> {
			JsonObject c = record(st.cars, m);
			if (!c.has("carInfoId")) c.addProperty("carInfoId", m.memberId);
			c.addProperty("memberId", m.memberId);
			// Saved as carLength/carTypeCode (minebiz.MycarInfo), read back as carInfoLength/carInfoTypeCode: kept under both.
			put(c, "carInfoNo", p(q, "carInfoNo"), "carInfoLength", p(q, "carLength"), "carLength", p(q, "carLength"),
					"carInfoTypeCode", p(q, "carTypeCode"), "carTypeCode", p(q, "carTypeCode"));
			c.add("car_pictures", pictures(st, q.json, "picture"));
			return saved(s, st, m, "car_info");
		});
		s.signedIn("api/client/member/company_info", (m, q) -> {
			company(st, m, p(q, "lineInfoCompayName"), p(q, "lineInfoCompayAddress"), p(q, "lineInfoFixedPhone1"),
					p(q, "lineBusinessIntroduce"), pictures(st, q.json, "picture"));
			return saved(s, st, m, "company_info");
		});
		s.signedIn("api/client/suggestion/commit", (m, q) -> {
			JsonObject g = new JsonObject();
			put(g, "suggestionTitle", p(q, "suggestionTitle"), "suggestionContent", p(q, "suggestionContent"), "time", Store.now());
			g.addProperty("memberId", m.memberId);
			st.suggestions.add(g);
			return ok("提交成功", null);
		});
		// The notes of the installed version (data.json version) or of the one on offer.
		s.route("api/apk/query", q -> {
			if (!"1".equals(q.p("appId"))) return checked(false, "没有这个应用");
			JsonObject v = s.offered(), first = s.data.getAsJsonObject("version");
			String code = q.p("code");
			return code == null || code.equals(str(v, "apk_version_code")) ? checked(true, v)
					: code.equals(str(first, "apk_version_code")) ? checked(true, first) : checked(false, "没有这个版本");
		});
	}

	private static JsonObject city(String name, String code, int children) {
		JsonObject c = new JsonObject();
		c.addProperty("cityName", name);
		c.addProperty("cityCode", code);
		c.addProperty("childSize", children);
		return c;
	}

	/** Joins the club (identity 1) or becomes a volunteer (2), or changes that record; the SMS code of the phone is used up. */
	private static Map<String, Object> join(StandInServer s, Store st, Member m, Req q, JsonObject body, JsonArray drivers, JsonArray identitys, String fn) {
		if (body == null) return fail(2, "资料不全");
		if (!st.useSmsCode(str(body, "motoristPhone"), fn, q.p("verifyCode"))) return fail(2, "验证码错误");
		JsonObject old = st.carFriend(m), rec = new JsonObject(), mo = body.deepCopy();
		int no = old == null ? st.carFriends.size() + 1 : old.getAsJsonObject("motorist").get("motoristCode").getAsInt();
		mo.addProperty("memberId", String.valueOf(m.memberId));
		mo.addProperty("motoristCode", no);
		mo.addProperty("motoristId", no);
		rec.add("motorist", mo);
		String career = str(mo, "motoristCareerCode");
		if (!career.isEmpty()) {
			JsonObject c = new JsonObject();
			put(c, "codeTableItemCode", career, "codeTableItemName", code(s, "104", career));
			rec.add("career", c);
		}
		rec.add("drivers", drivers != null ? licence(drivers, "1", m) : old != null ? old.get("drivers") : new JsonArray());
		rec.add("identitys", identitys != null ? licence(identitys, "2", m) : old != null ? old.get("identitys") : new JsonArray());
		st.putCarFriend(m, rec);
		return ok(old == null ? "提交成功" : "修改成功", null);
	}

	/** model.JoinCarDrivers of the picture urls posted. */
	private static JsonArray licence(JsonArray urls, String type, Member m) {
		JsonArray l = new JsonArray();
		for (JsonElement u : urls) {
			JsonObject d = new JsonObject();
			put(d, "pictureRelativePath", u.getAsString(), "pictureType", type, "memberId", String.valueOf(m.memberId));
			l.add(d);
		}
		return l;
	}

	/** model.ContactEntity: a volunteer who hides the phone is listed without it. */
	private static Map<String, Object> contact(StandInServer s, Member m, JsonObject mo, String city) {
		boolean open = !str(mo, "motoristPhoneOpen").equals("0");
		return map("cityName", city, "MEMBER_ID", String.valueOf(m.memberId), "memberAvatar", m.headImg == null ? "" : m.headImg,
				"memberNickname", m.nickname, "motoristCode", str(mo, "motoristCode"), "motoristName", str(mo, "motoristName"),
				"motoristMainService", str(mo, "motoristMainService"), "motoristSubService", str(mo, "motoristSubService"),
				"motoristMainServiceCity", names(s, str(mo, "motoristMainService")), "motoristSubServiceCity", names(s, str(mo, "motoristSubService")),
				"motoristWeiXin", str(mo, "motoristWeixin"), "motoristPhoneOpen", open ? "1" : "0", "motoristPhone", open ? str(mo, "motoristPhone") : "",
				"motoristDesc", str(mo, "motoristDesc"));
	}

	private static JsonObject record(Map<Integer, JsonObject> map, Member m) {
		JsonObject o = map.get(m.memberId);
		if (o == null) map.put(m.memberId, o = new JsonObject());
		return o;
	}

	/** The member's company (company_info, or the company of a logistics publish), read back as all_info's lineInfo. */
	static void company(Store st, Member m, String name, String address, String phone, String introduce, JsonArray pictures) {
		JsonObject c = record(st.companies, m);
		c.addProperty("lineInfoId", m.memberId);
		c.addProperty("lineInfoMemberId", m.memberId);
		put(c, "lineInfoCompayName", name, "lineInfoCompayAddress", address, "lineInfoFixedPhone1", phone, "lineBusinessIntroduce", introduce);
		c.add("company_pictures", pictures);
	}

	/** minebiz.MinePicInfo of the uploaded pictures posted (uuids in the body's array of this key, the ones kept included). */
	static JsonArray pictures(Store st, JsonObject body, String key) {
		JsonArray l = new JsonArray();
		if (body != null && body.has(key) && body.get(key).isJsonArray())
			for (JsonElement e : body.getAsJsonArray(key)) {
				String uuid = e.getAsString();
				if (!st.pictures.containsKey(uuid)) continue;
				JsonObject p = new JsonObject();
				put(p, "PCITURE_RELATIVE_PATH", picUrl(uuid), "PICTURE_UUID", uuid);
				l.add(p);
			}
		return l;
	}

	/** A profile save: beans the first time only (ResQuestUtile.ShowFirstBeansDialog). */
	private static Map<String, Object> saved(StandInServer s, Store st, Member m, String action) {
		return extra(ok("保存成功", null), CommunityRoutes.firstAward(s, st, m, action));
	}

	/** minebiz.MyAllInfo: the member, the profile records and the phones used in the member's listings. */
	private static Map<String, Object> allInfo(StandInServer s, Store st, Member m, JsonObject company) {
		Map<String, Object> d = map("member", map("memberId", m.memberId, "memberName", m.memberName, "memberPhone", m.phone == null ? "" : m.phone,
				"memberNickname", m.nickname, "memberSysNickName", m.nickname, "memberAvatar", m.headImg, "memberSysHeadImg", m.headImg, "unionId", m.unionId));
		JsonObject car = st.cars.get(m.memberId);
		if (car != null) {
			d.put("carInfo", car);
			d.put("car_pictures", car.has("car_pictures") ? car.get("car_pictures") : new JsonArray());
			String type = str(car, "carInfoTypeCode");
			if (!code(s, "76", type).isEmpty()) {
				JsonObject t = new JsonObject();
				put(t, "codeTableItemCode", type, "codeTableItemName", code(s, "76", type));
				d.put("car_type", t);
			}
		}
		if (st.owners.containsKey(m.memberId)) d.put("goodsOwner", st.owners.get(m.memberId));
		if (company != null) {
			d.put("lineInfo", company);
			d.put("company_pictures", company.get("company_pictures"));
		}
		List<String> all = new ArrayList<String>();
		for (String[] k : KINDS) {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			Set<String> seen = new HashSet<String>();
			for (JsonObject r : st.listings(k[0])) {
				String phone = str(r, k[6]);
				if (r.get("MEMBER_ID").getAsInt() != m.memberId || phone.isEmpty() || !seen.add(phone)) continue;
				Map<String, String> e = new LinkedHashMap<String, String>();
				e.put(k[6], phone);
				l.add(e);
				if (!all.contains(phone)) all.add(phone);
			}
			if (k[0].equals("goods")) d.put("goodsPhone", l);
			if (k[0].equals("car")) d.put("carsPhone", l);
			if (k[0].equals("used_car")) d.put("usedCarPhone", l);
		}
		d.put("LISTPHONE", all);
		return d;
	}

}
