/*
 * Bundles the content, location, title and numeric type of a topic to publish. It is built through
 * one four-argument constructor and can be adjusted through setters.
 */
package com.zalbenor.truck.model;

public class PublishTopicEntity {
    private String topicContent;
    private String topicLocation;
    private String topicTitle;
    /**
     * topicTypeId is an int, so it cannot be null: an unset type reads as 0, and no range is
     * checked on any value.
     */
    private int topicTypeId;

    /**
     * The three Strings come before the int and are taken by position, so title and content can be
     * swapped without a compile error.
     */
    public PublishTopicEntity(String topicContent, String topicLocation, String topicTitle, int topicTypeId) {
        this.topicContent = topicContent;
        this.topicLocation = topicLocation;
        this.topicTitle = topicTitle;
        this.topicTypeId = topicTypeId;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopicLocation() {
        return topicLocation;
    }

    public void setTopicLocation(String topicLocation) {
        this.topicLocation = topicLocation;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getTopicTypeId() {
        return topicTypeId;
    }

    public void setTopicTypeId(int topicTypeId) {
        this.topicTypeId = topicTypeId;
    }
}
