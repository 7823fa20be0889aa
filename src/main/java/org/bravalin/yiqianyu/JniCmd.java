/*
 * Integer command codes exchanged with native code through JniHelper.callCCommand. PayManager, for
 * example, sends CMD_JTC_PAY_RECORD and CMD_JTC_PAY_FAILED. Codes fall into a CMD_CTJ_ group and a
 * CMD_JTC_ group, and many values appear in both groups, so the direction of a call, not the
 * number alone, tells which meaning applies.
 */
package org.bravalin.yiqianyu;

/**
 * Holds only static constants. The values must match what the native side switches on, so
 * renumbering one here silently breaks dispatch.
 */
public final class JniCmd {
	// sdk接口，不能更改
	public static final int CMD_CTJ_VIBRATE = 110;
	public static final int CMD_CTJ_BROWSE = 100;
	public static final int CMD_CTJ_BROWSE_CLOSE = 101;
	public static final int CMD_CTJ_SYSTEM_BROWSE = 102;
	public static final int CMD_CTJ_UUID = 5270;
	public static final int CMD_CTJ_MODEL = 5271;
	public static final int CMD_CTJ_CHANNEL = 5273;
	public static final int CMD_CTJ_VERSION = 5272;
	public static final int CMD_CTJ_COPY = 120;
	public static final int CMD_CTJ_PASTE = 5300;
	public static final int CMD_CTJ_PAY_PATCH = 10101;
	public static final int CMD_CTJ_WIFI = 5240;
	public static final int CMD_CTJ_CALL_PHONE = 130;
	public static final int CMD_CTJ_MILOGIN = 10010;
	/**
	 * 10260 and 10261 are also CMD_JTC_DOWNLOADAPKCANCEL and CMD_JTC_DOWNLOAD_SUCCESS, so the same
	 * number serves as the request and as its result.
	 */
	public static final int CMD_CTJ_DOWNLOADAPK = 10260; // 下载新版本
	public static final int CMD_CTJ_DOWNLOAD = 10261; // 下载资源包

	/**
	 * Each query/fetch pair, 10298/20116 for notices and 10299/20117 for activities, uses the same
	 * value in both groups.
	 */
	public static final int CMD_CTJ_QUERY_NOTICES_VERSION = 10298;
	public static final int CMD_CTJ_GET_NOTICES = 20116;

	public static final int CMD_CTJ_QUERY_ACTIVITIES_VERSION = 10299;
	public static final int CMD_CTJ_GET_ACTIVITIES = 20117;

	/**
	 * Same value as CMD_JTC_PAY.
	 */
	public static final int CMD_CTJ_PAY = 20100;
	public static final int CMD_CTJ_PHONECALL = 10300;

	/**
	 * One of the few pairs whose two directions differ: this is 60001, while CMD_JTC_DEVICE_ID is
	 * 60002.
	 */
	public static final int CMD_CTJ_DEVICE_ID = 60001;

	public static final int CMD_CTJ_REGISTER = 10292;
	public static final int CMD_CTJ_LOGIN = 10293;
	public static final int CMD_CTJ_WB = 10290;
	public static final int CMD_CTJ_QQAUTHLOGIN = 10001;
	public static final int CMD_CTJ_QQUSERINFO = 10002;
	public static final int CMD_CTJ_WX = 10280;
	public static final int CMD_CTJ_SS = 10296;
	public static final int CMD_CTJ_CHANGE_PAY_STATE = 10295;// 服务器通知支付状态
	public static final int CMD_CTJ_PAY_SUCCESS = 10297; // c++通知游戏充值成功
	public static final int CMD_CTJ_BD = 10294; // 补单
	public static final int CMD_CTJ_CDKEY = 10291;

	// notify msg
	public static final int CMD_JTC_GET_NOTICES = 20116;
	public static final int CMD_JTC_GET_ACTIVITIES = 20117;
	public static final int CMD_JTC_PAY = 20100;
	public static final int CMD_JTC_COMPENSATION = 20115;// 补偿通知

	public static final int CMD_CTJ_COMPENSATION = 10230;
	public static final int CMD_CTJ_PHONE_BIND = 10231;
	public static final int CMD_CTJ_PHONE_BIND_INFO = 10232;

	public static final int CMD_CTJ_READCONTACTS = 10220;
	public static final int CMD_CTJ_SENDMSG = 10230;
	public static final int CMD_CTJ_SENDHTTPREQUEST = 10250;
	public static final int CMD_CTJ_SENDDATA = 251;
	//--paylog
	public static final int CMD_JTC_PAY_RECORD = 20104;
	public static final int CMD_JTC_SS = 20107;
	//--no good net
	public static final int CMD_JTC_PAY_FAILED_NO_WIFI = 20108;
	//--limited
	public static final int CMD_JTC_PAY_FAILED_LIMITED = 20109;
	//--lack of information
	public static final int CMD_JTC_PAY_FAILED_BD = 20110;
	//--AllreadyPayed
	public static final int CMD_JTC_PAY_FAILED_ALLREADY_PAYED =20111 ;
	//-- cannot bd for over times
	public static final int CMD_JTC_BD_FAILED_LIMITED  = 20112;
	// cannot bd
	public static final int CMD_JTC_BD_FAILED = 20114;
	
	/**
	 * Order-number and DK payment results sit just above CMD_JTC_PAY, at 20101 to 20103.
	 */
	public static final int CMD_JTC_PAY_GETORDERNUM = 20101;
	public static final int CMD_JTC_PAY_DK = 20102;
	public static final int CMD_JTC_PAY_GETORDERNUM_DK = 20103;
	public static final int CMD_JTC_DOWNLOADAPKCANCEL  = 10260;
	public static final int CMD_JTC_DOWNLOAD_SUCCESS = 10261;
	public static final int CMD_JTC_DOWNLOAD_FAILT = 10262;
	public static final int CMD_JTC_QQAUTHLOGIN = 10001;
	public static final int CMD_JTC_QQUSERINFO = 10002;
	public static final int CMD_JTC_WX = 10280;
	public static final int CMD_JTC_WB = 10290;
	public static final int CMD_JTC_DEVICE_ID = 60002;

	public static final int CMD_JTC_QUERY_NOTICES_VERSION = 10298;
	public static final int CMD_JTC_QUERY_ACTIVITIES_VERSION = 10299;
	
	public static final int CMD_JTC_CDKEY = 20105;
	public static final int CMD_JTC_BD = 20106;
	
	/**
	 * PayManager.DKPay sends this with an empty payload when the platform pay call throws.
	 */
	public static final int CMD_JTC_PAY_FAILED = 20118;//充值失败
	public static final int CMD_JTC_MILOGIN = 10010;
	public static final int CMD_JTC_SENDMSG = 10230;
	/**
	 * Phone binding results use 20119 and 20120, unlike the 10231 and 10232 codes of the matching
	 * CMD_CTJ_ constants.
	 */
	public static final int CMD_JTC_PHONE_BIND = 20119;//移动绑定短信验证码
	public static final int CMD_JTC_PHONE_BIND_INFO = 20120;//确定绑定
	public static final int CMD_JTC_READCONTACTS = 10220;
	public static final int CMD_JTC_SENDHTTPREQUEST = 10250;
}
