/*
 * Receives calls from native game code through CallListener and turns them into Java actions.
 * Method id 111 starts a login, ids below 12 pick a product code for the current provider and
 * start a payment, and ids 14, 15 and 16 handle the exit notice, game init and two day values. The
 * results go into shared static fields (m_id, payAlias, restTime, day1, day2) that Startup and the
 * pay listeners read later, so call must run before the purchase or exit that uses them.
 * saveDatabyJava is a separate static entry that native code uses to save and load through
 * Startup.instance.sab.
 */
package com.torvomex.fireworks;

import android.os.Bundle;
import android.os.Message;

import com.torvomex.ndk.CallListener;
import com.torvomex.ndk.InterfaceForNDK;
import com.torvomex.pay.UnitedPay;

public class CallProcessor implements CallListener {
	public static final int C_FUNCTION_SUCCEED           = 0;				// C function succeeded
	public static final int C_FUNCTION_FAILED            = 1;				// C function failed
	public static final int J_FUNCTION_BIGFRUITGIFT      = 1;
	public static final int J_FUNCTION_ACTIVATE          = 2;
	public static final int J_FUNCTION_BUY_DAO           = 4;
    public static final int J_FUNCTION_BUY_FRUIT_BOMB    = 5;
    public static final int J_FUNCTION_BUY_FRUIT_DOUBLE  = 6;
    public static final int J_FUNCTION_BUY_FRUIT_MORE    = 7;
    public static final int J_FUNCTION_BUY_FRUIT_FLY     = 8;
    public static final int J_FUNCTION_BUY_SLOW          = 9;
    public static final int J_FUNCTION_POWER             = 10;
	public static final int J_FUNCTION_FRUITGIFT         = 11;
    public static final int MOREGAME                     = 12;
    public static final int INITGAME                     = 15;
    public static final int INITVAULE                    =16;
	public static final int ENABLEMUSIC                 =13; 
	public static final int MUISCSTATE  = 80;
	public static final int SAVEVALUE =88;
	public static final int MYNOTI  = 14;
	public static final int J_FUNCTION_BUY_EFFECT  = 3;
	/**
	 * Id of the last call other than 111; the pay listeners send it back to native code on
	 * success, so a later call replaces the item that a pending callback will report.
	 */
	public static  int m_id;
	int tempcount=0;
	/**
	 * Product code for the next purchase, set by call and read by Startup.buySms; it keeps its old
	 * value when no case matches the current method id and provider.
	 */
	public static String payAlias;
	public static int provider;
	public static String code;
	public static String code2;
	public static String gold;
	public static int  day1=0;
	public static int  day2=0;
	public static String name;
	public static int restTime;
	/**
	 * dataCalls counts every saveDatabyJava call; dataCallsSinceOpen goes back to 0 when a file is
	 * opened, so it counts the calls since the last open.
	 */
	static int dataCalls=0;	
	static int dataCallsSinceOpen=0;
	/**
	 * Posts "exit" to Startup's handler, which then runs exitGame and m_exit on that handler's
	 * thread.
	 */
	private void buyHandlerExit() {
		Message msg = new Message();
		Bundle b = new Bundle();// 存放数据
		b.putString("str", "exit");
		msg.setData(b);
		Startup.instance.myHandler.sendMessage(msg);// 向Handler发送消息
	}
	private void loginHandler() {
		Message msg = new Message();
		Bundle b = new Bundle();// 存放数据
		b.putString("str", "login");
		msg.setData(b);
		Startup.instance.myHandler.sendMessage(msg);// 向Handler发送消息
	}
	@Override
	public void tongji(int arg0, int arg1, int arg2, String arg3, String arg4) {

	}

	@Override
	public void call(int method_id, int earned, String productPrice) {
		// 111 is checked first and leaves m_id alone, so a login request does not change the id of
		// a pending purchase.
		if(method_id==111){
			loginHandler();
		}else{
			m_id=method_id;
		if(method_id<12){
			int providerCode=UnitedPay.getInstance(null, null, null).getProviderCode();
			// Providers 0 and 1 share this table. For example, method_id 5 with provider 2 takes
			// the next table, sets payAlias to "5034811" and then calls pay(2).
			if(providerCode==0||providerCode==1){ 

			switch (method_id) {
			case 1:
				payAlias="30000840648013";
				break;
			case 2:
				payAlias="30000840648008";
				break;
			case 3:
				payAlias="30000840648009";
				break;
			case 4:
				payAlias="30000840648010";
				break;
			case 5:
				payAlias="30000840648003";
				break;
			case 6:
				payAlias="30000840648004";
				break;
			case 7:
				payAlias="30000840648005";
				break;
			case 8:
				payAlias="30000840648001";
				break;
			case 9:
				payAlias="30000840648002";
				break;
			case 10:
				payAlias="30000840648011";
				break;
			case 11:
				payAlias="30000840648006";
				break;
			default:
				break;
			}
			}else if(providerCode==2){

				switch (method_id) {
				case 1:
					payAlias="5064202";
					break;
				case 2:
					payAlias="5034816";
					break;
				case 3:
					payAlias="5034817";
					break;
				case 4:
					payAlias="5034818";
					break;
				case 5:
					payAlias="5034811";
					break;
				case 6:
					payAlias="5034812";
					break;
				case 7:
					payAlias="5034813";
					break;
				case 8:
					payAlias="5034809";
					break;
				case 9:
					payAlias="5034810";
					break;
				case 10:
					payAlias="5034819";
					break;
				case 11:
					payAlias="5034814";
					break;
				default:
					break;
				}
			}else if(providerCode==3){					
				// Provider 3 uses three-digit codes; for any other provider value payAlias is left
				// unchanged.
				switch (method_id) {
				case 1:
					payAlias="013";
					break;
				case 2:
					payAlias="008";
					break;
				case 3:
					payAlias="009";
					break;
				case 4:
					payAlias="010";
					break;
				case 5:
					payAlias="003";
					break;
				case 6:
					payAlias="004";
					break;
				case 7:
					payAlias="005";
					break;
				case 8:
					payAlias="001";
					break;
				case 9:
					payAlias="002";
					break;
				case 10:
					payAlias="011";
					break;
				case 11:
					payAlias="006";
					break;
				default:
					break;
				}
			}
			// Runs for every id below 12, 0 and negatives included, even when no case set
			// payAlias, in which case the previous alias is used.
			UnitedPay.getInstance(null, null, null).pay(providerCode);
		}else{
			// Ids 12, 13 and anything above 16 other than 111 reach default and only update m_id.
			switch (method_id) {
			case MYNOTI:
				// restTime is read by Startup.m_exit, which changes a value of 0 to 7200 seconds.
				restTime=earned;
				buyHandlerExit();
				break;
			case INITGAME:
				// Calls back into native code with INITGAME, provider id 2 and the version string
				// "2.12" fixed here.
				this.initCppGame(2,"2.12");
				break;
			case INITVAULE:
				day1=earned;
				// productPrice must hold a decimal integer here, or NumberFormatException leaves
				// call. Startup.startPollingService later passes day1 and day2 to MyService.
				day2=Integer.parseInt(productPrice);
				break;
			default:	
				break;
			}
		}
		}
		
	}

	
	
	
	public void initCppGame(int providerId,String gameVersion ){
		InterfaceForNDK.callCppFunction(INITGAME, providerId, gameVersion);
				
	}
	/**
	 * Static save/load bridge for native code. Type 0 writes (ID 0 opens, 1 writes val, 2 closes),
	 * type 1 reads (ID 0 opens, 1 reads, 2 closes), and type 2 checks for the save file. It
	 * returns -1 except for a read, which returns readIntValue's result, and type 2, which returns
	 * 1 if the file exists and 0 if not. Each value step acts on the connection that ID 0 opened,
	 * so callers must keep the open, value, close order. Unknown type or ID values do nothing but
	 * are still counted.
	 */
	public static int saveDatabyJava(int type, int ID, int val, int tag){
		int ans = -1;
		dataCalls ++;
		dataCallsSinceOpen++;
		System.out.println("tag :" +tag+" type: "+type+ " id: " + ID + " value: " + val );
		
		if((type == 0))
		{
			switch(ID)
			{
			case 0:
				dataCallsSinceOpen = 0 ;
				Startup.instance.sab.openFileSaveconnect();
				break;
			case 1:
				Startup.instance.sab.saveIntValue(val);
				break;
			case 2:
				//关闭写入文件和连接
				Startup.instance.sab.closeFileSaveconnect();   //写入文件
				break;
			}
		}
		else if(type == 1)
		{
			switch(ID)
			{
			case 0:
				dataCallsSinceOpen = 0 ;
				Startup.instance.sab.openFileReadconnect();
				break;
			case 1:
				ans =    Startup.instance.sab.readIntValue(-1);
				break;
			case 2:
				Startup.instance.sab.closeFileReadconnect();
				break;
			}
		}
		else if(type == 2)
		{
			if(Startup.instance.sab.isHaveFile())
			{
				ans = 1;
			}
			else
			{
				ans = 0;
			}
		}
		
		return ans;
	}
}
