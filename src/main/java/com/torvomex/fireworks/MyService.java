/*
 * Shows reminder notifications while the game is away: Startup's alarm starts the service again
 * and again, and each start shows at most one notification. The first start after creation stores
 * a deadline plus the day1 and day2 values from the intent. Later starts compare the current hour
 * and a rough day number against them to choose the evening reminder, the noon reminder or the
 * power reminder. State lives in static fields, so it lasts between starts, and onCreate resets
 * TimeValue and ISRUN.
 */
package com.torvomex.fireworks;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torvomex.fireworks2.R;

import java.util.Date;

public class MyService extends Service{

	private NotificationManager mManager;
	private Notification mNotification;
	public static final String ACTION = "com.Power.service.PollingService";
	/**
	 * Absolute time in ms when the power reminder is due; it stays -1 until the first start sets
	 * it, and while it is -1 no reminder is shown.
	 */
	public static long TimeValue;
	public static boolean ISRUN = false;
	public static boolean isFirstShowNoti  = false;
	/**
	 * 22 hours in milliseconds, the wait before the power reminder can show again.
	 */
	public static long bewTime = 1000*3600*22;
	 public static int  day1=0;
	 public static int  day2=0;
	 public static int  day3=0;
	 @Override
	public void onCreate() {
		TimeValue = -1;
		ISRUN = false;
		System.out.println("Service:onCreate");
	}
	

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent i, int flags, int startId) {
		Date curDate = new Date(System.currentTimeMillis());
		// Rough day number, (0-based month + 1) * 30 + day of month, used only to test if two days
		// are equal; 5 March gives (2+1)*30+5 = 95, and 31 January and 1 February both give 61.
		int day = (curDate.getMonth() +1) *30+ curDate.getDate();
		int hours = curDate.getHours();
		System.out.println("Service:onStartCommand Day: "+day + " hours:"+hours);


		if (!ISRUN) {
			ISRUN = true;
		 
			initNotifiManager();
		 
			// The delay arrives as the intent's flags; with Startup's 9000 the deadline lies 9000
			// s, or 2.5 h, after the first start.
			TimeValue = System.currentTimeMillis() + (i.getFlags()*1000);
			 day1 = i.getIntExtra("day1", 0);
			 day2 = i.getIntExtra("day2", 0);
			 // day3 is the next day's number, so the hour-20 reminder can show on the day after
			 // the first start.
			 day3 = day+1;
			System.out.println("onStartCommand  TimeValue: " + TimeValue +"day1:" +day1+"day2:"+ day2);
		}
		System.out.println("Day3:  "+day3);
		System.out.println("onStartCommand  CurTime reset" + (TimeValue - System.currentTimeMillis())+" day:"+day+"curDate.getDate()"+curDate.getDate());
		 // Reminders only go out between 08:00 and 21:59, and only once the first start has set
		 // TimeValue.
		 if(hours>=8&&hours<=21&&TimeValue!=-1)
		 {
			 System.out.println("show begin");
			 // This check comes first, and setting day3 to -1 means it can show only once.
			 if(curDate.getHours()==20&&day3 == day)
			 {
				 day3=-1;
				 showNotification("今天的任务奖励领取了么~赶紧来看看");
				 isFirstShowNoti = true;
				 
			 }
			 else if(!isFirstShowNoti&&(curDate.getHours()==12)&&((day ==(  day1))||(day == (day2)))) {
				 showNotification("现在是难得的午间特惠时间哦!亲~");
				 isFirstShowNoti = true;
			 }else if(!isFirstShowNoti && System.currentTimeMillis() > TimeValue) {
				 System.out.println("show power");
				 showNotification("星空之力回满了哟~赶紧来挑战新的关卡吧!");
				 // The power reminder does not set isFirstShowNoti; it moves the deadline 22 hours
				 // ahead instead.
				 TimeValue = System.currentTimeMillis() +  bewTime;
			 }
			 // The flag is cleared on any day other than day1 and day2, so the noon reminder can
			 // show on the next matching day.
			 if(day != day1 && day != day2&&isFirstShowNoti)
			 {
				 isFirstShowNoti = false;
				 System.out.println("isFirstShowNoti reset");
			 }
			 
		 }
		  
		System.out.println("show end");
		// The system will not restart the service after killing it; the repeating alarm starts it
		// again instead.
		return START_NOT_STICKY;
		 
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Service:onDestroy");  
	}

	@Override
	public void onStart(Intent intent, int startId) {
		System.out.println("Service:onStart"); 
 
	}
	private void initNotifiManager() {
		mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotification = new Notification();
		mNotification.icon = R.drawable.icons;
		mNotification.tickerText = "New Message";
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;

	}
	/**
	 * Needs initNotifiManager, which runs only on the first start after onCreate; id 0 makes each
	 * reminder replace the last one, and tapping it opens Startup.
	 */
	private void showNotification (String t) {
		mNotification.when = System.currentTimeMillis();
		Intent intent = new Intent(this ,Startup.class);
		
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		
		mNotification.setLatestEventInfo(this, getResources().getString(com.unicom.dcLoader.R.dimen.activity_horizontal_margin), t, pendingIntent);
		mManager.notify(0, mNotification);
		
		
	}

}
