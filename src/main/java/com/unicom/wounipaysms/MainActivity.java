/*
 * Shows a layout with two buttons and registers itself as their click listener, and also receives
 * request results, which it only writes to the debug log. The static getSubscriberId helper reads
 * the SIM subscriber ID from the telephony service and is independent of the activity's lifecycle.
 */
package com.unicom.wounipaysms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.unicom.wounipaysms.delegate.RequestDelegate;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bravalin.yiqianyu.R;

public class MainActivity extends Activity implements RequestDelegate,
		View.OnClickListener {

	private static String TAG = "MainActivity";
	private Button button1, button2;
	private final String cpCode = "13111105";
	private final String orderId = "90234616120120921431100001";
	private final String phoneNumber = "18612345678";
	private final String amount = "10000000";
	private final String payType = "1";
	private final int status = 0;
	private final String pin = "000000000000";
	private final String empty = "";
	private final String baseUrl = "http://iread.wo.com.cn";
	private String cpId = "90234616120120921431100";
	
	/**
	 * Formatted once, when the activity object is constructed, so every use within one instance
	 * shares the same 14-digit value instead of the time of each request.
	 */
	private final String timestamp = new SimpleDateFormat("yyyyMMddHHmmss")
			.format(new Date());

	/**
	 * Never returns null: when the telephony service reports no subscriber ID, an empty string is
	 * returned so callers can concatenate the result directly.
	 */
	public static final String getSubscriberId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = telephonyManager.getSubscriberId();
		if (subscriberId == null) {
			subscriberId = "";
		}
		return subscriberId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);

		// The lookups only work after setContentView, since the buttons come from the
		// activity_first layout.
		button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
		button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void requestFailed(int innercode, String message) {
		// Both request callbacks only log; nothing else in the activity reacts to success or
		// failure.
		Log.d(TAG, "innercode: " + innercode + " message: " + message);
	}

	@Override
	public void requestSuccessed(Object reponse) {
		Log.d(TAG, "reponse: " + reponse.toString());
	}

}
