/*
 * Carries the data of a post's detail view: its main content, the recoments and reply lists, the
 * topic image URLs, share data and a member level number. It has getters and setters only, and
 * each list field stays null until set.
 */
package com.zalbenor.truck.community.biz;

import com.zalbenor.truck.minebiz.DetailRecoments;
import com.zalbenor.truck.minebiz.DetailReplys;
import com.zalbenor.truck.minebiz.DetailyContext;

import java.util.ArrayList;

public class NvitationDetailyInfo {
	private DetailyContext detail;
	private ArrayList<DetailRecoments> recoments;
	private ArrayList<DetailReplys> replys;
	private ArrayList<String> topicImageUrls;
	private ShareBee share;
	/**
	 * A primitive int, so it reads 0 when never set, unlike the reference fields, which read null.
	 */
	private int memberLevelNumber;
	public DetailyContext getDetail() {
		return detail;
	}
	public void setDetail(DetailyContext detail) {
		this.detail = detail;
	}
	public ArrayList<DetailRecoments> getRecoments() {
		return recoments;
	}
	public void setRecoments(ArrayList<DetailRecoments> recoments) {
		this.recoments = recoments;
	}
	public ArrayList<DetailReplys> getReplys() {
		return replys;
	}
	public void setReplys(ArrayList<DetailReplys> replys) {
		this.replys = replys;
	}
	public ArrayList<String> getTopicImageUrls() {
		return topicImageUrls;
	}
	public void setTopicImageUrls(ArrayList<String> topicImageUrls) {
		this.topicImageUrls = topicImageUrls;
	}
	public ShareBee getShare() {
		return share;
	}
	public void setShare(ShareBee share) {
		this.share = share;
	}
	public int getMemberLevelNumber() {
		return memberLevelNumber;
	}
	
	public void setMemberLevelNumber(int memberLevelNumber) {
		this.memberLevelNumber = memberLevelNumber;
	}
	
}
