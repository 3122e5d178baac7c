// Stand-in for the app's backend server: everything the server holds, in memory. The public methods are
// the test hooks; the server runs each call while holding this object's lock.
package com.zalbenor.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
	final Map<Integer, Member> members = new LinkedHashMap<Integer, Member>();
	final Map<String, Member> tokens = new HashMap<String, Member>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	/** Newest first. */
	final List<Topic> topics = new ArrayList<Topic>();
	final List<Bean> beans = new ArrayList<Bean>();
	final List<Msg> msgs = new ArrayList<Msg>();
	/** Replies, newest first; reports (api/client/community/accusation bodies plus memberId); uploaded pictures by uuid. */
	final List<Reply> replies = new ArrayList<Reply>();
	final List<JsonObject> reports = new ArrayList<JsonObject>();
	final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	/** A club member's record (car_friend/view's data: motorist, drivers, identitys, career), by memberId. */
	final Map<Integer, JsonObject> carFriends = new HashMap<Integer, JsonObject>();
	/** A member's truck (carInfo keys: carInfoId, carInfoNo, carInfoLength, carInfoTypeCode) and goods-owner record
	 * (goodsOwner keys: goodsOwnerId, goodsOwnerMemberId, companyName, companyAddress, companyDesc, goodsOwnerFixedPhone1, goodsOwnerFixedPhone2), by memberId. */
	final Map<Integer, JsonObject> cars = new HashMap<Integer, JsonObject>(), owners = new HashMap<Integer, JsonObject>();
	/** A member's company (all_info's lineInfo: lineInfoCompayName, lineInfoCompayAddress, lineInfoFixedPhone1, lineBusinessIntroduce, company_pictures), by memberId. */
	final Map<Integer, JsonObject> companies = new HashMap<Integer, JsonObject>();
	/** Feedback (api/client/suggestion/commit): suggestionTitle, suggestionContent, time, memberId. */
	final List<JsonObject> suggestions = new ArrayList<JsonObject>();
	/** Notes of 手机号码不可用? on the forgotten-password screen (api/client/member/forgetPwdMsg): msg (where the member writes the phone), time. */
	final List<JsonObject> phoneNotes = new ArrayList<JsonObject>();
	/** Shares reported (api/client/community/topic/share): the params as sent, the topic id in "id" if any. */
	final List<Map<String, String>> shares = new ArrayList<Map<String, String>>();
	/** Listings by kind: goods, car, job, job_search, used_car, line. */
	final Map<String, List<JsonObject>> listings = new HashMap<String, List<JsonObject>>();
	int views;
	private int nextId = 1;
	private final Random random = new Random();

	/** A new member, signed in with a fresh token. */
	public synchronized Member createMember(String phone, String password, String nickname) {
		Member m = new Member(nextId++, phone, password, nickname);
		members.put(m.memberId, m);
		newToken(m);
		return m;
	}

	synchronized String newToken(Member m) {
		m.token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(m.token, m);
		return m.token;
	}

	public synchronized Member byToken(String token) { return token == null ? null : tokens.get(token); }

	/** Makes and keeps a new SMS code for this phone and purpose; nothing is sent. */
	public synchronized String makeSmsCode(String phone, String functionId) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		smsCodes.put(phone + "/" + functionId, code);
		return code;
	}

	/** The SMS code last made for this phone and purpose, or null. */
	public synchronized String smsCode(String phone, String functionId) { return smsCodes.get(phone + "/" + functionId); }

	/** True, and the code used up, when it is the one last made for this phone and purpose. */
	synchronized boolean useSmsCode(String phone, String functionId, String code) {
		if (code == null || !code.equals(smsCode(phone, functionId))) return false;
		smsCodes.remove(phone + "/" + functionId);
		return true;
	}

	/** Keeps an uploaded picture; its uuid. */
	synchronized String addPicture(byte[] img) {
		String uuid = UUID.randomUUID().toString().replace("-", "");
		pictures.put(uuid, img);
		return uuid;
	}

	public synchronized Topic addTopic(Member m, int typeId, String title, String content) {
		Topic t = new Topic(nextId++, typeId, m.memberId, title, content, now());
		topics.add(0, t);
		return t;
	}

	public synchronized Bean addBeans(Member m, String actionName, int kadou, int exp) {
		Bean b = new Bean(m.memberId, actionName, kadou, exp, now());
		beans.add(0, b);
		m.kadou += kadou;
		m.exp += exp;
		return b;
	}

	public synchronized Msg addMessage(Member to, boolean anonymous, Map<String, Object> body) {
		Msg g = new Msg(nextId++, to.memberId, anonymous, body);
		msgs.add(0, g);
		return g;
	}

	public synchronized void putCarFriend(Member m, JsonObject record) { carFriends.put(m.memberId, record); }

	public synchronized JsonObject carFriend(Member m) { return carFriends.get(m.memberId); }

	/** Forgets everything held. */
	synchronized void reset() {
		for (Map<?, ?> m : Arrays.asList(members, tokens, smsCodes, pictures, carFriends, cars, owners, companies, listings)) m.clear();
		for (List<?> l : Arrays.asList(topics, beans, msgs, replies, reports, suggestions, phoneNotes, shares)) l.clear();
	}

	public synchronized List<JsonObject> listings(String kind) {
		List<JsonObject> l = listings.get(kind);
		if (l == null) listings.put(kind, l = new ArrayList<JsonObject>());
		return l;
	}

	public synchronized List<JsonObject> reports() { return new ArrayList<JsonObject>(reports); }

	public synchronized byte[] picture(String uuid) { return pictures.get(uuid); }

	public synchronized List<Map<String, String>> shares() { return new ArrayList<Map<String, String>>(shares); }

	public synchronized List<JsonObject> suggestions() { return new ArrayList<JsonObject>(suggestions); }

	public synchronized List<JsonObject> phoneNotes() { return new ArrayList<JsonObject>(phoneNotes); }

	static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
}
