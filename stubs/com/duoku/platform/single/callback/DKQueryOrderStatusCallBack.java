// Stand-in for the DK pay and account SDK.
package com.duoku.platform.single.callback;

import com.duoku.platform.single.item.DKOrderStatus;

public interface DKQueryOrderStatusCallBack {
	void getDKOrderStatusSuccess(DKOrderStatus orderStatus);

	void getDKOrderStatusFail();
}
