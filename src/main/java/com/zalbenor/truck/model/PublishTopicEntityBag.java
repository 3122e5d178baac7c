package com.zalbenor.truck.model;

import java.util.ArrayList;

/**
 * Body of a topic publish: the topic plus the uploaded pictures' urls and uuids.
 */
public class PublishTopicEntityBag {
	private PublishTopicEntity topic;
	private ArrayList<String> urls;
	private ArrayList<String> uuids;

	public PublishTopicEntityBag(PublishTopicEntity topic, ArrayList<String> urls, ArrayList<String> uuids) {
		this.topic = topic;
		this.urls = urls;
		this.uuids = uuids;
	}
}
