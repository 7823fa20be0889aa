/*
 * Hosts the Cocos2d-x game and connects its purchases to two billing paths: the DK platform,
 * handled here, and MM SMS billing through MmPayManager. onCreate sets things up in order: MM
 * billing, PayManager, network helpers, SIM operator detection, the static TelephonyManager, then
 * DK init and callback registration. Several static fields filled here, such as the payment
 * parameters, the device telephony manager and the SIM code, can be read without an activity
 * instance. Each DK callback turns an SDK outcome into a JniCmd sent through
 * JniHelper.callCCommand, and some branches first record the amount and order id with
 * PayManager.updatePayState. Back presses go to the DK exit check, whose confirm callback ends the
 * process.
 */
package org.bravalin.yiqianyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.frontia.FrontiaApplication;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.bean.DKAccountInfo;
import com.duoku.platform.single.callback.DKAccountInitCallBack;
import com.duoku.platform.single.callback.DKInitializedCallBack;
import com.duoku.platform.single.callback.DKPlatformSettings;
import com.duoku.platform.single.callback.DKQueryOrderStatusCallBack;
import com.duoku.platform.single.callback.DKQuitGameCallBack;
import com.duoku.platform.single.item.DKOrderInfoData;
import com.duoku.platform.single.item.DKOrderStatus;
import com.duoku.platform.single.listener.DKPaymentResultListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.bravalin.yiqianyu.mm.MmPayManager;

public class mainActivity extends Cocos2dxActivity{
	public static String mstrChannelID = "2200131784";
	/**
	 * Last DK order id, set by onPaymentSuccess; it stays "-1" until a payment succeeds, and the
	 * order-status failure branches pass it to updatePayState.
	 */
	public static String mstrCurrDkOrderId = "-1";
	public static int mnSim = -1;// -1无卡，0cmcc，1 unicom，2 china telecom
	/**
	 * Turns a DK order-status result into game commands. Success delivers the stored parameters. A
	 * definite failure records state 2 and sends FAILED_LIMITED. Pending-like statuses only send
	 * FAILED_BD. Any other status records state 2 and sends PAY_FAILED.
	 */
	DKQueryOrderStatusCallBack queryOrderStatusCallBack = new DKQueryOrderStatusCallBack() 
	{
		@Override
		public void getDKOrderStatusSuccess(DKOrderStatus orderStatus) 
		{
			Log.e("yiqianyu","mstrDKSuccessParam:"+mstrDKSuccessParam);
		
			if(orderStatus == DKOrderStatus.DK_ORDER_STATUS_SUCCESS)
			{
				// onCreate sets this field to the empty literal; while it holds that value there
				// are no parameters to deliver, so a limited-failure command goes out instead.
				if (mstrDKSuccessParam == "") {
					JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED_LIMITED,"");
				}else{
					// The order-number command always comes before the pay command, in the same
					// order as in onPaymentSuccess and the MM billing listener.
					JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_GETORDERNUM_DK,mstrDKSuccessParam);
					JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_DK,mstrDKSuccessParam);
                    Log.e("yiqianyu","DK_ORDER_STATUS_SUCCESS:"+mstrDKSuccessParam);
				}
			}
			else if(orderStatus == DKOrderStatus.DK_ORDER_STATUS_FAIL)
			{					
				// Same arguments as in onPaymentSuccess, but with state 2 and "2" instead of 1 and
				// "1"; mnCurrMoney is still 0 if no DK payment has succeeded in this instance.
				PayManager.updatePayState(2,mnCurrMoney,-1,"2",mstrCurrDkOrderId,false,true);
				JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED_LIMITED,"");
			}
			else if(orderStatus == DKOrderStatus.DK_ORDER_STATUS_DEALING || 
					  orderStatus == DKOrderStatus.DK_ORDER_STATUS_UNKNOWN ||
					  orderStatus == DKOrderStatus.DK_ORDER_STATUS_SMS_SEND)
			{
				// Dealing, unknown and SMS-sent are treated as unresolved: no pay state is
				// written, and only the FAILED_BD command is sent.
				Log.e("yiqianyu","getDKOrderStatusFail:"+mstrCurrDkOrderId);
				JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED_BD,"");
				Log.e("yiqianyu","CMD_JTC_PAY_FAILED_BD:"+mstrDKSuccessParam);
			}
			else{
				PayManager.updatePayState(2,mnCurrMoney,-1,"2",mstrCurrDkOrderId,false,true);
				JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED,"");
			}
		}
		@Override
		public void getDKOrderStatusFail() 
		{
			Log.e("yiqianyu","getDKOrderStatusFail:"+mstrCurrDkOrderId);
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED_BD,"");
		}
	};		
	/**
	 * Amount of the last DK payment, parsed from the order price in onPaymentSuccess and reused by
	 * the order-status failure branches.
	 */
	private int mnCurrMoney;
    DKQuitGameCallBack quitGameCallBack = new DKQuitGameCallBack() {
        public void confirmQuitGame() 
        {   	
        	Toast.makeText(mainActivity.this, "...", Toast.LENGTH_LONG)
        			.show();	
        	// After finish(), the process is killed; that also discards every static field here
        	// and the loaded native library.
        	mainActivity.this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };
    
	// 初始化账户信息回调 
	DKAccountInitCallBack accountInitCallBack = new DKAccountInitCallBack()
	{
		@Override
		public void onGetAccountDataSuccess(DKAccountInfo accountInfo) 
		{
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED,"");
			Log.e("yiqianyu","onOrderPaymentSuccess");
		}
		@Override
		public void onGetAccountDataFailure() 
		{
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED,"");
			Log.e("yiqianyu","onOrderPaymentSuccess");
		}
	};

	/**
	 * Registered with setPayCallback in onCreate together with paymentCallback below.
	 */
	DKInitializedCallBack  dKInitializedCallBack	= new DKInitializedCallBack()
	{
		@Override
		public void onOrderPaymentSuccess(String instance, String item_id,String trade_id) 
		{
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED,"");
			Log.e("yiqianyu","onOrderPaymentSuccess");
		}

		@Override
		public void onNonConsumerListReceived(ArrayList<String> item_ids) 
		{
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED,"");
			Log.e("yiqianyu","onNonConsumerListReceived");
		}
	};

	/**
	 * Receives DK payment outcomes. Every path except a successful payment with stored parameters
	 * ends in CMD_JTC_PAY_FAILED.
	 */
	DKPaymentResultListener  paymentCallback = new DKPaymentResultListener() 
	{
		public void onPaymentCenterClosed(String item_id)
		{
			 // 支付中心关闭的时候将会调用
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED,"");
		}

		public void onPaymentCanceled(String item_id)
		{
			 // 用户取消支付的时候回调
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED,"");
		}

		public void onPaymentSuccess(DKOrderInfoData payment) 
		{
			// Integer.parseInt needs a whole-number price string: "10" gives 10, while "10.00"
			// throws NumberFormatException out of this callback.
			mnCurrMoney = Integer.parseInt(payment.getDkOrderPrice());
			mstrCurrDkOrderId = payment.getDkOrderId();
			// Copied into JniHelper's static field, which the updatePayState call below passes on;
			// the MM billing listener writes the same field.
			JniHelper.mstrCurrDkOrderId = mstrCurrDkOrderId;
			if (mstrDKSuccessParam == "") {
				JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED,"");
			}else{
				
				// The payment is recorded with PayManager before either native command is sent.
				PayManager.updatePayState(1,mnCurrMoney,-1,"1",JniHelper.mstrCurrDkOrderId,true,true);
				JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_GETORDERNUM_DK,mstrDKSuccessParam);
				JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_DK,mstrDKSuccessParam);
			}
		}

		public void onPaymentFailed(DKOrderInfoData payment,int code,String error)
		{
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED,"");
		}

		@Override
		public void onPaymentException(DKOrderInfoData payment, int code,String error) 
		{
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED,"");
		}
	};
	
    // external sdk //	 
    public static MmPayManager g_MmPayManager;
    /**
     * This and g_MmPayManager above are null until onCreate runs, and each run of onCreate
     * replaces them with new instances.
     */
    public static NetworkMgr g_NetworkMgr;
    /**
     * Assigned in onCreate; isOpenWifi and isOpenInternet throw NullPointerException if called
     * before that.
     */
    public ConnectivityManager m_cnetMgr;
    
	//支付参数，异步获取支付结果时使用。 
	public static String mstrDKSuccessParam;
	private static TelephonyManager m_tm;

	//渠道配置文件。
	private static final String CHANNEL_FILE = "mmiap.xml";
	//移动MM订购等待框
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// MM & wifi //
		g_MmPayManager = new MmPayManager();
		// MM billing is set up first; its init casts this activity to Activity, and its listener
		// casts it to mainActivity.
		g_MmPayManager.init(this);
		PayManager.init(this);
		m_cnetMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE); 
		g_NetworkMgr = new NetworkMgr();
		g_NetworkMgr.init(this);
		   
        //初始化参数
		mstrDKSuccessParam = "";        
        mnSim = -1;// -1无卡，0cmcc，1 unicom，2 china telecom
        // checkSIM writes mnSim only for a recognized operator, so the -1 set just above stays for
        // a null operator or any other code.
        checkSIM();
        
        // Must be assigned before any MM order, because MmPayManager.Pay calls getDeviceId_2,
        // which reads it.
        m_tm = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
        mstrChannelID = LoadChannelID(this);
        
		FrontiaApplication.initFrontiaApplication(getApplicationContext());
		// Any exception from DK init or callback registration is printed and activity creation
		// goes on; stopSuspenstionService below runs either way.
		try{
			final DKPlatformSettings dkPlatformSettings=new DKPlatformSettings("YOUR_DK_APP_ID",                      
            		"YOUR_DK_APP_KEY",
            		"YOUR_DK_APP_SECRET",
            		1,
            		DKPlatformSettings.SdkMode.SDK_PAY_AND_DKACCOUNT_UI); 			
			
			DKPlatform.getInstance().init(this,dkPlatformSettings);
			DKPlatform.getInstance().init(this,dkPlatformSettings);
            // Registers the two payment callbacks declared above; the account callback is
            // registered on the next line.
            DKPlatform.getInstance().setPayCallback(dKInitializedCallBack, paymentCallback,true);
            DKPlatform.getInstance().setDKCompetitionCallbackInterface(this, null, accountInitCallBack);	
		}catch(Exception e){
			e.printStackTrace();
		}	
		// Also called in onStop and onDestroy, each time before the super call.
		DKPlatform.getInstance().stopSuspenstionService(this);		
	}

	/**
	 * checkSIM
	 * 
	 */
	public void checkSIM(){
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator gives the SIM's country and network code; any value not listed below, or
		// null, leaves mnSim unchanged.
		String operator =telManager.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000")||operator.equals("46002")) {// 中国移动	
				mnSim = 0;
			}else if (operator.equals("46001")) {// 中国联通	
				mnSim = 1;
			}else if (operator.equals("46003")) {// 中国电信	
				mnSim = 2;
			}
		}
	}

	/**
	 * Creation is posted to the UI thread, so this may be called from any thread; the dialog is
	 * indeterminate and not cancelable, so the back key cannot close it.
	 */
	public void showProgressDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressDialog = ProgressDialog.show(mainActivity.this, null, "正在支付...", true, false);
			}
		});
	}

	/**
	 * Clearing the field turns a repeat call into a no-op; IAPListener calls this after every MM
	 * billing result.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

    public boolean isOpenWifi()
    { 
    	NetworkInfo info = m_cnetMgr.getNetworkInfo( ConnectivityManager.TYPE_WIFI);
    	// A null NetworkInfo, as on a device without that network type, gives false, as does a
    	// network that is neither connected nor connecting.
    	return info != null && info.isConnectedOrConnecting();
    }
    
    public boolean isOpenInternet()
    { 
    	// Same check as isOpenWifi, but for the mobile data network type.
    	NetworkInfo info = m_cnetMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    	return info != null && info.isConnectedOrConnecting();
    }
    /**
     * Loads a resource through the class loader of the context's class and joins its lines with no
     * separator, so lines "a" and "b" come back as "ab"; returns null when the resource is missing
     * or reading throws IOException.
     */
    private static String getResFileContent(String resFileName, Context context) 
	{
		InputStream inputStream = context.getClass().getClassLoader().getResourceAsStream(resFileName);
		if (inputStream == null) {
			return null;
		}
		StringBuilder strData = new StringBuilder();
		BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream));
		try {
			while (bufferReader.ready()) {
				String strLine = bufferReader.readLine();
				strData.append(strLine);
			}
			bufferReader.close();
		} catch (IOException e) {
			return null;
		}
		return strData.toString();
	}   

	@Override
	protected void onStop()
	{		
	     DKPlatform.getInstance().stopSuspenstionService(this);
		super.onStop();
	}
	@Override
	protected void onRestart() 
	{		
		super.onRestart();
	}
    @Override
	protected void onDestroy() 
	{
        DKPlatform.getInstance().stopSuspenstionService(this);
	    super.onDestroy();    
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		switch(keyCode){
		// Back returns true, so the default back handling, which finishes the activity, does not
		// run; leaving the game is left to detectDKGameExit with quitGameCallBack.
		case KeyEvent.KEYCODE_BACK:
		    DKPlatform.getInstance().detectDKGameExit(this, quitGameCallBack);
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
    static {
    	// Loads the native game library when the class is initialized, before any instance or
    	// onCreate exists.
    	System.loadLibrary("game");
    }
    
    //读取渠道配置信息调用。
    public static String LoadChannelID(Context curEnv)
    {
    	return mstrChannelID;
    }

    // 获取设备ID
    public static String getDeviceId_2()
    {
    	// Throws NullPointerException if called before onCreate has assigned m_tm.
    	return m_tm.getDeviceId();
    }
}
