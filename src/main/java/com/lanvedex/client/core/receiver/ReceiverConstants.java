/*
 * Holds broadcast action strings for sync, push and login-check intents, plus the string codes
 * that JPushReceiver compares with the "msg_type" field of a notification's extra JSON.
 */
package com.lanvedex.client.core.receiver;

public class ReceiverConstants
{
	// 接收推送过来的信息
	public static final String RECEIVER_JPUSH_INFORMATION = "com.ccy.jpush.information.sync";
	// 通告
	public static final String RECEIVER_JPUSH_NEWS = "com.ccy.jpush.news.sync";


	/**
	 * A sender and its receiver must use the same literal for the intent to match.
	 */
	public static final String RECEIVER_SYNC_INFORMATION = "com.ccy.information.sync";
	public static final String RECEIVER_SYNC_NEWS = "com.ccy.news.sync";
	public static final String RECEIVER_SYNC_NEWS_SYS = "com.ccy.newsyss.sync";
	public static final String RECEIVER_SYNC_PUBLIC_NEW = "com.ccy.publicnew.sync";


	public static final String RECEIVER_LOGIN_CHECK = "com.ccy.login.check";

	// ==================JPUSH　推送过来的信息
	// 消息
	public static final String JPUSH_TYPE_INFORMATION = "1";
	// 通告
	public static final String JPUSH_TYPE_NEWS = "2";
	// 系统
	public static final String JPUSH_TYPE_SYSS = "3";
	// 退出登录
	public static final String JPUSH_TYPE_TOKEN = "4";

}
