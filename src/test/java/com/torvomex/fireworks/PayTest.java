/*
 * Follows an order from the game's call through the SIM's carrier to the billing classes, which
 * print it, and back. An unpaid answer leaves the game untold, and a paid one reaches it through
 * callCppFunction.
 */
package com.torvomex.fireworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.torvomex.ndk.InterfaceForNDK;
import com.unicom.dcLoader.Utils;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends Played {
	@After
	public void unpaid() {
		// The paid flags are static, so they are cleared after each test or they would carry into
		// the next.
		SMSPurchase.paid = EgamePay.paid = Utils.paid = false;
	}

	@Test
	public void anItemIsOrderedThroughTheSimsCarrierAndUnpaidGivesNothing() {
		launch("46000");
		call(5, 0, "");
		String printed = printed();
		assertTrue(printed.contains("China Mobile SMS billing: order 30000840648003"));
		// call idles the looper, which runs the unpaid answer, so the game is not told of item 5.
		assertFalse(printed.contains("callCppFunction(5"));
		call(6, 0, "");
		assertTrue(printed().contains("China Mobile SMS billing: order 30000840648004"));
	}

	@Test
	public void eachCarrierOrdersItsOwnPayCode() {
		launch("46003");
		call(5, 0, "");
		assertTrue(printed().contains("China Telecom billing: order {toolsAlias=5034811}"));
		// No relaunch is needed: UnitedPay reads the SIM operator on each pay, so the next order
		// follows the new carrier.
		sim("46001");
		call(5, 0, "");
		assertTrue(printed().contains("China Unicom billing: order 003"));
		// An empty operator gives provider code 0, and the order still goes through China Mobile
		// SMS billing.
		sim("");
		call(5, 0, "");
		assertTrue(printed().contains("China Mobile SMS billing: order 30000840648003"));
	}

	@Test
	public void aPaidOrderTellsTheGame() {
		SMSPurchase.paid = EgamePay.paid = Utils.paid = true;
		launch("");
		for (String simOperator : new String[] {"46000", "46003", "46001"}) {
			sim(simOperator);
			call(7, 0, "");
			assertTrue(simOperator, printed().contains("game <- callCppFunction(7, 0, \"\")"));
		}
	}

	@Test
	public void unicomShowsItsAnswerAndTellsTheGameOfACancel() {
		launch("46001");
		call(8, 0, "");
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		// A Unicom cancel is passed on to the game with 999999 as its result.
		assertTrue(printed().contains("game <- callCppFunction(8, 999999, \"\")"));
		Utils.paid = true;
		call(8, 0, "");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOrderWhileAnotherIsPendingIsIgnored() {
		launch("46000");
		// Called without idling the looper, so the first order's answer is still queued when the
		// second order comes in.
		InterfaceForNDK.callJavaFunction(5, 0, "");
		call(6, 0, "");
		// Splitting on the marker gives one more piece than there were orders: one order gives two
		// pieces.
		assertEquals(1, printed().split("China Mobile SMS billing: order").length - 1);
	}
}
