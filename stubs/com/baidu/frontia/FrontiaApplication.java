// Stand-in for Baidu's Frontia cloud SDK: its service is not here, so init does nothing.
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {
	public static void initFrontiaApplication(Context context) {
	}
}
