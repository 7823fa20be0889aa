/*
 * Wraps the system ConnectivityManager to answer whether wifi, mobile data or any network is up.
 * init must run first: isOpenWifi and isOpenInternet dereference the manager without a check,
 * while isNetworkAvailable returns false before init.
 */
package org.bravalin.yiqianyu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMgr {
	private ConnectivityManager m_cnetMgr;
	/**
	 * Static, so every instance shares it and each init call overwrites it.
	 */
	private static Context m_context;

	public void init(Context context) {

		m_context = context;
		m_cnetMgr = (ConnectivityManager) m_context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public boolean isOpenWifi() {
		NetworkInfo info = m_cnetMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnectedOrConnecting();
	}

	public boolean isOpenInternet() {
		NetworkInfo info = m_cnetMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnectedOrConnecting();
	}

	public boolean isNetworkAvailable() {
		if (m_cnetMgr != null) {
			NetworkInfo[] info = m_cnetMgr.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Only the CONNECTED state counts here, whereas the wifi and mobile checks
					// also accept a connection still being set up.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
