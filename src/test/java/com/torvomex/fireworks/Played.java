/*
 * Gives each test a fresh System.out buffer for the app's prints and a Startup built from its
 * launcher intent with a chosen SIM operator. It also has helpers that play the native side's
 * calls and read Robolectric's next alarm.
 */
package com.torvomex.fireworks;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.torvomex.ndk.InterfaceForNDK;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

/** Plays Android's and the game's part: launches Startup and catches what the app prints. */
@RunWith(RobolectricTestRunner.class)
public abstract class Played {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	ActivityController<Startup> game;

	@Before
	public void catchOutput() {
		// Autoflush sends each println into the buffer at once.
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void restore() {
		// The captured text is echoed to the real console so the test log still shows it. The
		// default zone is reset so that one test's zone does not reach the next.
		System.setOut(console);
		console.print(printed);
		TimeZone.setDefault(null);
	}

	void launch(String simOperator) {
		// Set before building, so the operator is already in place while Startup starts.
		sim(simOperator);
		// setup() takes the activity through create, start and resume.
		game = Robolectric.buildActivity(Startup.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
	}

	void sim(String simOperator) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
	}

	static ScheduledAlarm alarm() {
		Context app = RuntimeEnvironment.getApplication();
		// The next alarm to go off, or null when none is scheduled.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	/** The game calls Java, then the main looper runs what the call sent it. */
	static void call(int id, int earned, String price) {
		InterfaceForNDK.callJavaFunction(id, earned, price);
		// The billing classes answer by posting to the main looper, so idling here runs their
		// answers before the test looks.
		ShadowLooper.idleMainLooper();
	}

	/** What the app printed since the last look. */
	String printed() {
		String text = printed.toString();
		console.print(text);
		// Reset so that the next look returns only newer text.
		printed.reset();
		return text;
	}
}
