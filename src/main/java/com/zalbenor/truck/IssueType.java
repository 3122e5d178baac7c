package com.zalbenor.truck;

/**
 * ordinal() follows declaration order, so reordering entries changes any ordinal-based value.
 */
public enum IssueType {
	OPEN_REPLYS,//发表评论
	OPEN_REPLYS_TWO,//发表回复
	OPEN_COMMUNITY_RELEASE,//发帖子
	OPEN_RELEAS_CAR,//车辆信息
	OPEN_RELEAS_GOOD,//货源信息
}
