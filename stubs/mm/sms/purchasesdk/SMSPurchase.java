// Stand-in for China Mobile's MM SMS billing SDK: no SMS is sent and nothing is billed.
// An order answers unpaid unless a test's own call sets paid.
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class SMSPurchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 1001;
	public static final int ORDER_UNPAID = 1002;
	public static boolean paid = false;
	private static SMSPurchase instance;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case ORDER_UNPAID:
			return "未付费";
		default:
			return "未知错误 " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String payCode, final OnSMSPurchaseListener listener, String userData) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				HashMap<String, String> info = new HashMap<String, String>();
				if (paid) {
					info.put("TradeID", UUID.randomUUID().toString().replace("-", ""));
					listener.onBillingFinish(ORDER_OK, info);
				} else {
					listener.onBillingFinish(ORDER_UNPAID, info);
				}
			}
		});
	}
}
