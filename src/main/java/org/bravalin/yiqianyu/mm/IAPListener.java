/*
 * Receives MM SMS billing results for orders placed by MmPayManager.Pay. Init results are posted
 * as reason text to IAPHandler. A billing result either records the trade id and amount with
 * PayManager and sends the stored payment parameters to native code, or sends PAY_FAILED. In both
 * cases the progress dialog opened by Pay is dismissed.
 */
package org.bravalin.yiqianyu.mm;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.bravalin.yiqianyu.JniCmd;
import org.bravalin.yiqianyu.JniHelper;
import org.bravalin.yiqianyu.PayManager;
import org.bravalin.yiqianyu.mainActivity;

public class IAPListener implements OnSMSPurchaseListener {

	private final String TAG = "IAPListener";
	private mainActivity context;
	private IAPHandler iapHandler;
	
	public IAPListener(Context context,IAPHandler iapHandler) {
		// The cast needs a mainActivity context, otherwise construction throws ClassCastException;
		// it is kept for dismissProgressDialog.
		this.context = (mainActivity)context;
		this.iapHandler = iapHandler;
	}
	
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + SMSPurchase.getReason(code);
		msg.obj = result;
		msg.sendToTarget();
	}
	
	@Override
	public void onBillingFinish(int code, HashMap billingInfo) {
		Log.d(TAG, "billing finish, status code = " + code);

		// 1001：订购成功，1214：已订购
		if (code == 1001 || code == 1214) {
			// The trade id from the billing map replaces any DK order id in JniHelper; the amount
			// and parameters come from the static fields that Pay set for this order.
			JniHelper.mstrCurrDkOrderId = (String) billingInfo.get("TradeID");
			PayManager.updatePayState(1, MmPayManager.m_moneyNum, -1, "1", JniHelper.mstrCurrDkOrderId,false, true);
		
			// Same order-number-then-pay pair of commands as the DK success path.
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_GETORDERNUM_DK, MmPayManager.m_paraData);
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_DK, MmPayManager.m_paraData);
		} else {
			String result = "订购结果：" + SMSPurchase.getReason(code);
			System.out.println(result);
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED, "");
		}
		
		// Runs for success and failure alike, closing the dialog that Pay opened.
		context.dismissProgressDialog();
	}
}
