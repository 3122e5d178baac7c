/*
 * Holds published and joined topic lists with their counts, a UserAllInfo member and a level
 * number; it has only getters and setters, with no logic between the fields.
 */
package com.zalbenor.truck.minebiz;

import com.zalbenor.truck.community.biz.CommunityInfoItem;
import com.zalbenor.truck.user.UserAllInfo;

import java.util.ArrayList;

public class MyIssueTopics {

	  /**
	   * join_cnt and pub_cnt are stored separately from the list sizes, and nothing here keeps
	   * them in step, so a count can differ from the size of its list.
	   */
	  private int join_cnt;
	  private ArrayList<CommunityInfoItem> pub_list;
	  private ArrayList<MyJionTopicItem> join_list;
	  private int pub_cnt;
	  private UserAllInfo member;
	  private int memberLevelNumber;
	public int getJoin_cnt() {
		return join_cnt;
	}
	public void setJoin_cnt(int join_cnt) {
		this.join_cnt = join_cnt;
	}
	public ArrayList<CommunityInfoItem> getPub_list() {
		return pub_list;
	}
	public void setPub_list(ArrayList<CommunityInfoItem> pub_list) {
		this.pub_list = pub_list;
	}
	public ArrayList<MyJionTopicItem> getJoin_list() {
		return join_list;
	}
	public void setJoin_list(ArrayList<MyJionTopicItem> join_list) {
		this.join_list = join_list;
	}
	public int getPub_cnt() {
		return pub_cnt;
	}
	public void setPub_cnt(int pub_cnt) {
		this.pub_cnt = pub_cnt;
	}
	public UserAllInfo getMember() {
		return member;
	}
	public void setMember(UserAllInfo member) {
		this.member = member;
	}
	public int getMemberLevelNumber() {
		return memberLevelNumber;
	}
	public void setMemberLevelNumber(int memberLevelNumber) {
		this.memberLevelNumber = memberLevelNumber;
	}
	  
}
