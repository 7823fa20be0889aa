// Stand-in for the DK pay and account SDK.
package com.duoku.platform.single.callback;

import java.util.ArrayList;

public interface DKInitializedCallBack {
	void onOrderPaymentSuccess(String instance, String itemId, String tradeId);

	void onNonConsumerListReceived(ArrayList<String> itemIds);
}
