// Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework), a share service.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;

public class ShareSDK {

	private static final Map<String, List<Platform.ShareParams>> shares = new HashMap<String, List<Platform.ShareParams>>();

	public static void initSDK(Context context) {
	}

	/** The platform of this name, e.g. "Wechat" or "WechatMoments". */
	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	/** Test hook: what was shared to this platform so far, oldest first (the live list: a test may clear it). */
	public static synchronized List<Platform.ShareParams> testHookShared(String platformName) {
		return shared(platformName);
	}

	static synchronized List<Platform.ShareParams> shared(String platformName) {
		List<Platform.ShareParams> list = shares.get(platformName);
		if (list == null) {
			list = new ArrayList<Platform.ShareParams>();
			shares.put(platformName, list);
		}
		return list;
	}
}
