/*
 * Places MM SMS purchases for a fixed set of amounts. init runs first, from onCreate: it registers
 * the app info and starts SDK initialization with one IAPListener. Pay then splits the game's
 * comma-separated parameter string, maps its second field to a paycode, shows the progress dialog
 * and places the order. The amount and raw parameters are kept in static fields so that
 * IAPListener can report them when billing finishes.
 */
package org.bravalin.yiqianyu.mm;

import android.app.Activity;
import android.content.Context;

import mm.sms.purchasesdk.SMSPurchase;

import org.bravalin.yiqianyu.PayManager;
import org.bravalin.yiqianyu.mainActivity;

public class MmPayManager 
{	
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";	
	private static Context m_context;
	private IAPListener m_listener;
	private SMSPurchase purchase;
	private IAPHandler m_iapHandler;
	/**
	 * m_paraData and m_moneyNum below are written by Pay for the current order and read by
	 * IAPListener.onBillingFinish; a second Pay before the first result overwrites them.
	 */
	public static String m_uuidString;
	public static String m_paraData;
	public static int m_moneyNum;
	
	//计费点ID
	private static final String MM_PAYCODE_5Y  = "30000840258913";
	private static final String MM_PAYCODE_10Y = "30000840258914";
	private static final String MM_PAYCODE_20Y = "30000840258915";
	private static final String MM_PAYCODE_30Y = "30000840258916";
	
	public void init(Context context)
	{
		// mm pay //
		m_context = context;
		// The handler and listener are built once here and reused for every order; the cast needs
		// an Activity context.
		m_iapHandler = new IAPHandler((Activity) m_context);
		m_listener = new IAPListener(m_context, m_iapHandler);
        purchase = SMSPurchase.getInstance();
    	try {
			// 向应用传入appid和appkey
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}    			

		try {
			// 初始化purchase  
			purchase.smsInit(m_context, m_listener);
		} catch (Exception e) {
			e.printStackTrace();
		}    
	}

	public boolean Pay(String payParamData)
	{
		m_uuidString = PayManager.getUidString();
		m_paraData = payParamData;
		// Needs at least two fields with an integer second field, so "x,10" gives 10; fewer fields
		// or a non-number throws before the try below is reached.
		String[] szPlayerData = payParamData.split(",");
		String mm_paycode = null;// 计费点ID
		
		m_moneyNum=Integer.valueOf(szPlayerData[1]);
		switch (m_moneyNum) {
		case 5:
			mm_paycode = MM_PAYCODE_5Y;
			break;
		case 10:
			mm_paycode = MM_PAYCODE_10Y;
			break;
		case 20:
			mm_paycode = MM_PAYCODE_20Y;
			break;
		case 30:
			mm_paycode = MM_PAYCODE_30Y;
			break;
		// Any other amount returns false before the dialog is shown or an order is placed.
		default:
			return false;
		}
		
		try {
			// 调用smsOrder执行交易
			((mainActivity) m_context).showProgressDialog();
			purchase.smsOrder(m_context, mm_paycode,m_listener, mainActivity.getDeviceId_2());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;		
	}
}
