// Stand-in for the DK pay and account SDK.
package com.duoku.platform.single.callback;

import com.duoku.platform.single.bean.DKAccountInfo;

public interface DKAccountInitCallBack {
	void onGetAccountDataSuccess(DKAccountInfo accountInfo);

	void onGetAccountDataFailure();
}
