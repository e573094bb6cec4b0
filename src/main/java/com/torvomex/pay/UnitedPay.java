package com.torvomex.pay;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Picks the carrier from the SIM and hands each order to the listener that Startup registers. */
public class UnitedPay {
	private static UnitedPay instance;
	private Context context;
	private UnitedListener listener;

	public static UnitedPay getInstance(Context context, UnitedListener listener, Object x) {
		if (instance == null) {
			instance = new UnitedPay();
		}
		if (context != null) {
			instance.context = context;
			instance.listener = listener;
		}
		return instance;
	}

	/** 1 China Mobile, 2 China Telecom, 3 China Unicom, 0 no SIM or another carrier. */
	public int getProviderCode() {
		switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator()) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return 1;
		case "46003": case "46005": case "46011":
			return 2;
		case "46001": case "46006": case "46009":
			return 3;
		default:
			return 0;
		}
	}

	public void pay(int paycode) {
		listener.pay(getProviderCode(), paycode);
	}
}
