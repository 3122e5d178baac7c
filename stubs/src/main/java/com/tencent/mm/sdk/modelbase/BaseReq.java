// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk), a sign-in and share service.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;
}
