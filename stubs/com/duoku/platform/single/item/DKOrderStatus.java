// Stand-in for the DK pay and account SDK.
package com.duoku.platform.single.item;

public enum DKOrderStatus {
	DK_ORDER_STATUS_SUCCESS, DK_ORDER_STATUS_FAIL, DK_ORDER_STATUS_DEALING, DK_ORDER_STATUS_UNKNOWN, DK_ORDER_STATUS_SMS_SEND
}
