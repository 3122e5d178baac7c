/*
 * Body of a report request, which NvitationHttpRes.reportData sends as an object. It holds the
 * topic id, the type id and the free-text content, all as strings with plain accessors.
 */
package com.zalbenor.truck.community.biz;

public class ReportData {
	private String topicId,accusationTypeId,accusationContent;

	public String getAccusationContent() {
		return accusationContent;
	}

	public void setAccusationContent(String accusationContent) {
		this.accusationContent = accusationContent;
	}

	public String getAccusationTypeId() {
		return accusationTypeId;
	}

	public void setAccusationTypeId(String accusationTypeId) {
		this.accusationTypeId = accusationTypeId;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	

}
