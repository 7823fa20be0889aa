// Stand-in for China Mobile's MM SMS billing SDK: its listener.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap billingInfo);
}
