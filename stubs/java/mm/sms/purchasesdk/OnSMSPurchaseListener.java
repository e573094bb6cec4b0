package mm.sms.purchasesdk;

import java.util.HashMap;

/** Stand-in for China Mobile's SMS billing SDK: see SMSPurchase. */
public interface OnSMSPurchaseListener {
	void onInitFinish(int status);

	void onBillingFinish(int status, HashMap info);
}
