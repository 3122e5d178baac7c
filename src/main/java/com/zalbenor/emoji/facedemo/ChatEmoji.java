/*
 * Immutable pair of a drawable id and its code text, built by FaceConversionUtil and read by the
 * picker adapters and the panel's click handler.
 */
package com.zalbenor.emoji.facedemo;

/**
 * 表情：图片资源id和表情代码（如"[微笑]"）。删除键的代码为空，空白占位的id为0。
 */
public class ChatEmoji {

	private int id;
	private String character;

	public ChatEmoji(int id, String character) {
		this.id = id;
		this.character = character;
	}

	public int getId() {
		return id;
	}

	public String getCharacter() {
		return character;
	}
}
