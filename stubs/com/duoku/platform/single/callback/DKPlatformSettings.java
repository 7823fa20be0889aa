// Stand-in for the DK pay and account SDK.
package com.duoku.platform.single.callback;

public class DKPlatformSettings {
	public enum SdkMode {
		SDK_PAY_AND_DKACCOUNT_UI
	}

	public DKPlatformSettings(String appId, String appKey, String appSecret, int orientation, SdkMode mode) {
	}
}
