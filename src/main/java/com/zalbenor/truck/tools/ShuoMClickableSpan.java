/*
 * A span that opens the member page for the stored memberId through ResQuestUtile.startPersonInfo.
 */
package com.zalbenor.truck.tools;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalbenor.truck.utils.ResQuestUtile;

/**
 * A reply author's name: a tap opens that member's topics.
 */
public class ShuoMClickableSpan extends ClickableSpan {
	private Context context;
	private int memberId;

	/**
	 * The name argument is not stored; onClick uses only context and memberId.
	 */
	public ShuoMClickableSpan(String name, Context context, int memberId) {
		this.context = context;
		this.memberId = memberId;
	}

	@Override
	public void onClick(View widget) {
		// The int id is passed as its decimal string.
		ResQuestUtile.startPersonInfo(context, memberId + "");
	}
}
