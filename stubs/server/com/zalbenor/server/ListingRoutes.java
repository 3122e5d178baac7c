// Stand-in for the app's backend server: the listings (goods, trucks, job ads, job seekers, used trucks, logistics
// companies): lists with their filters, saves, details, view counts, and each member's own lists, deletes and finishes.
package com.zalbenor.server;

import static com.zalbenor.server.StandInServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class ListingRoutes {
	/** Per kind: kind, path, id key, dealt key, publish time, closing time, phone key, "my" list, delete, id param,
	 * view-count key, share title, share text key. The line kind is never dealt. */
	static final String[][] KINDS = {
		{ "goods", "goods", "GOODS_ID", "CLINCH_A_DEAL", "GOODS_PUBLISH_TIME", "GOODS_CLOSING_TIME", "GOODS_PHONE", "member_goods_list", "delete", "id", "goods_list", "货源", "GOODS_NAME" },
		{ "car", "cars", "CARS_ID", "CARS_DEAL_DONE", "CARS_PUBLISH_TIME", "CARS_CLOSING_TIME", "CARS_PHONE", "member_car_list", "delete_member_car", "carId", "car_list", "车源", "ORIGIN_FULL_NAME" },
		{ "job", "job", "JOBS_ID", "JOB_DEAL_DONE", "JOB_PUBLISH_TIME", "JOBS_CLOSING_TIME", "JOBS_CONTACT_WAY", "member_job_list", "delete_member_jobs", "id", "jobs_list", "招聘", "POSITION_NAME" },
		{ "job_search", "job_search", "JOB_SEARCH_ID", "JOB_DEAL_DONE", "JOB_SEARCH_PUBLISH_TIME", "JOB_SEARCH_CLOSING_TIME", "JOB_SEARCH_CONTACT_WAY", "member_job_search_list", "delete_job_search", "id", "job_search_list", "求职", "POSITION_NAME" },
		{ "used_car", "used_car", "USED_CAR_SALER_ID", "USED_CAR_DEAL_DONE", "PUBLISH_TIME", "CLOSING_TIME", "USED_CAR_SALER_CONTACTS_PHONE", "member_used_car_list", "delete_member_used_car", "id", "used_car_list", "二手车", "USED_CAR_SALER_BRAND" },
		{ "line", "line", "LINE_ID", null, "LINE_PUBLISH_TIME", null, "LINE_PHONE", "list_by_member", "delete", "id", null, "物流汇", "LINE_COMPANY_NAME" } };

	private ListingRoutes() {}

	static void register(final StandInServer s) {
		final Store st = s.store();
		final int[] ids = { 1 };
		final Map<String, Integer> views = new HashMap<String, Integer>();
		for (final String[] k : KINDS) {
			final String kind = k[0], base = "api/client/" + k[1] + "/";
			s.route(base + "list", q -> {
				List<JsonObject> l = new ArrayList<JsonObject>();
				for (JsonObject r : st.listings(kind)) if (matches(s, kind, r, q)) l.add(out(r));
				return ok(page(l, q));
			});
			s.route(base + "view", q -> {
				JsonObject r = find(st, k, kind.equals("line") ? q.p("lineId") : q.p("id"), null);
				if (r == null) return fail(2, "该信息不存在或已被删除");
				JsonObject d = out(r), share = new JsonObject();
				share.addProperty("title", k[11] + "：" + str(r, k[12]));
				share.addProperty("title2", share.get("title").getAsString());
				share.addProperty("desc", k[11] + "信息，发布于" + str(r, k[4]));
				share.addProperty("link", "http://www.truck-freight.example/share/" + kind + "/" + str(r, k[2]));
				share.addProperty("linkUrl", share.get("link").getAsString());
				share.addProperty("shareImg", "");
				if (!kind.equals("line")) {
					d.add("share", share);
					return ok(d);
				}
				JsonObject w = new JsonObject();
				w.add("detail", d);
				w.add("share", share);
				return ok(w);
			});
			s.signedIn(base + "save", (m, q) -> {
				JsonObject r = build(s, st, kind, q);
				r.addProperty(k[2], ids[0]++);
				r.addProperty("MEMBER_ID", m.memberId);
				r.addProperty(k[4], Store.now());
				if (k[3] != null) {
					r.addProperty(k[3], 0);
					r.addProperty(k[5], "");
				}
				st.listings(kind).add(0, r);
				// A logistics publish is also the member's company from now on.
				if (kind.equals("line")) MemberRoutes.company(st, m, p(q, "lineCompanyName"), p(q, "lineCompanyAddress"), p(q, "lineFixedPhoe"),
						p(q, "lineBusinessIntroduce"), MemberRoutes.pictures(st, q.json, "pictures"));
				return extra(ok("发布成功", null), CommunityRoutes.award(s, st, m, kind));
			});
			s.signedIn(base + k[7], (m, q) -> {
				List<JsonObject> l = new ArrayList<JsonObject>();
				for (JsonObject r : st.listings(kind)) if (r.get("MEMBER_ID").getAsInt() == m.memberId) l.add(out(r));
				return ok(page(l, q));
			});
			s.signedIn(base + k[8], (m, q) -> {
				JsonObject r = find(st, k, q.p(k[9]), m);
				if (r == null) return fail(2, "该信息不存在或已被删除");
				st.listings(kind).remove(r);
				return ok("删除成功", null);
			});
			if (k[3] != null) s.signedIn(base + "finish", (m, q) -> {
				JsonObject r = find(st, k, q.p(k[9]), m);
				if (r == null) return fail(2, "该信息不存在或已被删除");
				if (r.get(k[3]).getAsInt() == 1) return fail(2, "该信息已成交");
				r.addProperty(k[3], 1);
				r.addProperty(k[5], Store.now());
				return extra(ok(null), CommunityRoutes.award(s, st, m, "finish"));
			});
			if (k[10] != null) views.put(k[10], 0);
		}
		s.route("api/client/support/update_view_cnt", q -> {
			String key = q.p("key");
			if (!views.containsKey(key)) return withData(fail(2, "没有这个栏目"));
			views.put(key, views.get(key) + 1);
			for (String[] k : KINDS) if (key.equals(k[10])) return ok(look(st.listings(k[0]).size(), views.get(key)));
			return null;
		});
		s.route("api/client/support/update_line_view_cnt", q -> {
			String key = "line/" + q.p("code");
			views.put(key, views.containsKey(key) ? views.get(key) + 1 : 1);
			int n = 0;
			for (JsonObject r : st.listings("line")) if (isType(r, q.p("code"))) n++;
			return ok(look(n, views.get(key)));
		});
	}

	/** model.LookEntity. */
	private static Map<String, Object> look(int listings, int visits) { return map("biz_cnt", listings, "topicCount", listings, "topicVistorCnt", visits); }

	/** The listing of this kind with this id (and of this member, when one is given). */
	private static JsonObject find(Store st, String[] k, String id, Member m) {
		for (JsonObject r : st.listings(k[0]))
			if (str(r, k[2]).equals(id) && (m == null || r.get("MEMBER_ID").getAsInt() == m.memberId)) return r;
		return null;
	}

	/** A row as sent: logistics rows also tell how long ago they were published. */
	private static JsonObject out(JsonObject r) {
		JsonObject o = r.deepCopy();
		if (r.has("LINE_PUBLISH_TIME")) {
			long min = 0;
			try {
				min = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(r, "LINE_PUBLISH_TIME")).getTime()) / 60000;
			} catch (Exception e) {
				// an unreadable time counts as now
			}
			o.addProperty("LINE_PUBLISH_TIME1", min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前");
		}
		return o;
	}

	private static boolean matches(StandInServer s, String kind, JsonObject r, Req q) {
		switch (kind) {
		case "goods":
			return in(s, r, "ORIGIN_FULL_CODE", q.p("origin")) && in(s, r, "DEST_FULL_CODE", q.p("destination"))
					&& range(r, "GOODS_WEIGHT", q.p("min_weight"), q.p("max_weight")) && range(r, "GOODS_VOLUME", q.p("min_vol"), q.p("max_vol"))
					&& is(r, "GOODS_TYPE_CODE", "0".equals(q.p("goodsType")) ? "" : q.p("goodsType"));
		case "car":
			return in(s, r, "CARS_ORIGIN", q.p("origin")) && in(s, r, "CARS_DESTINATION", q.p("destination"))
					&& range(r, "CARS_LENGTH", q.p("min_length"), q.p("max_length")) && is(r, "CARS_CAR_TYPE_CODE", q.p("car_type_code"));
		case "job":
			return in(s, r, "JOB_ADDRESS_CODE", q.p("workAdd")) && is(r, "POSITION_CODE", q.p("position_code"))
					&& is(r, "DRIVING_CAR_TYPE_CODE", q.p("driving_car_type"));
		case "job_search":
			return in(s, r, "JOB_SEARCH_AREA", q.p("workAddress")) && is(r, "POSITION_CODE", q.p("job"));
		case "used_car":
			return in(s, r, "USED_CAR_SALER_CAR_LOCATION", q.p("location")) && is(r, "CAR_SALER_CAR_TYPE", q.p("carType"));
		default:
			return isType(r, q.p("code")) && in(s, r, "LINE_ORIGIN", q.p("origin")) && in(s, r, "LINE_DESTINATION", q.p("destination"))
					&& in(s, r, "LINE_LOCATION", q.p("location"));
		}
	}

	/** A logistics company of this type (lineTypeCode is ".1.3" for 专线 and 仓储). */
	private static boolean isType(JsonObject r, String code) {
		return code == null || code.isEmpty() || Arrays.asList(str(r, "LINE_TYPE_CODE").split("\\.")).contains(code);
	}

	private static boolean in(StandInServer s, JsonObject r, String key, String area) { return within(s, str(r, key), area); }

	private static boolean is(JsonObject r, String key, String code) { return code == null || code.isEmpty() || code.equals(str(r, key)); }

	/** Within [min, max]; "-1" or "" leaves that side open, and a listing without the value matches no bound. */
	private static boolean range(JsonObject r, String key, String min, String max) {
		double lo = num(min), hi = num(max), v = num(str(r, key));
		return lo < 0 && hi < 0 || v >= 0 && (lo < 0 || v >= lo) && (hi < 0 || v <= hi);
	}

	private static double num(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/** A new listing from the form: the posted names in the upper-case keys the parsers read, with area and type names. */
	private static JsonObject build(StandInServer s, Store st, String kind, Req q) {
		JsonObject r = new JsonObject();
		if (kind.equals("goods")) {
			String o = p(q, "origin"), d = q.json != null && q.json.has("destination") ? q.json.getAsJsonArray("destination").get(0).getAsString() : "";
			put(r, "ORIGIN_FULL_CODE", o, "DEST_FULL_CODE", d, "GOODS_ORIGIN_NAME", full(s, o), "ORIGIN_FULL_NAME", full(s, o),
					"GOODS_DESTINATION_NAME", full(s, d), "DEST_FULL_NAME", full(s, d), "GOODS_NAME", p(q, "goodsName"),
					"GOODS_WEIGHT", p(q, "weight"), "GOODS_VOLUME", p(q, "volume"), "GOODS_CAR_LENGTH", p(q, "carLength"),
					"GOODS_TYPE_CODE", p(q, "goodsType"), "GOODS_TYPE_NAME", code(s, "75", p(q, "goodsType")),
					"CAR_TYPE_CODE", p(q, "carTypeCode"), "CAR_TYPE_NAME", code(s, "76", p(q, "carTypeCode")), "GOODS_CONTACT", p(q, "contactName"),
					"GOODS_PHONE", p(q, "contactPhone"), "GOODS_FIX_PHONE1", p(q, "fixedPhone"), "COMPANY_NAME", p(q, "companyName"),
					"COMPANY_ADDRESS", p(q, "companyAddress"), "GOODS_REMARK", p(q, "remark"), "GOODS_PICS", pics(st, q, "pictures"));
			return r;
		}
		if (kind.equals("car")) {
			String o = p(q, "origin"), d = p(q, "destination"), pics = pics(st, q, "images");
			put(r, "CARS_ORIGIN", o, "ORIGIN_FULL_CODE", o, "CARS_DESTINATION", d, "DEST_FULL_CODE", d, "CARS_ORIGIN_NAME", full(s, o),
					"ORIGIN_FULL_NAME", full(s, o), "CARS_DESTINATION_NAME", full(s, d), "DEST_FULL_NAME", full(s, d),
					"CARS_CAR_TYPE_CODE", p(q, "carTypeCode"), "CAR_TYPE_NAME", code(s, "76", p(q, "carTypeCode")), "CARS_CARNO", p(q, "carno"),
					"CARS_CONTACT", p(q, "name"), "CARS_PHONE", p(q, "phoneNo"), "CARS_REMARK", p(q, "remark"), "CAR_PICTURE", pics, "CAR_PICS", pics);
			// A number, as CommunityCarItem reads a double.
			try {
				r.addProperty("CARS_LENGTH", new BigDecimal(p(q, "length").trim()));
			} catch (NumberFormatException e) {
				r.addProperty("CARS_LENGTH", 0);
			}
			return r;
		}
		// The other forms post names whose upper-case spelling is the parsers' key (jobSearchDrvingYears -> JOB_SEARCH_DRVING_YEARS).
		for (Map.Entry<String, String> e : q.params.entrySet())
			if (!e.getKey().equals("token") && (q.json == null || !q.json.has(e.getKey()) || q.json.get(e.getKey()).isJsonPrimitive()))
				r.addProperty(e.getKey().replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(), e.getValue());
		if (kind.equals("job")) {
			String a = p(q, "jobsArea"), n = full(s, p(q, "nativeplace"));
			put(r, "JOB_ADDRESS_CODE", a, "JOB_ADDRESS", full(s, a), "startName", full(s, a), "POSITION_NAME", code(s, "101", p(q, "positionCode")),
					"GENDER_CODE", p(q, "gender"), "GENDER_NAME", code(s, "100", p(q, "gender")), "NATIVEPLACE_FULL_CODE", p(q, "nativeplace"),
					"NATIVEPLACEName", n, "NATIVEPLACE_FULL_NAME", n, "DRIVING_CAR_TYPE_NAME", code(s, "102", p(q, "drivingCarTypeCode")));
		} else if (kind.equals("job_search")) {
			put(r, "JOB_SEARCH_FULL_NAME", full(s, p(q, "jobSearchArea")), "POSITION_NAME", code(s, "101", p(q, "positionCode")),
					"GENDER_CODE", p(q, "gender"), "GENDER_NAME", code(s, "100", p(q, "gender")), "NATIVEPLACE_FULL_CODE", p(q, "nativeplace"),
					"NATIVEPLACE_FULL_NAME", full(s, p(q, "nativeplace")), "DRIVING_CAR_TYPE_NAME", code(s, "102", p(q, "drivingCarTypeCode")));
		} else if (kind.equals("used_car")) {
			String a = full(s, p(q, "usedCarSalerCarLocation"));
			put(r, "CAR_TYPE_NAME", code(s, "76", p(q, "carSalerCarType")), "startName", a, "CITY_FULL_NAME", a, "CARS_ORIGIN_FULL_NAME", a);
		} else {
			String o = full(s, p(q, "lineOrigin")), d = full(s, p(q, "lineDestination"));
			put(r, "startName", o, "LINE_ORIGIN_FULL_NAME", o, "endName", d, "LINE_DESTINATION_FULL_NAME", d,
					"locationName", full(s, p(q, "lineLocation")), "LINE_TYPE_NAME", p(q, "lineTypeName").replaceAll("\\.$", ""),
					"LINE_PICS", pics(st, q, "pictures"));
		}
		return r;
	}

	static void put(JsonObject r, String... kv) {
		for (int i = 0; i < kv.length; i += 2) r.addProperty(kv[i], kv[i + 1]);
	}

	static String p(Req q, String name) { return q.p(name) == null ? "" : q.p(name); }

	/** The uploaded pictures of these uuids (a JSON array in the body), as "url1,url2". */
	private static String pics(Store st, Req q, String key) {
		List<String> l = new ArrayList<String>();
		if (q.json != null && q.json.has(key) && q.json.get(key).isJsonArray())
			for (JsonElement e : q.json.getAsJsonArray(key)) if (st.pictures.containsKey(e.getAsString())) l.add(picUrl(e.getAsString()));
		return String.join(",", l);
	}

	/** The name of a code in a code table (data.json codeTables), or "". */
	static String code(StandInServer s, String table, String code) {
		JsonObject t = s.data.getAsJsonObject("codeTables").getAsJsonObject(table);
		return t.has(code) ? t.get(code).getAsString() : "";
	}

	/** The area containing this one (data.json cities; "-1" above the provinces), or null. */
	static String parent(StandInServer s, String code) {
		for (Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("cities").entrySet())
			if (e.getValue().getAsJsonObject().has(code)) return e.getKey();
		return null;
	}

	/** The names from the province down to this area. */
	static List<String> names(StandInServer s, String code) {
		LinkedList<String> l = new LinkedList<String>();
		for (String c = code, up; (up = parent(s, c)) != null; c = up)
			l.addFirst(s.data.getAsJsonObject("cities").getAsJsonObject(up).get(c).getAsString());
		return l;
	}

	static String full(StandInServer s, String code) { return String.join("", names(s, code)); }

	/** True when the area is this one or lies inside it; an empty area holds all. */
	static boolean within(StandInServer s, String code, String area) {
		if (area == null || area.isEmpty()) return true;
		for (String c = code; c != null; c = parent(s, c)) if (c.equals(area)) return true;
		return false;
	}
}
