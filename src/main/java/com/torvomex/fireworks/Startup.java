/*
 * Main Cocos2d-x activity. It loads the native library, registers CallProcessor as the receiver of
 * native calls and sets up the payment, login and analytics SDKs. Requests from native code arrive
 * as string tags on myHandler, which calls buySms with the SDK that matches the tag, or exitGame,
 * or doSdkLogin. The static isSms flag allows one purchase at a time: buySms clears it and the pay
 * listeners set it again. Leaving the foreground schedules MyService through AlarmManager and
 * coming back cancels it, and the static isRunning flag makes start and stop alternate.
 */
package com.torvomex.fireworks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

import com.solmeno.unitedSdk.IAPListener;
import com.solmeno.unitedSdk.UnitedPayListener;
import com.torvomex.ndk.InterfaceForNDK;
import com.torvomex.pay.UnitedPay;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Startup extends Cocos2dxActivity {
	static {
		System.loadLibrary("fireworks");		// load native library support
	}
	

	private IAPListener mListener;
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	public static boolean isSms = true;
	private Context context;
	/**
	 * Set in the constructor, before onCreate; CallProcessor and the pay listeners reach the
	 * activity through this field.
	 */
	public static Startup instance;
	private static final String ChannelId = "360";
	public Startup() {
		instance = this;
	}

	/**
	 * payType 0, 1 and 2 start the SMSPurchase, EgamePay and Utils purchases with
	 * CallProcessor.payAlias; any other value starts nothing but still clears isSms. When isSms is
	 * already false the request is dropped.
	 */
	public  void buySms(int payType) {// 向计费点发送请求
		
	
			if(Startup.isSms){
				if(payType==0){
				try {
                    // An exception from smsOrder is only printed; isSms is cleared below either
                    // way.
                    purchase.smsOrder(instance, CallProcessor.payAlias, mListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
				}else if(payType==1){
					HashMap<String, String> payParams = new HashMap<String, String>();
					payParams.put("toolsAlias", CallProcessor.payAlias);
					
					EgamePay.pay(Startup.this, payParams, new UnitedPayListener());
				}else if(payType==2){
					Utils.getInstances().pay(	this,CallProcessor.payAlias,new UnitedPayListener()	);
				}
			Startup.isSms=false;	
			}
			
		
	}

	
	private void exitGame() {
		
		m_exit();                                      //直接退出游戏
	}
	/**
	 * A restTime of 0 becomes 7200 seconds. The method then schedules the reminder service and
	 * tells native code MYNOTI with 0.
	 */
	public void  m_exit(){
		if(CallProcessor.restTime==0){
			CallProcessor.restTime=3600*2;
		}
	//刚退出游戏 开启通知服务		
		instance.startPollingService(instance, 1000*9, MyService.class, MyService.ACTION);
	//c++调用就行
		
		InterfaceForNDK.callCppFunction(CallProcessor.MYNOTI,0,"");
	}
	
	 
	public static  Context STATIC_REF = null;

	public static Context getContext()
	{
		return STATIC_REF;
	}
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	SMSPurchase purchase;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// Acquired in onResume and released in onPause, so the lock is held only while the game is
		// in front.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock"); //初始化Lock
		STATIC_REF = this;
		// sab has to exist before native code calls CallProcessor.saveDatabyJava, which uses it
		// without a null check.
		sab = new saveDatabyFile(this);
		System.out.println("Firegame2 :: onCreate");
		
		//开始游戏 关闭通知服务
		 
	stopPollingService(this,MyService.class, MyService.ACTION);	
		
	TalkingDataGA.sPlatformType = 1;
	TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", ChannelId);
	// 游戏中需要调用的初始化函数 必须调用
		InterfaceForNDK.init(new CallProcessor());					
	
		//电信
		UnitedPay.getInstance(this, new UnitedPayListener(), null);
		EgamePay.init(this);
		
		//联通
		Utils.getInstances().initSDK(this, 1);
		// Stored once here after UnitedPay was created with real arguments above;
		// CallProcessor.call asks UnitedPay again on every purchase.
		CallProcessor.provider=UnitedPay.getInstance(null, null, null).getProviderCode();	
		
		//移动
		purchase = SMSPurchase.getInstance();
        mListener = new IAPListener(Startup.instance);
        try {
            // Each SMSPurchase setup step has its own try block, so a failing setAppInfo does not
            // skip smsInit.
            purchase.setAppInfo(APPID, APPKEY, 1);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            purchase.smsInit(Startup.instance, mListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

	}
	/**
	 * Static, so the login screen opens at most once per process, even if the activity is created
	 * again.
	 */
	static boolean isFirstLogin=true;
	public void doSdkLogin() {

		if (isFirstLogin) {
			isFirstLogin = false;
			Intent intent = getLoginIntent(true);
			Matrix.execute(this, intent, new IDispatcherCallback() {

				@Override
				public void onFinished(String paramString) {
					System.out.print(paramString);
				}
			});
		}
	}
	private Intent getLoginIntent(boolean landscape) {// 界面呈横屏时传true，竖屏时传false
		Intent localIntent = new Intent(this, ContainerActivity.class);
		localIntent.putExtra("screen_orientation", landscape);// 界面是否为横屏
		localIntent.putExtra("function_code", 257);// 界面功能号
		// 根据自身需求填充界面相关数据
		localIntent.putExtra("login_show_close_icon", true);// 是否在界面右上角显示关闭按钮
		localIntent.putExtra("support_offline", false);// 单机无网络模式登录标志，true为支持单机游戏无网络情况下登录，false为不支持
		return localIntent;
	}
	@Override
	protected void onDestroy() {
		super.onStop();
	}
	@Override
	protected void onStop() {
		super.onStop();
		 //退出游戏后 开启通知服务
	startPollingService(this, 1000*9, MyService.class, MyService.ACTION);
}
	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
	//游戏中没有通知 所以停掉通知服务
	stopPollingService(this,MyService.class, MyService.ACTION);
		TalkingDataGA.onResume(this);
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
		Log.d("TalkingDataCocos2dx", "onPause");
		TalkingDataGA.onPause(this);
	}
	static PendingIntent pendingIntent;
	Format format = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Does anything only when isRunning is false, that is, after stopPollingService. The seconds
	 * value reaches MyService through the intent flags. Any older alarm for the same pending
	 * intent is cancelled, then MyService is started at once and again every 60 seconds, waking
	 * the device.
	 */
	public void startPollingService(Context context, int seconds, Class<?> cls, String action) {
 		if(!isRunning ){
 			isRunning = true;
		Intent intent = new Intent(this, MyService.class);
		// the delay in seconds is passed to the service through the intent flags
		intent.addFlags(seconds);
		intent.putExtra("day1", CallProcessor.day1);
		intent.putExtra("day2", CallProcessor.day2);
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		manager.cancel(pendingIntent); 
		long triggerAtTime = SystemClock.elapsedRealtime();
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime,1000 * 60L , pendingIntent);
		System.out.println("seconds:"+seconds);	
		}
	}

	/**
	 * Starts as true so the stopPollingService call in onCreate cancels any alarm left from an
	 * earlier run and lets the next start go ahead.
	 */
	private static  boolean isRunning = true;
	/**
	 * 停止轮寻服务
	 */
	public void stopPollingService(Context context, Class<?> cls, String action) {
		if(isRunning ){
			isRunning = false;
		
		Intent intent = new Intent(this, MyService.class);
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Matches the PendingIntent from startPollingService (request code 0 and the same
		// component; extras and flags do not count for matching), so cancel removes that alarm.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		manager.cancel(pendingIntent);
		this.stopService(intent);
		
		}
	}
	
	saveDatabyFile sab = null;

	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper and the
	 * purchase, exit and login code runs there, whoever posts the message.
	 */
	public Handler myHandler = new Handler() {// 定义一个Handler
		@Override
		public void handleMessage(Message msg) { // 覆盖handleMessage()函数，用于接收、处理消息
			Bundle b = msg.getData();// 获取由Message传过的数据
			// Every sender stores its tag under "str"; a message without it leaves str null, and
			// the equals call below then throws.
			String str = b.getString("str");// 根据数据类型取得对应的数据(String)

			if (str.equals("CMCC")) {// 比较取得的字符串，并作出相应处理
				buySms(0);// 调用购买道具的方法
			} else if(str.equals("CTCC")) {

				buySms(1);
			}  else if(str.equals("CUCC")) {

				buySms(2);
			}else if (str.equals("SUC")) {
				// "SUC" reports success for the pending item straight to native code without going
				// through a pay SDK.
				InterfaceForNDK.callCppFunction(CallProcessor.m_id,0,"");

			} else if (str.equals("exit")) {
				exitGame();

			}else if (str.equals("login")) {
				doSdkLogin();

			}


		}
	};
}
