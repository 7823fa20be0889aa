/*
 * Each test starts the game with Play.launch on a given SIM, sends CMD_CTJ_PAY through
 * PayManager.PayPush and compares the native commands seen. System.out is swapped for a buffer
 * before each test and restored after it, along with both stubs' paid flags, so no result leaks
 * into the next test.
 */
package org.bravalin.yiqianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.duoku.platform.single.DKPlatform;

import houtai.Api;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Pays as the game's C++ asks for them, read from what libgame's stand-in prints.
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream console;

	@Before
	public void capture() throws Exception {
		console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void restore() {
		System.setOut(console);
		SMSPurchase.paid = false;
		DKPlatform.paid = false;
	}

	// the commands the game receives for one pay
	private List<String> pay(String sim, String param) throws Exception {
		Play.launch(sim);
		// Clears the launch output so only this pay's commands are collected.
		out.reset();
		PayManager.PayPush(JniCmd.CMD_CTJ_PAY, param);
		// Both pay stubs post their answer to the main looper, so it must be idled before the
		// output is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> got = new ArrayList<String>();
		for (String line : out.toString("UTF-8").split("\n")) {
			if (line.startsWith("libgame: ")) {
				// Nine is the length of the "libgame: " prefix.
				got.add(line.substring(9).trim());
			}
		}
		return got;
	}

	@Test
	public void mmPayOnChinaMobile() throws Exception {
		SMSPurchase.paid = true;
		List<String> got = pay("46000", "1,5,100");
		String trade = JniHelper.mstrCurrDkOrderId;
		// For 1,5,100 on China Mobile the order id is read after the pay, and the three commands
		// come in the order 20104, 20103, 20102.
		assertEquals(List.of("20104 " + trade + "|5|1|" + Play.IMEI + "|-1|1|1000yu|0", "20103 1,5,100", "20102 1,5,100"), got);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		assertFalse(dialog.isShowing());

		SMSPurchase.paid = false;
		assertEquals(List.of("20118"), pay("46000", "1,5,100"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A pay of 1,15,100 on the same SIM is expected to yield no command at all.
		assertEquals(List.of(), pay("46000", "1,15,100"));
	}

	@Test
	public void dkPayOnOtherSimsAndOverThirty() throws Exception {
		DKPlatform.paid = true;
		for (String[] sim_param : new String[][] { { "46001", "1,5,100" }, { "46000", "2,50,1000" } }) {
			List<String> got = pay(sim_param[0], sim_param[1]);
			String order = JniHelper.mstrCurrDkOrderId;
			assertEquals(3, got.size());
			assertTrue(got.get(0).startsWith("20104 " + order + "|"));
			assertEquals(List.of("20103 " + sim_param[1], "20102 " + sim_param[1]), got.subList(1, 3));
			assertEquals("1", PayManager.query(order));
		}
		DKPlatform.paid = false;
		assertEquals(List.of("20118"), pay("46003", "1,5,100"));
	}

	@Test
	public void payServerKeepsStateAndAnswersMinus100WhenDown() throws Exception {
		Play.launch("46000");
		assertEquals("1", PayManager.updatePayState(2, 10, -1, "1", "order-4", true, false));
		assertEquals("2", PayManager.query("order-4"));
		assertEquals("0", PayManager.query("order-none"));
		// Api.start in the finally block brings the server back on the same port, so later
		// launches keep the same address.
		Api.stop();
		try {
			assertEquals("-100", PayManager.updatePayState(1, 10, -1, "1", "order-4", true, false));
			assertEquals("-100", PayManager.query("order-4"));
		} finally {
			Api.start();
		}
	}
}
