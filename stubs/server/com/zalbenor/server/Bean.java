// Stand-in for the app's backend server: one change of a member's beans (卡豆) and experience.
package com.zalbenor.server;

public class Bean {
	public final int memberId, kadouValue, levelValue;
	public final String actionName, time;

	Bean(int memberId, String actionName, int kadouValue, int levelValue, String time) {
		this.memberId = memberId;
		this.actionName = actionName;
		this.kadouValue = kadouValue;
		this.levelValue = levelValue;
		this.time = time;
	}
}
