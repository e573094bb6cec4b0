/*
 * Receives the outcome of an SMS order started by Startup.buySms with payType 0. A success status
 * tells the native game through InterfaceForNDK that the item in CallProcessor.m_id was bought,
 * and either outcome sets Startup.isSms back to true so a new purchase can start.
 */
package com.solmeno.unitedSdk;

import android.content.Context;
import android.util.Log;

import com.torvomex.fireworks.CallProcessor;
import com.torvomex.fireworks.Startup;
import com.torvomex.ndk.InterfaceForNDK;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * 类名:IAPListener
 * <p/>
 * <p/>
 * 描述：短信计费回调
 */
public class IAPListener implements OnSMSPurchaseListener{// 监听请求
	private final String TAG = "IAPListener";
	private Startup context = null;

	/**
	 * 初始化方法
	 */
	public IAPListener(Context appContext) {
		// The cast means only the Startup activity can be passed in; any other Context throws
		// ClassCastException here.
		context = (Startup) appContext;
	}


	@Override
	public void onInitFinish(int status) {
    }

    @Override
    public void onBillingFinish(int status, HashMap arg1) {
        Log.d(TAG, "billing finish, status code = " + status);
        String result = "订购结果：订购成功";

        // 1001 / 1214 are treated as a completed order
        if(status==1001 ||status==1214 ){
            Startup.isSms=true;
            InterfaceForNDK.callCppFunction(CallProcessor.m_id, 0, "");
        }else{
            result = "订购结果：" + SMSPurchase.getReason(status);
            // The failure branch also resets isSms, because buySms cleared it to hold off further
            // orders while this one was pending.
            Startup.isSms=true;
        }

        System.out.println(result);
    }
}
