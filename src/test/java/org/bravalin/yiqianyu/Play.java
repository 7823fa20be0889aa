/*
 * Runs the game by hand: play launches it on the SIM from -Dsim, 46000 by default, then prints
 * each step, what it yields, and any new toast or showing dialog. The launch and back helpers are
 * shared with the other tests.
 */
package org.bravalin.yiqianyu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import houtai.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The start: does the phone's and the host's part, then runs the steps of -Dsteps, separated by ';':
// info, back [no], unicom, pay <item,money,gold>, query <BillingNo>.
@RunWith(RobolectricTestRunner.class)
public class Play {
	public static final String IMEI = "860000000000001";

	// the pay server stand-in, the phone (SIM operator, IMEI) and the game started as Android starts it
	public static mainActivity launch(String sim) throws Exception {
		System.setProperty("yiqianyu.server", Api.start());
		Application app = RuntimeEnvironment.getApplication();
		// Granted before setup so the IMEI set below can be read back, as GameTest.gameInfoForCpp
		// expects.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		shadowOf(tm).setSimOperator(sim);
		shadowOf(tm).setDeviceId(IMEI);
		// setup drives the activity through create, start and resume, so its start-up work is done
		// on return.
		return Robolectric.buildActivity(mainActivity.class).setup().get();
	}

	// the back key as Android delivers it, then the answer to the quit dialog
	public static void back(mainActivity game, boolean quit) {
		// Down then up, as a real key press arrives.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The quit question is taken as the most recent dialog and must be an AlertDialog, or the
		// cast fails.
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("asked: " + shadowOf(ask).getMessage() + " " + (quit ? "yes" : "no"));
		// Positive is yes and negative is no, and the looper is then idled so any work they post
		// runs before this returns.
		ask.getButton(quit ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The last toast printed, compared by identity so show prints each toast once.
	 */
	private Toast shown;

	@Test
	public void play() throws Exception {
		mainActivity game = launch(System.getProperty("sim", "46000"));
		show();
		for (String step : System.getProperty("steps", "info").split(";")) {
			// Split at the first space only, so a step's argument keeps any further spaces.
			String[] words = step.trim().split(" ", 2);
			System.out.println("> " + step.trim());
			switch (words[0]) {
			case "info":
				System.out.println("device id " + mainActivity.getDeviceId_2() + ", channel " + mainActivity.LoadChannelID(game)
						+ " / " + PayManager.getChannelId() + " / " + PayManager.LoadChannelID() + ", uuid "
						+ PayManager.getUidString() + ", mnSim " + mainActivity.mnSim);
				System.out.println("wifi " + game.isOpenWifi() + ", mobile " + game.isOpenInternet() + ", any network "
						+ mainActivity.g_NetworkMgr.isNetworkAvailable());
				break;
			case "back":
				// A bare back, or back with any word but no, answers yes.
				back(game, words.length == 1 || !words[1].equals("no"));
				System.out.println("game finishing: " + game.isFinishing());
				break;
			case "unicom":
				com.unicom.wounipaysms.MainActivity unicom = Robolectric.setupActivity(com.unicom.wounipaysms.MainActivity.class);
				for (int id : new int[] { R.id.button1, R.id.button2 }) {
					Button button = unicom.findViewById(id);
					System.out.println("clicked " + button.getText() + ": " + button.performClick());
				}
				break;
			case "pay":
				PayManager.PayPush(JniCmd.CMD_CTJ_PAY, words[1]);
				break;
			case "query":
				System.out.println("query " + words[1] + ": " + PayManager.query(words[1]));
				break;
			default:
				System.out.println("unknown step");
			}
			show();
		}
	}

	/**
	 * Idles the main looper first so posted results show, then prints the latest toast only if it
	 * is new, and the latest dialog only while it is showing.
	 */
	private void show() {
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.getLatestToast() != shown) {
			shown = ShadowToast.getLatestToast();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog showing: " + dialog.getClass().getSimpleName());
		}
	}
}
