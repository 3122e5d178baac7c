// Stand-in for the WeChat SDK's WXTextObject (com.tencent.mm.sdk), a sign-in and share service.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
}
