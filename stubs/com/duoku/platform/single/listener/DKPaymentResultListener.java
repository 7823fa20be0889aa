// Stand-in for the DK pay and account SDK.
package com.duoku.platform.single.listener;

import com.duoku.platform.single.item.DKOrderInfoData;

public interface DKPaymentResultListener {
	void onPaymentCenterClosed(String itemId);

	void onPaymentCanceled(String itemId);

	void onPaymentSuccess(DKOrderInfoData payment);

	void onPaymentFailed(DKOrderInfoData payment, int code, String error);

	void onPaymentException(DKOrderInfoData payment, int code, String error);
}
