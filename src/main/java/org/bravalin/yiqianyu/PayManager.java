/*
 * Routes purchase requests either to g_MmPayManager or to the DKPlatform SDK, and reports payment
 * outcomes to native code and to a backend by form POST. init must be called with a mainActivity
 * before DKPay runs, because the platform pay call uses the stored context. State is shared
 * through static fields, both here and on mainActivity (channel ID, SIM type, pending DK
 * parameters).
 */
package org.bravalin.yiqianyu;

import android.content.Context;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.item.GamePropsInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class PayManager {
	private static mainActivity context;
	private static final String CHANNEL_FILE = "mmiap.xml";
	/**
	 * Read once at class load, so the yiqianyu.server system property must be set before
	 * PayManager is first touched; both endpoint URLs are built from it.
	 */
	private static final String strServer = System.getProperty("yiqianyu.server", "http://203.0.113.48");
	private static final String strURL = strServer + "/houtai/Api.php?api=pay&action=pay&Platform=2";
	private static final String strURLBD = strServer + "/houtai/Api.php?api=pay&action=Repair";
	public static String channelID = "2200131784";
	public static final int PAY_TYPE_DUOKU = 22;

	public static void init(Context pContext) {
		context = (mainActivity) pContext;
	}

	/**
	 * Results: "1" when the server is not notified, "-100" on any exception, an empty string on a
	 * non-200 reply, and otherwise the trimmed response body. The local record is sent to native
	 * code before any network work.
	 */
	public static String updatePayState(int nState, // 付费结果
			int nMoney, // 金额
			long lGold, // 点券
			String strPayMode, String strBillingNo,// 订单编号
			boolean bNotifyServer,// 通知服务器:true-通知，false-否
			boolean bNotifyLocal) {

		HttpURLConnection http = null;
		String strRet = "";
		// Values are concatenated unencoded, so none may contain & or =.
		String strPara = "BillingNo=" + strBillingNo + "&Amount=" + nMoney
				+ "&Statu=" + nState + "&DeviceID=" + mainActivity.getDeviceId_2()
				+ "&Gold=" + lGold + "&Channel=" + mainActivity.mstrChannelID
				+ "&Pay_mode=" + strPayMode;
		if (bNotifyLocal) {
			// For example, billing "A1", money 6 and state 1 give
			// "A1|6|1|<device>|<gold>|<mode>|1000yu|<sim>".
			String strLocalPara = strBillingNo + "|" + nMoney + "|" + nState + "|"
					+ mainActivity.getDeviceId_2() + "|" + lGold + "|" + strPayMode
					+ "|" + "1000yu" + "|" + mainActivity.mnSim;
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_RECORD, strLocalPara);
		}
		if (!bNotifyServer) {
			return "1";
		}
		try {
			URL url = null;
			try {
				url = new URL(strURL);
			} catch (Exception e) {
				System.out.println("err");
				return "-100";
			}
			http = (HttpURLConnection) url.openConnection();
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setUseCaches(false);
			http.setInstanceFollowRedirects(true);
			// A connect or read taking longer than 5 seconds throws and ends in the catch, which
			// returns "-100".
			http.setConnectTimeout(5000);
			http.setReadTimeout(5000);
			http.setRequestMethod("POST");
			http.setRequestProperty("content-type",
					"application/x-www-form-urlencoded");
			http.connect();

			OutputStreamWriter osw = new OutputStreamWriter(
					http.getOutputStream(), "utf-8");
			osw.write(strPara);
			osw.flush();
			osw.close();

			// A non-200 status skips reading, leaving strRet empty rather than "-100".
			if (http.getResponseCode() == 200) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						http.getInputStream(), "utf-8"));

				String m_inputLine = null;// 临时变量,存放一行输入返回的内容
				while ((m_inputLine = in.readLine()) != null)// 判断HTTP请求返回的内容是否为空
				{
					// Lines are joined without separators, so multi-line replies lose their line
					// breaks.
					strRet += m_inputLine;// 不为空,追加
				}
				in.close();
			}
		} catch (Exception e) {
			System.out.println("err");
			strRet = "-100";
		} finally {
			if (http != null) {
				http.disconnect();
			}
		}
		strRet = strRet.trim();
		return strRet;
	}

	
	/**
	 * Uses the same transport and return conventions as updatePayState, but posts only the billing
	 * number to the repair endpoint.
	 */
	public static String query(String strBillingNo) {

		HttpURLConnection http = null;
		String strRet = "";
		String strPara = "BillingNo=" + strBillingNo;
		
		try {
			URL url = null;
			try {
				url = new URL(strURLBD);
			} catch (Exception e) {
				System.out.println("err");
				return "-100";
			}
			http = (HttpURLConnection) url.openConnection();
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setUseCaches(false);
			http.setInstanceFollowRedirects(true);
			http.setConnectTimeout(5000);
			http.setReadTimeout(5000);
			http.setRequestMethod("POST");
			http.setRequestProperty("content-type",
					"application/x-www-form-urlencoded");
			http.connect();

			OutputStreamWriter osw = new OutputStreamWriter(
					http.getOutputStream(), "utf-8");
			osw.write(strPara);
			osw.flush();
			osw.close();

			if (http.getResponseCode() == 200) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						http.getInputStream(), "utf-8"));

				String m_inputLine = null;// 临时变量,存放一行输入返回的内容
				while ((m_inputLine = in.readLine()) != null)// 判断HTTP请求返回的内容是否为空
				{
					strRet += m_inputLine;// 不为空,追加
				}
				in.close();
			}
		} catch (Exception e) {
			System.out.println("err");
			strRet = "-100";
		} finally {
			if (http != null) {
				http.disconnect();
			}
		}
		strRet = strRet.trim();
		return strRet;
	}
	
	public static void PayPush(int nCmd, String strParam) {
		// strParam is comma-separated, and field 1 must parse as an int. Fewer than two fields
		// throws ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
		String[] astrParam = strParam.split(",");
		int nMoney = Integer.parseInt(astrParam[1]);// 金额
		// With mnSim 0, amounts 1 to 30 go to g_MmPayManager. So 30 goes there, while 31 or 0 fall
		// to DKPay. Any other mnSim always uses DKPay.
		if (mainActivity.mnSim == 0) {// 中国移动用移动（30以内），联通和电信用多酷
			if (nMoney > 0 && nMoney <= 30) {
				
				mainActivity.g_MmPayManager.Pay(strParam);
			} else {
				DKPay(strParam);
			}
		} else {
			DKPay(strParam);
		}
	}

	private static void DKPay(String strParam) {
		
		// Stored before paying so the full parameter string can be read back once the platform
		// reports success.
		mainActivity.mstrDKSuccessParam = strParam;
		String[] astrPara = strParam.split(",");
	
		// Field 2 must parse as a long, and this sits outside the try. Integer division halves it,
		// so "25" gives 12 and the description "25金币12珍珠".
		long nPearl =  Long.parseLong(astrPara[2])/2;
		GamePropsInfo gPInfo = new GamePropsInfo(astrPara[0], astrPara[1], astrPara[2]+"金币"+nPearl+"珍珠", true);
		try {
			// A null listener is passed. Only a thrown exception is reported here, turning into
			// CMD_JTC_PAY_FAILED for native code.
			DKPlatform.getInstance().doPay(context, gPInfo, null);
		} catch (Exception e) {
			e.printStackTrace();			
			JniHelper.callCCommand(JniCmd.CMD_JTC_PAY_FAILED, "");
		}
	}

	/**
	 * Reads a class-path resource into one string with line breaks dropped. It returns null if the
	 * resource is absent or reading fails.
	 */
	private static String getResFileContent(Context context, String strPathFilename) {
		String strRet = null;
		InputStream is = context.getClass().getClassLoader()
				.getResourceAsStream(strPathFilename);
		if (is != null) {
			StringBuilder sb = new StringBuilder();
			String m_inputLine = null;
			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			try {
				while (in.ready()) {
					m_inputLine = in.readLine();
					sb.append(m_inputLine);
				}
				in.close();
			} catch (IOException e) {
				return strRet;
			}
			strRet = sb.toString();
		}
		return strRet;
	}
	
	

	/**
	 * Both getters return the same public, mutable static field, so any assignment to channelID
	 * changes what both report.
	 */
	public static String getChannelId() {
		return channelID;
	}

	public static String LoadChannelID() {
		return channelID;
	}

	/**
	 * Each call yields a fresh random 36-character UUID with hyphens.
	 */
	public static String getUidString() {
		return UUID.randomUUID().toString().trim();

	}
}
