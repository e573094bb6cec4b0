package com.torvomex.fireworks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (see the README): launches Startup, hands it the game's calls given in -Dcalls
 * ("call ID EARNED PRICE" or "data TYPE ID VAL TAG", split by ";"), with the SIM operator of -Dsim,
 * then stops it and fires the reminder alarm once. Robolectric's clock starts at 1970-01-01 00:00 UTC
 * (day 31 for the offers): -Dtz sets the local hour. It prints what a player would see.
 */
public class StartExample extends Played {
	@Test
	public void play() {
		TimeZone.setDefault(TimeZone.getTimeZone(System.getProperty("tz", "GMT")));
		launch(System.getProperty("sim", ""));
		for (String step : System.getProperty("calls", "").split(";")) {
			String[] word = (step.trim() + " ").split(" +");
			int toasts = ShadowToast.shownToastCount();
			System.out.println("> " + step.trim());
			if (word[0].equals("call")) {
				call(Integer.parseInt(word[1]), Integer.parseInt(word[2]), word.length > 3 ? word[3] : "");
			} else if (word[0].equals("data")) {
				System.out.println("saveDatabyJava answers " + CallProcessor.saveDatabyJava(Integer.parseInt(word[1]),
						Integer.parseInt(word[2]), Integer.parseInt(word[3]), Integer.parseInt(word[4])));
			}
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			for (Intent screen; (screen = shadowOf(game.get()).getNextStartedActivity()) != null; ) {
				System.out.println("screen opened: " + screen.getComponent().getClassName());
			}
		}
		game.pause().stop();
		MyService reminders = Robolectric.buildService(MyService.class,
				shadowOf(alarm().operation).getSavedIntent()).create().startCommand(0, 1).get();
		Notification shown = shadowOf((NotificationManager) reminders.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0);
		System.out.println(shown == null ? "no notification" : "notification: "
				+ shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
	}
}
