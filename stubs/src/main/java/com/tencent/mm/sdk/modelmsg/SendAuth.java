// Stand-in for the WeChat SDK's SendAuth (com.tencent.mm.sdk), a sign-in and share service.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

	/** Asks the WeChat user to let the app read their profile. */
	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}
}
