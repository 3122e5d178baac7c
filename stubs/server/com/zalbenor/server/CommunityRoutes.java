// Stand-in for the app's backend server: topics, replies, praise, reports, pictures, anonymous names and member pages
// of the community; code tables; beans history and messages.
package com.zalbenor.server;

import static com.zalbenor.server.StandInServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommunityRoutes {
	private static final String COMMUNITY_API = "api/client/community/", GONE = "该话题不存在或已被删除", REPLY_GONE = "该回复不存在或已被删除";
	private CommunityRoutes() {}

	static void register(final StandInServer s) {
		final Store st = s.store();
		final Set<String> marks = new HashSet<>();
		final Map<Integer, Integer> visits = new HashMap<>();
		s.route(COMMUNITY_API + "update_view_cnt", q -> {
			int type = q.i("type", -1), n = 0;
			for (Topic t : st.topics) if (t.typeId == type) n++;
			JsonObject b = s.board(type);
			return ok(map("topicCount", n, "topicVistorCnt", visits.merge(type, 1, Integer::sum),
					"biz_cnt", b != null && b.has("kind") ? st.listings(b.get("kind").getAsString()).size() : n));
		});
		// A member's topics (memberId) or a board's (type); filter 1 leaves out anonymous topics.
		s.route(COMMUNITY_API + "loadTopicList", q -> {
			boolean byMember = q.p("memberId") != null, hide = q.i("filter", 0) == 1;
			List<Topic> l = new ArrayList<>();
			for (Topic t : st.topics)
				if ((byMember ? t.memberId == q.i("memberId", 0) : t.typeId == q.i("type", -1)) && !(hide && t.typeId == StartRoutes.ANONYMOUS)) l.add(t);
			return ok(page(rows(s, st, l), q));
		});
		s.route(COMMUNITY_API + "topic/member_join_reply", q -> ok(page(rows(s, st, joined(st, q.i("memberId", 0), q.i("filter", 0) == 1)), q)));
		s.route(COMMUNITY_API + "loadTopicListTmp", q -> {
			List<Topic> l = new ArrayList<>();
			for (Topic t : st.topics) if (t.typeId != StartRoutes.ANONYMOUS) l.add(t);
			l.sort((a, b) -> b.replyCnt - a.replyCnt);
			return ok(page(rows(s, st, l), q));
		});
		s.route(COMMUNITY_API + "geek", q -> ok(StartRoutes.hotPeople(s, st)));
		s.route(COMMUNITY_API + "detail", q -> {
			Topic t = topic(st, q.i("id", 0));
			if (t == null) return fail(4, GONE);
			t.pageView++;
			return ok(detail(s, st, t));
		});
		s.route("share/topic/{id}", q -> {
			Topic t = topic(st, q.i("id", 0));
			return t == null ? null : "<html><body><h3>" + t.title + "</h3><p>" + t.content + "</p></body></html>";
		});
		s.route(COMMUNITY_API + "reply/list", q -> {
			Topic t = topic(st, q.i("topicId", 0));
			if (t == null) return fail(4, GONE);
			List<Map<String, Object>> l = new ArrayList<>();
			for (Reply r : st.replies) if (r.topicId == t.topicId && r.parentId == 0) l.add(reply(s, st, t, r));
			return ok(page(l, q));
		});
		s.signedIn(COMMUNITY_API + "reply/save", (m, q) -> {
			Topic t = topic(st, q.i("topicId", 0));
			String text = q.p("topicReplyContent"), pid = q.p("topicParentReplyId");
			boolean child = pid != null && !pid.isEmpty();
			Reply to = child ? reply(st, q.i("topicParentReplyId", 0)) : null;
			if (t == null) return fail(0, GONE);
			if (text == null || text.trim().isEmpty()) return fail(0, "内容不能为空");
			if (child && (to == null || to.topicId != t.topicId)) return fail(0, REPLY_GONE);
			Reply r = new Reply(t.topicId, m.memberId, to == null ? 0 : to.parentId != 0 ? to.parentId : to.replyId, text,
					q.p("topicReplyAddress") == null ? "" : q.p("topicReplyAddress"));
			st.replies.add(0, r);
			if (r.parentId == 0) t.replyCnt++;
			Set<Integer> told = new HashSet<>(Arrays.asList(m.memberId));
			if (to != null && told.add(to.memberId)) tell(s, st, t, r, to.memberId, to.content);
			if (told.add(t.memberId)) tell(s, st, t, r, t.memberId, t.content);
			Map<String, Object> extra = award(s, st, m, "reply");
			String name = t.typeId == StartRoutes.ANONYMOUS ? anonymousName(s, m) : m.nickname;
			return extra(ok("回复成功", map("member", map("MEMBER_ID", m.memberId, "MEMBER_NAME", name, "MEMBER_LEVEL_NUMBER", s.level(m.exp),
					"MEMBER_SYS_NICK_NAME", name), "topicReply", map("topicReplyId", r.replyId, "topicId", r.topicId, "memberId", r.memberId,
					"topicParentReplyId", r.parentId, "topicReplyTime", r.time, "topicReplyContent", r.content, "topicReplyAddress", r.address))),
					extra);
		});
		s.signedIn(COMMUNITY_API + "reply/delete", (m, q) -> {
			Reply r = reply(st, q.i("id", 0));
			if (r == null) return fail(0, REPLY_GONE);
			if (r.memberId != m.memberId) return fail(0, "只能删除自己的回复");
			st.replies.removeIf(x -> x == r || x.parentId == r.replyId);
			Topic t = topic(st, r.topicId);
			if (r.parentId == 0 && t != null) t.replyCnt--;
			return ok("删除成功", null);
		});
		s.signedIn(COMMUNITY_API + "delete", (m, q) -> {
			Topic t = topic(st, q.i("id", 0));
			if (t == null) return fail(0, GONE);
			if (t.memberId != m.memberId) return fail(0, "只能删除自己的话题");
			st.topics.remove(t);
			st.replies.removeIf(x -> x.topicId == t.topicId);
			return ok("删除成功", null);
		});
		// Praise and tread once per member.
		s.signedIn(COMMUNITY_API + "praise/{id}", (m, q) -> {
			Topic t = topic(st, q.i("id", 0));
			if (t == null) return fail(0, GONE);
			if (!marks.add("praise/" + t.topicId + "/" + m.memberId)) return fail(0, "您已进行了点赞操作");
			t.praiseCnt++;
			return extra(ok("点赞成功", null), award(s, st, m, "praise"));
		});
		s.signedIn(COMMUNITY_API + "un_praise/{id}", (m, q) -> {
			Topic t = topic(st, q.i("id", 0));
			if (t == null) return fail(0, GONE);
			if (!marks.add("tread/" + t.topicId + "/" + m.memberId)) return fail(0, "您已经进行了喝倒彩操作!");
			t.treadCnt++;
			return ok(null);
		});
		s.signedIn(COMMUNITY_API + "reply/praise/{id}", (m, q) -> {
			Reply r = reply(st, q.i("id", 0));
			if (r == null) return fail(0, REPLY_GONE);
			if (!marks.add("reply/" + r.replyId + "/" + m.memberId)) return fail(0, "您已进行了点赞操作");
			r.praiseCnt++;
			return extra(ok("点赞成功", null), award(s, st, m, "praise"));
		});
		// A share is counted even when signed out; only a signed-in member gets beans.
		Handler share = q -> {
			String token = q.p("token");
			Member m = st.byToken(token);
			if (m == null && token != null && !token.isEmpty()) return badToken();
			st.shares.add(new HashMap<String, String>(q.params));
			Topic t = q.p("id") == null ? null : topic(st, q.i("id", 0));
			if (t != null) t.shareCnt++;
			return extra(ok("分享成功", null), m == null ? null : award(s, st, m, "share"));
		};
		s.route(COMMUNITY_API + "topic/share/{id}", share);
		s.route(COMMUNITY_API + "topic/share/", share);
		s.signedIn(COMMUNITY_API + "info/shareInfo/{id}", (m, q) -> extra(ok("分享成功", null), award(s, st, m, "share")));
		s.signedIn(COMMUNITY_API + "accusation", (m, q) -> {
			if (q.json == null || topic(st, q.i("topicId", 0)) == null) return fail(0, GONE);
			if (!s.data.getAsJsonObject("codeTables").getAsJsonObject("91").has(String.valueOf(q.p("accusationTypeId"))))
				return fail(0, "请选择举报类型");
			JsonObject r = q.json.deepCopy();
			r.addProperty("memberId", m.memberId);
			st.reports.add(r);
			return ok("举报成功", null);
		});
		// The body: the topic (a PublishTopicEntity, or its fields at the top) and arrays of picture urls and/or uuids.
		s.signedIn(COMMUNITY_API + "topic/save", (m, q) -> {
			JsonObject p = q.json == null ? new JsonObject() : q.json, o = p.has("topicTypeId") ? p : null;
			Set<String> images = new LinkedHashSet<>();
			for (Map.Entry<String, JsonElement> e : p.entrySet()) {
				if (o == null && e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("topicTypeId")) o = e.getValue().getAsJsonObject();
				if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) {
					String v = x.getAsString();
					if (st.pictures.containsKey(v)) images.add(picUrl(v));
					else if (v.startsWith("/") || v.startsWith("http")) images.add(v);
				}
			}
			int type = o == null ? -1 : o.get("topicTypeId").getAsInt();
			String title = str(o, "topicTitle"), content = str(o, "topicContent");
			if (s.board(type) == null) return fail(0, "请选择版块");
			if (content.trim().isEmpty()) return fail(0, "话题内容不能为空");
			if (type == StartRoutes.ANONYMOUS && title.trim().isEmpty()) return fail(0, "话题标题不能为空");
			Topic t = st.addTopic(m, type, title, content);
			t.location = type == StartRoutes.ANONYMOUS ? "" : str(o, "topicLocation");
			t.imageUrls = String.join("|", images);
			return extra(ok("发布成功", map("topicId", t.topicId)), award(s, st, m, "topic"));
		});
		// Multipart with the file part "image"; answers networkbee.CarPicture. No picture: HTTP 500, a failed upload.
		Handler upload = q -> {
			byte[] img = parts(q.bytes).get("image");
			if (img == null || img.length == 0) throw new IllegalArgumentException("没有图片");
			String uuid = st.addPicture(img);
			return map("url", picUrl(uuid), "uuid", uuid);
		};
		s.route(COMMUNITY_API + "upload", upload);
		s.route("api/mobile/picture/upload", upload);
		s.route("upload/{id}", q -> {
			byte[] b = st.pictures.get(q.p("id").replaceFirst("\\.jpg$", ""));
			return b == null ? null : raw("image/jpeg", b);
		});
		final byte[] anonImg = Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
		s.route(anonImg(s), q -> raw("image/png", anonImg));
		s.signedIn("api/client/member/anonymous", (m, q) -> ok(map("anonymousName", anonymousName(s, m), "memberAnonymousImg", anonImg(s))));
		// minebiz.MyIssueTopics: at most 5 rows of each list; filter 1 leaves out anonymous topics.
		s.route(COMMUNITY_API + "member/{id}", q -> {
			Member m = st.members.get(q.i("id", 0));
			if (m == null) return fail(0, "该会员不存在");
			boolean hide = q.i("filter", 0) == 1;
			List<Topic> pub = new ArrayList<>(), joined = joined(st, m.memberId, hide);
			for (Topic t : st.topics) if (t.memberId == m.memberId && !(hide && t.typeId == StartRoutes.ANONYMOUS)) pub.add(t);
			List<Map<String, Object>> join = rows(s, st, joined.subList(0, Math.min(5, joined.size())));
			for (Map<String, Object> j : join) {
				List<Map<String, Object>> mine = new ArrayList<>();
				Topic t = topic(st, (Integer) j.get("TOPIC_ID"));
				for (Reply r : st.replies) if (r.topicId == t.topicId && r.memberId == m.memberId) mine.add(reply(s, st, t, r));
				j.put("child", mine);
			}
			return ok(map("member", map("memberSysHeadImg", m.headImg, "memberZkNo", m.memberZkNo, "memberSysNickName", m.nickname),
					"memberLevelNumber", s.level(m.exp), "pub_cnt", pub.size(), "join_cnt", joined.size(),
					"pub_list", rows(s, st, pub.subList(0, Math.min(5, pub.size()))), "join_list", join));
		});
		s.route("api/code_table/queryBasedata", q -> {
			JsonObject t = s.data.getAsJsonObject("codeTables").getAsJsonObject(String.valueOf(q.p("codeTableIndexId")));
			if (t == null) return checked(false, "没有这个代码表");
			List<Map<String, Object>> l = new ArrayList<>();
			for (Map.Entry<String, JsonElement> e : t.entrySet())
				l.add(map("codeTableItemId", l.size() + 1, "codeTableItemCode", e.getKey(), "codeTableItemName", e.getValue().getAsString()));
			return checked(true, l);
		});
		// message.BeanInfoAll; state -1 all, 1 earned, 2 spent.
		s.signedIn("api/client/kadou/list", (m, q) -> {
			int state = q.i("state", -1), n = st.beans.size();
			List<Map<String, Object>> l = new ArrayList<>();
			for (Bean b : st.beans) {
				int id = n--, bs = b.kadouValue < 0 ? 2 : 1;
				if (b.memberId != m.memberId || state != -1 && state != bs) continue;
				l.add(map("mkadou_detail_id", id, "member_kadou_id", m.memberId, "mkadou_detail_memberId", m.memberId,
						"member_action_id", actionId(s, b.actionName), "member_action_name", b.actionName, "mkadou_detail_desc", b.actionName,
						"mkadou_detail_date", b.time, "mkadou_detail_value", b.kadouValue, "mkadou_detail_state", bs));
			}
			return ok(page(l, q));
		});
		// message.MyMessEntity rows, MSG_BODY being a message.BodyEntity as JSON text.
		s.signedIn("api/client/message/list", (m, q) -> {
			List<Map<String, Object>> l = new ArrayList<>();
			for (Msg g : mine(st, m, q))
				l.add(map("MSG_ID", g.msgId, "MSG_BODY", GSON.toJson(g.body), "MSG_STATE", g.read ? 1 : 0,
						"MSG_IS_ANONYMOUS", g.anonymous ? 1 : 0, "MSG_TIME", g.body.get("time")));
			return ok(page(l, q));
		});
		// Marks the given ids (comma-separated), or else all the member's messages (named or anonymous by is_anonymous), read.
		s.signedIn("api/client/message/update", (m, q) -> {
			List<String> ids = q.p("id") == null ? null : Arrays.asList(q.p("id").split(","));
			int n = 0;
			for (Msg g : mine(st, m, q)) if (!g.read && (ids == null || ids.contains(String.valueOf(g.msgId)))) {
				g.read = true;
				n++;
			}
			return ok(map("updated", n));
		});
	}

	/** The member's anonymous name (花名), the same every time: names from data.json, numbered once they run out. */
	public static String anonymousName(StandInServer s, Member m) {
		JsonArray names = s.data.getAsJsonObject("anonymous").getAsJsonArray("names");
		int i = m.memberId - 1;
		return names.get(i % names.size()).getAsString() + (i < names.size() ? "" : String.valueOf(i / names.size() + 1));
	}

	/** Records the beans of one action (data.json "beans") and answers the community.GetKBeans "extra". */
	static Map<String, Object> award(StandInServer s, Store st, Member m, String action) {
		JsonObject a = s.data.getAsJsonObject("beans").getAsJsonObject(action);
		String name = a.get("name").getAsString();
		int before = s.level(m.exp), times = 0;
		Bean b = st.addBeans(m, name, a.get("kadou").getAsInt(), a.get("exp").getAsInt());
		for (Bean x : st.beans) if (x.memberId == m.memberId && x.actionName.equals(name)) times++;
		return map("currentNum", times, "totalNum", m.kadou, "operateType", a.get("id").getAsInt(), "kadouValue", b.kadouValue,
				"memberLevel", s.level(m.exp), "actionName", name, "levelValue", b.levelValue, "levelFlag", s.level(m.exp) > before);
	}

	/** The award of an action the member has never had beans for, else null. */
	static Map<String, Object> firstAward(StandInServer s, Store st, Member m, String action) {
		String name = s.data.getAsJsonObject("beans").getAsJsonObject(action).get("name").getAsString();
		for (Bean b : st.beans) if (b.memberId == m.memberId && b.actionName.equals(name)) return null;
		return award(s, st, m, action);
	}

	private static int actionId(StandInServer s, String name) {
		for (Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("beans").entrySet())
			if (e.getValue().getAsJsonObject().get("name").getAsString().equals(name)) return e.getValue().getAsJsonObject().get("id").getAsInt();
		return 0;
	}

	private static Topic topic(Store st, int id) {
		for (Topic t : st.topics) if (t.topicId == id) return t;
		return null;
	}

	private static Reply reply(Store st, int id) {
		for (Reply r : st.replies) if (r.replyId == id) return r;
		return null;
	}

	private static String anonImg(StandInServer s) { return s.data.getAsJsonObject("anonymous").get("img").getAsString(); }

	/** Topics the member replied to, latest reply first. */
	private static List<Topic> joined(Store st, int memberId, boolean hideAnonymous) {
		Set<Topic> l = new LinkedHashSet<>();
		for (Reply r : st.replies) {
			Topic t = r.memberId == memberId ? topic(st, r.topicId) : null;
			if (t != null && !(hideAnonymous && t.typeId == StartRoutes.ANONYMOUS)) l.add(t);
		}
		return new ArrayList<>(l);
	}

	/** Topic list rows (community.biz.CommunityInfoItem); an anonymous topic shows its author's anonymous name only. */
	private static List<Map<String, Object>> rows(StandInServer s, Store st, List<Topic> l) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Topic t : l) {
			Member m = st.members.get(t.memberId);
			boolean anon = t.typeId == StartRoutes.ANONYMOUS;
			Map<String, Object> r = t.row(rows.size() + 1, anon ? anonymousName(s, m) : m.nickname, StartRoutes.boardName(s, t.typeId));
			r.put("TOPIC_UN_PRAISE_CNT", t.treadCnt);
			if (anon) r.putAll(map("ANONYMOUS_NAME", anonymousName(s, m), "MEMBER_ANONYMOUS_IMG", anonImg(s)));
			rows.add(r);
		}
		return rows;
	}

	/** community.biz.NvitationDetailyInfo; up to 6 other topics of the board are recommended. */
	private static Map<String, Object> detail(StandInServer s, Store st, Topic t) throws Exception {
		Member m = st.members.get(t.memberId);
		boolean anon = t.typeId == StartRoutes.ANONYMOUS;
		List<String> images = t.imageUrls.isEmpty() ? new ArrayList<String>() : Arrays.asList(t.imageUrls.split("\\|"));
		Map<String, Object> d = map("topicId", t.topicId, "topicTypeId", t.typeId, "topicTypeName", StartRoutes.boardName(s, t.typeId),
				"topicLocation", t.location, "memberId", t.memberId, "memberLevelNumber", s.level(m.exp),
				"publisherName", anon ? anonymousName(s, m) : m.nickname, "headImageUrl", anon ? "" : m.headImg, "topicTime", t.time,
				"topicTitle", t.title, "topicContent", t.content, "topicPraiseCnt", t.praiseCnt, "topicUnPraiseCnt", t.treadCnt,
				"topicReplyCnt", t.replyCnt, "topicShareCnt", t.shareCnt, "topicIsTop", Integer.parseInt(t.isTop), "topicImageUrls", images);
		if (anon) d.put("memberAnonymous", map("anonymousName", anonymousName(s, m), "memberAnonymousImg", anonImg(s)));
		List<Topic> same = new ArrayList<>();
		for (Topic x : st.topics) if (x.typeId == t.typeId && x != t && same.size() < 6) same.add(x);
		return map("detail", d, "memberLevelNumber", s.level(m.exp), "recoments", rows(s, st, same),
				"share", map("linkUrl", URLEncoder.encode("http://www.truck-freight.example/share/topic/" + t.topicId, "UTF-8"),
						"shareImg", images.isEmpty() ? "" : "http://www.truck-freight.example" + images.get(0)));
	}

	/** minebiz.DetailReplys, with its child replies (minebiz.TwoRepaly) oldest first. */
	private static Map<String, Object> reply(StandInServer s, Store st, Topic t, Reply r) {
		Member m = st.members.get(r.memberId);
		boolean anon = t.typeId == StartRoutes.ANONYMOUS;
		String an = anon ? anonymousName(s, m) : "", img = anon ? anonImg(s) : "";
		List<Map<String, Object>> child = new ArrayList<>();
		for (int i = st.replies.size() - 1; i >= 0; i--) {
			Reply c = st.replies.get(i);
			if (c.parentId != r.replyId) continue;
			Member cm = st.members.get(c.memberId);
			String cn = anon ? anonymousName(s, cm) : cm.nickname;
			child.add(map("TOPIC_ID", c.topicId, "TOPIC_PARENT_REPLY_ID", c.parentId, "TOPIC_REPLY_ID", c.replyId, "MEMBER_ID", cm.memberId,
					"MEMBER_NAME", cn, "MEMBER_NICKNAME", cn, "MEMBER_AVATAR", anon ? "" : cm.headImg, "MEMBER_LEVEL_NUMBER", s.level(cm.exp),
					"TOPIC_REPLY_CONTENT", c.content, "TOPIC_REPLY_TIME", c.time, "ANONYMOUS_NAME", anon ? cn : "", "MEMBER_ANONYMOUS_IMG", img));
		}
		return map("topicReplyId", String.valueOf(r.replyId), "topicTypeId", String.valueOf(t.typeId), "replyUserName", anon ? an : m.nickname,
				"anonymousName", an, "memberAnonymousImg", img, "memberAvatar", anon ? "" : m.headImg, "memberId", m.memberId,
				"memberLevelNumber", s.level(m.exp), "topicReplyTime", r.time, "topicReplyContent", r.content, "topicReplyAddress", r.address,
				"topicReplyPraiseCnt", r.praiseCnt, "topicReplyChildSize", child.size(), "child", child);
	}

	/** A message (message.BodyEntity) to the member whose topic or reply (text) got the reply r; anonymous as the topic. */
	private static void tell(StandInServer s, Store st, Topic t, Reply r, int to, String text) {
		Member from = st.members.get(r.memberId), m = st.members.get(to);
		boolean anon = t.typeId == StartRoutes.ANONYMOUS;
		if (m != null) st.addMessage(m, anon, map("topicTitle", t.title, "time", r.time, "content", text, "contentExtra", r.content,
				"produceImg", anon ? anonImg(s) : from.headImg, "produceName", anon ? anonymousName(s, from) : from.nickname, "topicId", t.topicId));
	}

	/** The member's messages, filtered by is_anonymous (0/1) and state (0 unread, 1 read) when given. */
	private static List<Msg> mine(Store st, Member m, Req q) {
		int anon = q.i("is_anonymous", -1), state = q.i("state", -1);
		List<Msg> l = new ArrayList<>();
		for (Msg g : st.msgs)
			if (g.memberId == m.memberId && (anon == -1 || g.anonymous == (anon == 1)) && (state == -1 || g.read == (state == 1))) l.add(g);
		return l;
	}

	/** The parts of a multipart/form-data body by name; the boundary is the body's first line. */
	static Map<String, byte[]> parts(byte[] body) {
		String b = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, byte[]> parts = new HashMap<>();
		int eol = b.indexOf("\r\n");
		if (eol <= 0) return parts;
		String boundary = "\r\n" + b.substring(0, eol);
		Pattern name = Pattern.compile("name=\"([^\"]*)\"");
		for (int at = eol, head; (head = b.indexOf("\r\n\r\n", at)) > 0; ) {
			int end = b.indexOf(boundary, head + 4);
			if (end < 0) break;
			Matcher n = name.matcher(b.substring(at, head));
			if (n.find()) parts.put(n.group(1), b.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1));
			at = end + boundary.length();
		}
		return parts;
	}
}
