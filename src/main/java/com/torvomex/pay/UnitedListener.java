package com.torvomex.pay;

/** Takes the orders that UnitedPay routes by carrier. */
public interface UnitedListener {
	void init();

	void pay(int provider_code, int paycode);
}
