package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for China Unicom's billing SDK, which is not rebuilt here. It has no payment screen: an
 * order is printed and answered on the main thread after pay returns, cancelled (3) unless a test sets
 * paid (1).
 */
public class Utils {
	public static boolean paid;
	private static Utils instance;

	public interface UnipayPayResultListener {
		void PayResult(String orderID, int result, String message);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, int mode) {
	}

	public void pay(Context context, final String payCode, final UnipayPayResultListener listener) {
		System.out.println("China Unicom billing: order " + payCode);
		new Handler(Looper.getMainLooper()).post(() -> listener.PayResult(payCode, paid ? 1 : 3, ""));
	}
}
