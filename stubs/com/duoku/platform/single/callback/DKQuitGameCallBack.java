// Stand-in for the DK pay and account SDK.
package com.duoku.platform.single.callback;

public interface DKQuitGameCallBack {
	void confirmQuitGame();
}
