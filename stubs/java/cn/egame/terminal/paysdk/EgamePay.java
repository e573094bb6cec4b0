package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for China Telecom's billing SDK, which is not rebuilt here. It has no payment screen: an
 * order is printed and answered on the main thread after pay returns, cancelled unless a test sets paid.
 */
public class EgamePay {
	public static boolean paid;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, final Map<String, String> params, final EgamePayListener listener) {
		System.out.println("China Telecom billing: order " + params);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (paid) {
				listener.paySuccess(params);
			} else {
				listener.payCancel(params);
			}
		});
	}
}
