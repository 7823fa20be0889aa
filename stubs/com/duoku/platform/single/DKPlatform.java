// Stand-in for the DK pay and account SDK: no pay center, no account signed in.
// A pay answers unpaid unless a test's own call sets paid. The game's exit is asked in a plain dialog.
package com.duoku.platform.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.duoku.platform.single.callback.DKAccountInitCallBack;
import com.duoku.platform.single.callback.DKInitializedCallBack;
import com.duoku.platform.single.callback.DKPlatformSettings;
import com.duoku.platform.single.callback.DKQuitGameCallBack;
import com.duoku.platform.single.item.DKOrderInfoData;
import com.duoku.platform.single.item.GamePropsInfo;
import com.duoku.platform.single.listener.DKPaymentResultListener;

import java.util.UUID;

public class DKPlatform {
	public static boolean paid = false;
	private static DKPlatform instance;
	private DKPaymentResultListener paymentListener;

	public static DKPlatform getInstance() {
		if (instance == null) {
			instance = new DKPlatform();
		}
		return instance;
	}

	public void init(Activity activity, DKPlatformSettings settings) {
	}

	public void setPayCallback(DKInitializedCallBack initCallback, DKPaymentResultListener listener, boolean flag) {
		paymentListener = listener;
	}

	public void setDKCompetitionCallbackInterface(Activity activity, Object competition, DKAccountInitCallBack callback) {
		callback.onGetAccountDataFailure();
	}

	public void stopSuspenstionService(Activity activity) {
	}

	public void detectDKGameExit(Activity activity, final DKQuitGameCallBack callback) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.confirmQuitGame();
					}
				}).setNegativeButton("取消", null).show();
	}

	public void doPay(Context context, GamePropsInfo props, Object extra) {
		final DKOrderInfoData order = new DKOrderInfoData(UUID.randomUUID().toString().replace("-", ""), props.getPrice());
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				if (paid) {
					paymentListener.onPaymentSuccess(order);
				} else {
					paymentListener.onPaymentFailed(order, -1, "未付费");
				}
			}
		});
	}
}
