// Stand-in for the WeChat SDK's SendMessageToWX (com.tencent.mm.sdk), a sign-in and share service.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	/** Sends a message to WeChat. */
	public static class Req extends BaseReq {
		public WXMediaMessage message;
	}
}
