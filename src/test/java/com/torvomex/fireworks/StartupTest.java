/*
 * Checks what Startup does with the Android lifecycle and the game's calls. At launch it takes the
 * carrier code and a wake lock. It schedules the MyService alarm only while stopped, answers the
 * game's start and exit calls, and opens the 360 sign-in screen once per run.
 */
package com.torvomex.fireworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;

public class StartupTest extends Played {
	@Test
	public void launchRegistersWithTheGameAndKeepsRemindersForWhenItStops() {
		launch("46001");
		// SIM 46001 maps to 3 in UnitedPay.
		assertEquals(3, CallProcessor.provider);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertNull(alarm());
		call(16, 40, "41");
		// The price string of call 16 is taken as the second offer day.
		assertEquals(41, CallProcessor.day2);

		game.pause().stop();
		// Stopping releases the wake lock and leaves a pending alarm that starts MyService; coming
		// back cancels that alarm.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(MyService.class.getName(),
				shadowOf(alarm().operation).getSavedIntent().getComponent().getClassName());
		game.start().resume();
		assertNull(alarm());
	}

	@Test
	public void gameStartIsAnsweredWithProviderAndVersion() {
		launch("");
		call(15, 0, "0");
		// With no SIM, the answer still carries 2 along with the version string.
		assertTrue(printed().contains("game <- callCppFunction(15, 2, \"2.12\")"));
	}

	@Test
	public void exitSchedulesTheRemindersWithTheOfferDays() {
		launch("");
		call(16, 40, "41");
		call(14, 0, "0");
		assertEquals(7200, CallProcessor.restTime);
		assertTrue(printed().contains("game <- callCppFunction(14, 0, \"\")"));
		ScheduledAlarm alarm = alarm();
		// The alarm repeats every 60000 ms, which is one minute, and its intent carries both offer
		// days for MyService.
		assertEquals(60000, alarm.interval);
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(40, intent.getIntExtra("day1", 0));
		assertEquals(41, intent.getIntExtra("day2", 0));
	}

	@Test
	public void signInOpensThe360ScreenOnceARun() {
		launch("");
		// The flag is static, so it is set again here in case an earlier test changed it.
		Startup.isFirstLogin = true;
		call(111, 0, "");
		Intent screen = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), screen.getComponent().getClassName());
		assertTrue(screen.getBooleanExtra("screen_orientation", false));
		assertEquals(257, screen.getIntExtra("function_code", 0));
		assertTrue(screen.getBooleanExtra("login_show_close_icon", false));
		assertFalse(screen.getBooleanExtra("support_offline", true));
		// The sign-in answers at once with an error, and the app prints it.
		assertTrue(printed().contains("nobody signed in"));

		call(111, 0, "");
		// A second sign-in in the same run opens no screen.
		assertNull(shadowOf(game.get()).getNextStartedActivity());
	}
}
