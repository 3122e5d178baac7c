// Stand-in for the app's backend server: a topic posted on a board, kept in memory.
package com.zalbenor.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Topic {
	public final int topicId, typeId, memberId;
	public String title, content, location = "", time, imageUrls = "", isHot = "0", isTop = "0";
	public int praiseCnt, treadCnt, replyCnt, shareCnt, pageView;

	Topic(int topicId, int typeId, int memberId, String title, String content, String time) {
		this.topicId = topicId;
		this.typeId = typeId;
		this.memberId = memberId;
		this.title = title;
		this.content = content;
		this.time = time;
	}

	/** The upper-case row of the topic lists (networkbee.CommandPic). */
	Map<String, Object> row(int order, String memberName, String typeName) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("_order", order);
		m.put("MEMBER_ID", memberId);
		m.put("MEMBER_NAME", memberName);
		m.put("TOPIC_CONTENT", content);
		m.put("TOPIC_ID", topicId);
		m.put("TOPIC_IMAGE_URLS", imageUrls);
		m.put("TOPIC_LOCATION", location);
		m.put("TOPIC_PRAISE_CNT", praiseCnt);
		m.put("TOPIC_REPLY_CNT", replyCnt);
		m.put("TOPIC_TIME", time);
		m.put("TOPIC_TITLE", title);
		m.put("TOPIC_TYPE_ID", typeId);
		m.put("TOPIC_TYPE_NAME", typeName);
		m.put("TOPIC_IS_HOT", isHot);
		m.put("TOPIC_IS_TOP", isTop);
		return m;
	}

	/** The camel-case form (model.ListDataEntity). */
	Map<String, Object> entity() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("topicId", topicId);
		m.put("topicTypeId", typeId);
		m.put("memberId", memberId);
		m.put("topicTitle", title);
		m.put("topicContent", content);
		m.put("topicLocation", location);
		m.put("topicTime", time);
		m.put("topicPraiseCnt", praiseCnt);
		m.put("topicUnPraiseCnt", treadCnt);
		m.put("topicReplyCnt", replyCnt);
		m.put("topicIsTop", isTop);
		m.put("topicImageUrls", imageUrls);
		m.put("topicPageView", pageView);
		m.put("topicIsHot", isHot);
		m.put("topicShareCnt", shareCnt);
		return m;
	}
}
