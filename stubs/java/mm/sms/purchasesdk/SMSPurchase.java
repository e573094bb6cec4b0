package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for China Mobile's SMS billing SDK, which is not rebuilt here. It has no payment screen: an
 * order is printed and answered on the main thread after smsOrder returns, unpaid (status -1) unless
 * a test sets paid (status 1001).
 */
public class SMSPurchase {
	public static boolean paid;
	private static SMSPurchase instance;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
	}

	public void smsOrder(Context context, String payCode, final OnSMSPurchaseListener listener) {
		System.out.println("China Mobile SMS billing: order " + payCode);
		final HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", payCode);
		final int status = paid ? 1001 : -1;
		new Handler(Looper.getMainLooper()).post(() -> listener.onBillingFinish(status, info));
	}

	public static String getReason(int status) {
		return "not paid (" + status + ")";
	}
}
