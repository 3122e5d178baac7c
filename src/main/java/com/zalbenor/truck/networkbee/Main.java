/*
 * Bundles a base URL, a community string, two MainMenu lists (box and index) and two CommandPic
 * topic lists (hot and top) into one object. The fields are package-private, so other classes in
 * this package can read and write them directly as well as through the getters and setters.
 */
package com.zalbenor.truck.networkbee;

import java.util.ArrayList;

public class Main {
	/**
	 * 1.baseUrl
	 */
	String baseUrl;
	/**
	 * 2.community
	 */
	String community;
	/**
	 * 3.boxMenu
	 */
	ArrayList<MainMenu> boxMenu;
	/**
	 * 4.indexMenu
	 */
	ArrayList<MainMenu> indexMenu;
	/**
	 * 5.hotTopic
	 */
	ArrayList<CommandPic> hotTopic;
	/**
	 * 6.topTopic
	 */
	ArrayList<CommandPic> topTopic;
	
	public String getBaseUrl() {
		return baseUrl;
	}
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	public String getCommunity() {
		return community;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	public ArrayList<MainMenu> getBoxMenu() {
		return boxMenu;
	}
	public void setBoxMenu(ArrayList<MainMenu> boxMenu) {
		this.boxMenu = boxMenu;
	}
	public ArrayList<MainMenu> getIndexMenu() {
		return indexMenu;
	}
	public void setIndexMenu(ArrayList<MainMenu> indexMenu) {
		this.indexMenu = indexMenu;
	}
	/**
	 * Hot and top topics share the CommandPic type, so both lists use the same post shape.
	 */
	public ArrayList<CommandPic> getHotTopic() {
		return hotTopic;
	}
	public void setHotTopic(ArrayList<CommandPic> hotTopic) {
		this.hotTopic = hotTopic;
	}
	public ArrayList<CommandPic> getTopTopic() {
		return topTopic;
	}
	public void setTopTopic(ArrayList<CommandPic> topTopic) {
		this.topTopic = topTopic;
	}

	

}
