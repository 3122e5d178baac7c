/*
 * Holds three int counters that are read and written through plain getters and setters. Each
 * counter starts at 0, and no setter rejects a negative value.
 */
package com.zalbenor.truck.model;

public class LookEntity {
    private int topicCount;
    private int topicVistorCnt;
    private int biz_cnt;

    public int getBiz_cnt() {
        return biz_cnt;
    }

    public void setBiz_cnt(int biz_cnt) {
        this.biz_cnt = biz_cnt;
    }

    public int getTopicVistorCnt() {
        return topicVistorCnt;
    }

    public void setTopicVistorCnt(int topicVistorCnt) {
        this.topicVistorCnt = topicVistorCnt;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }
}
