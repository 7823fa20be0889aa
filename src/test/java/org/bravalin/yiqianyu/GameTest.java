/*
 * Robolectric tests that start mainActivity through Play.launch with a chosen SIM operator and
 * check what it derives from the phone: the SIM class in mnSim, the device and channel ids, the
 * network state read from ConnectivityManager, and the back-key quit flow. A last test opens the
 * Unicom pay screen.
 */
package org.bravalin.yiqianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Test
	public void startOnChinaMobileInitsMmBillingAndShowsItsResult() throws Exception {
		// The expected toast is already there when launch returns, because the MM stub's smsInit
		// reports back synchronously.
		Play.launch("46000");
		assertEquals(0, mainActivity.mnSim);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
	}

	@Test
	public void simOperatorGivesMnSim() throws Exception {
		// Each launch builds a new activity, but mnSim is static, so each check reads what the
		// latest launch set: 46001 gives 1, 46003 gives 2 and an empty operator gives -1.
		Play.launch("46001");
		assertEquals(1, mainActivity.mnSim);
		Play.launch("46003");
		assertEquals(2, mainActivity.mnSim);
		Play.launch("");
		assertEquals(-1, mainActivity.mnSim);
	}

	@Test
	public void backKeyAsksThenQuitsTheGame() throws Exception {
		mainActivity game = Play.launch("46000");
		// Answering no leaves the game running, while answering yes finishes it, and the last
		// toast is then expected to read three dots.
		Play.back(game, false);
		assertFalse(game.isFinishing());
		Play.back(game, true);
		assertTrue(game.isFinishing());
		assertEquals("...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameInfoForCpp() throws Exception {
		mainActivity game = Play.launch("46000");
		// The channel id is the same fixed value through all three getters, while getUidString
		// gives a canonical UUID string that differs on each call.
		assertEquals(Play.IMEI, mainActivity.getDeviceId_2());
		assertEquals("2200131784", mainActivity.LoadChannelID(game));
		assertEquals("2200131784", PayManager.getChannelId());
		assertEquals("2200131784", PayManager.LoadChannelID());
		String uid = PayManager.getUidString();
		assertEquals(uid, UUID.fromString(uid).toString());
		assertNotEquals(uid, PayManager.getUidString());
	}

	@Test
	public void networkStateFollowsThePhone() throws Exception {
		mainActivity game = Play.launch("46000");
		NetworkMgr net = mainActivity.g_NetworkMgr;
		// Robolectric's default network state has mobile data connected and wifi not, and the game
		// and NetworkMgr must both report it that way.
		assertFalse(game.isOpenWifi() || net.isOpenWifi());
		assertTrue(game.isOpenInternet() && net.isOpenInternet() && net.isNetworkAvailable());

		ConnectivityManager cm = game.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		assertTrue(game.isOpenWifi() && net.isOpenWifi() && net.isNetworkAvailable());
		assertFalse(game.isOpenInternet() || net.isOpenInternet());

		// With wifi now disconnected too, no connected network is left.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(net.isNetworkAvailable());

		// a device with neither wifi nor mobile data, such as a TV box on ethernet
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// A null NetworkInfo for both types must read as off, not throw.
		assertFalse(game.isOpenWifi() || net.isOpenWifi() || game.isOpenInternet() || net.isOpenInternet());
	}

	@Test
	public void unicomScreenOpensWithItsButtons() {
		// setupActivity takes the Unicom screen through create, start and resume, after which both
		// buttons must have click listeners.
		com.unicom.wounipaysms.MainActivity unicom = Robolectric.setupActivity(com.unicom.wounipaysms.MainActivity.class);
		for (int id : new int[] { R.id.button1, R.id.button2 }) {
			Button button = unicom.findViewById(id);
			assertTrue(button.hasOnClickListeners());
		}
	}
}
