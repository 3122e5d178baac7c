// Stand-in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk), a sign-in and share service.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
}
