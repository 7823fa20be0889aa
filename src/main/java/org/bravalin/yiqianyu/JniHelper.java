/*
 * Keeps the current pay order id and declares the native command call.
 */
package org.bravalin.yiqianyu;

public class JniHelper {
	// 当前订单号（多酷或移动MM）
	public static String mstrCurrDkOrderId;

	// 通知c++，命令号见JniCmd
	public static native void callCCommand(int nCmd, String strParam);
}
