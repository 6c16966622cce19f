package net.youmi.android;

/*
 * 广告 SDK 的替身（stand-in）：真正的 SDK 不在本项目中，这里只接下 StoryTypeActivity 的初始化调用，
 * 不显示广告，也不访问网络。
 */
public class AdManager {

	public static void init(String appId, String appSecret, int requestInterval, boolean testMode) {
	}
}
