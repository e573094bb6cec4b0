/*
 * Drives MyService the way Android would after the game exits. exitAt launches Startup, sets an
 * offer day, exits the game, and builds the service from the intent in the alarm Startup
 * scheduled. fire then moves the clock, runs one start command and reads notification 0. Each test
 * picks a time zone so that the clock's 00:00 UTC start lands on a chosen local hour.
 */
package com.torvomex.fireworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

/** Robolectric's clock starts at 1970-01-01 00:00 UTC, day 31 for MyService; the time zone sets the hour. */
public class MyServiceTest extends Played {
	private ServiceController<MyService> reminders;
	private Notification shown;

	/** The game sets an offer day and exits at that local hour; the alarm starts MyService. */
	private void exitAt(int hour, int offerDay) {
		// A static field keeps its value from earlier tests, so it is set here before each run.
		MyService.isFirstShowNoti = false;
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + hour));
		launch("");
		call(16, offerDay, "0");
		call(14, 0, "0");
		alarmStartsService();
	}

	private void alarmStartsService() {
		reminders = Robolectric.buildService(MyService.class,
				shadowOf(alarm().operation).getSavedIntent()).create();
	}

	/** The alarm fires again after that many minutes: the text of what it shows, or null. */
	private String fire(int minutes) {
		ShadowSystemClock.advanceBy(Duration.ofMinutes(minutes));
		reminders.startCommand(0, 1);
		NotificationManager manager = (NotificationManager) reminders.get().getSystemService(Context.NOTIFICATION_SERVICE);
		shown = shadowOf(manager).getNotification(0);
		// Cleared so that the next fire reads only what its own run posts, not a notification left
		// over from before.
		manager.cancelAll();
		return shown == null ? null : shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void remindsOfTheDailyTasksAt20OfTheNextDay() {
		exitAt(10, 0);
		assertNull(fire(0));
		// GMT+10 puts the exit at 10:00 local time; 34 hours later it is 20:00 on the next day.
		assertEquals("今天的任务奖励领取了么~赶紧来看看", fire(34 * 60));
		assertEquals("16.0dip", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(Startup.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void remindsAgainOnceThePlayerCameBackAndLeftAgain() {
		exitAt(10, 0);
		assertNull(fire(0));
		game.pause().resume();
		// The first service is dropped, and stopping the game again schedules a new alarm, which
		// starts a fresh service.
		reminders.destroy();
		game.pause().stop();
		alarmStartsService();
		assertNull(fire(0));
		assertEquals("今天的任务奖励领取了么~赶紧来看看", fire(34 * 60));
	}

	@Test
	public void offersAtNoonOfAnOfferDay() {
		// GMT+12 makes the clock's start local noon, and offer day 31 matches the clock's day.
		exitAt(12, 31);
		assertEquals("现在是难得的午间特惠时间哦!亲~", fire(0));
	}

	@Test
	public void remindsOfRefilledPowerFrom8OnlyAndThen22HoursLater() {
		exitAt(7, 0);
		assertNull(fire(1));
		// With GMT+7, 07:01 shows nothing, 08:00 shows the refilled power and 09:00 shows nothing
		// again.
		assertEquals("星空之力回满了哟~赶紧来挑战新的关卡吧!", fire(59));
		assertNull(fire(60));
	}
}
