// Stand-in for the app's backend server: the calls of the start-up, the home tab, the community tab and the Me tab.
package com.zalbenor.server;

import static com.zalbenor.server.StandInServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartRoutes {
	static final int ANONYMOUS = 16;
	private StartRoutes() {}

	static void register(final StandInServer s) {
		final Store st = s.store();
		s.route("api/client/member/login_by_token", q -> {
			Member m = st.byToken(q.p("token"));
			return m == null ? fail(0, "登录已失效，请重新登录") : ok(m.login());
		});
		s.route("api/apk/check", q -> "1".equals(q.p("appId")) ? checked(true, s.offered()) : checked(false, "没有这个应用"));
		s.route("apk/{id}", q -> s.offered().get("apk_url").getAsString().endsWith("/apk/" + q.p("id"))
				? raw("application/vnd.android.package-archive", ("PK\3\4" + q.p("id")).getBytes(StandardCharsets.UTF_8)) : null);
		for (final Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("pages").entrySet())
			s.route(e.getKey(), q -> e.getValue().getAsString());
		s.route("api/client/support/urls", q -> ok(s.data.getAsJsonObject("urls")));
		s.route("api/client/community/queryHot", q -> ok(page(hot(s, st), q)));
		s.route("api/client/community/index", q -> ok(index(s, st)));
		s.signedIn("api/client/kadou/find_by_member", (m, q) -> ok(levelInfo(s, st, m)));
		s.signedIn("api/client/car_friend/view", (m, q) -> {
			JsonObject rec = st.carFriend(m);
			return rec == null ? withData(fail(2, "尚未加入车友会")) : ok(rec);
		});
		s.signedIn("api/client/message/check", (m, q) -> ok(unread(st, m)));
	}

	static String boardName(StandInServer s, int id) { return str(s.board(id), "name"); }

	/** Topics but the anonymous ones (board 16), most praised and replied first, newest first among equals. */
	private static List<Map<String, Object>> hot(StandInServer s, Store st) {
		List<Topic> l = new ArrayList<Topic>();
		for (Topic t : st.topics) if (t.typeId != ANONYMOUS) l.add(t);
		l.sort((a, b) -> b.praiseCnt + b.replyCnt - a.praiseCnt - a.replyCnt);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Topic t : l) rows.add(t.row(rows.size() + 1, st.members.get(t.memberId).nickname, boardName(s, t.typeId)));
		return rows;
	}

	private static Map<String, Object> index(StandInServer s, Store st) {
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		int all = st.topics.size();
		for (String kind : new String[] { "job", "car", "job_search", "used_car", "line", "goods" }) {
			d.put(kind + "_cnt", st.listings(kind).size());
			all += st.listings(kind).size();
		}
		d.put("topic_cnt", st.topics.size());
		d.put("view_cnt", ++st.views);
		d.put("biz_data_all", all);
		d.put("list", hotPeople(s, st));
		Map<String, Object> counts = new LinkedHashMap<String, Object>(), first = new LinkedHashMap<String, Object>();
		for (JsonElement e : s.boards()) {
			JsonObject b = e.getAsJsonObject();
			int id = b.get("id").getAsInt();
			int n = 0;
			for (Topic t : st.topics) {
				if (t.typeId != id) continue;
				if (n++ == 0) first.put(id + "", t.entity());
			}
			counts.put(id + "", b.has("kind") ? st.listings(b.get("kind").getAsString()).size() : n);
		}
		d.put("topic_cnt_type", counts);
		d.put("first", first);
		return d;
	}

	/** Members who posted (not anonymously), by the praise their topics got (model.HotPeopleEntity), at most 10. */
	static List<Map<String, Object>> hotPeople(StandInServer s, Store st) {
		Map<Integer, Integer> praise = new LinkedHashMap<Integer, Integer>();
		for (Topic t : st.topics) if (t.typeId != ANONYMOUS) praise.merge(t.memberId, t.praiseCnt, Integer::sum);
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Map.Entry<Integer, Integer> e : praise.entrySet()) {
			Member m = st.members.get(e.getKey());
			l.add(map("MEMBER_ID", m.memberId, "MEMBER_NAME", m.nickname, "MEMBER_AVATAR", m.headImg, "MEMBER_LEVEL_NUMBER", s.level(m.exp),
					"TOPIC_PRAISE_CNT", e.getValue()));
		}
		l.sort((a, b) -> (Integer) b.get("TOPIC_PRAISE_CNT") - (Integer) a.get("TOPIC_PRAISE_CNT"));
		return l.subList(0, Math.min(10, l.size()));
	}

	/** message.MyLevelInfo: nextLevelValue is one below the next threshold, nextLevel one below the experience still needed. */
	static Map<String, Object> levelInfo(StandInServer s, Store st, Member m) {
		int level = s.level(m.exp), next = s.levelThreshold(level);
		boolean top = next < 0;
		JsonObject club = st.carFriend(m);
		JsonObject motorist = club == null || !club.has("motorist") || !club.get("motorist").isJsonObject() ? null : club.getAsJsonObject("motorist");
		return map("motoristCode", motorist != null && motorist.has("motoristCode") ? motorist.get("motoristCode").getAsInt() : 0,
				"memberKadouNumber", m.kadou, "nextLevel", top ? -1 : next - 1 - m.exp, "memberNextLevel", top ? level : level + 1,
				"memberLevelValue", m.exp, "nextLevelValue", top ? m.exp : next - 1, "memberLevel", level, "percent", (top ? 100 : m.exp * 100 / next) + "%");
	}

	/** message.MessageBody: the member's unread messages. */
	private static Map<String, Object> unread(Store st, Member m) {
		int n = 0;
		for (Msg g : st.msgs) if (g.memberId == m.memberId && !g.read) n++;
		return map("body", "您有" + n + "条未读消息", "messageType", 0, "unread", n);
	}
}
