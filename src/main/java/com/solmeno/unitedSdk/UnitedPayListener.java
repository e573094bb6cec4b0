/*
 * Connects the payment layer and the game. pay turns a provider code into a tag that is posted to
 * Startup's Handler, and Startup.buySms picks the SDK from that tag. The callbacks from the SDKs
 * then report back to native code with the pending CallProcessor.m_id. Each result callback sets
 * Startup.isSms back to true, so the next purchase request is accepted.
 */
package com.solmeno.unitedSdk;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.torvomex.fireworks.CallProcessor;
import com.torvomex.fireworks.Startup;
import com.torvomex.ndk.InterfaceForNDK;
import com.torvomex.pay.UnitedListener;
import com.unicom.dcLoader.Utils;

import java.util.Map;

public class UnitedPayListener implements UnitedListener,EgamePayListener, Utils.UnipayPayResultListener{

	
	@Override
	public void init() {
			
	}

	@Override
	public void pay(int provider_code, int paycode) {
		// Codes 1, 2 and 3 each pick a tag; any other value, 0 included, falls back to "CMCC", so
		// provider 0 buys through the same path as provider 1.
		if (provider_code == 1) {
			buyHandler("CMCC");
		} else if (provider_code == 2) {

			buyHandler("CTCC");
		} else if (provider_code == 3) {
			buyHandler("CUCC");
		} else {
			buyHandler("CMCC");
		}
	}
	
	private void buyHandler(String buyType) {

		// The tag is posted to Startup.instance.myHandler instead of being handled here, so buySms
		// runs on the thread that owns that Handler; Startup.instance must already be set.
		Message msg = new Message();
		Bundle b = new Bundle();// 存放数据
		b.putString("str", buyType);
		msg.setData(b);
		Startup.instance.myHandler.sendMessage(msg);// 向Handler发送消息
	}

	@Override
	public void payCancel(Map<String, String> paramMap) {
		 Startup.isSms=true;
	}

	@Override
	public void payFailed(Map<String, String> paramMap, int paramInt) {
		 Startup.isSms=true;
	}

	@Override
	public void paySuccess(Map<String, String> paramMap) {
		 InterfaceForNDK.callCppFunction(CallProcessor.m_id, 0, "");
		 Startup.isSms=true;
	}

	@Override
	public void PayResult(String orderID, int arg1, String arg2) {
		String rlt = "";
		switch (arg1) {
		case 1:// 支付成功
			InterfaceForNDK.callCppFunction(CallProcessor.m_id, 0, "");
			rlt = "支付成功";
			Toast.makeText(Startup.instance,rlt,1000).show();
			break;
		case 2:// 支付失败
			rlt = "支付失败";
			Toast.makeText(Startup.instance,rlt,1000).show();
			break;
		case 3:// 支付取消
			// On this cancel path 999999, not 0, goes to native code as the second argument, while
			// payCancel above only resets isSms.
			InterfaceForNDK.callCppFunction(CallProcessor.m_id,999999,"");
			rlt = "取消支付";
			Toast.makeText(Startup.instance,rlt,1000).show();
			break;
		// Code 6 only shows a toast and reports nothing to native code; codes with no case show
		// nothing, but isSms is still reset after the switch.
		case 6:// 第三方支付

			rlt = "第三方支付";
			Toast.makeText(Startup.instance,rlt,1000).show();
			break;
		case 9:
			InterfaceForNDK.callCppFunction(CallProcessor.m_id,0,"");
			rlt = "支付成功";
			Toast.makeText(Startup.instance,rlt,1000).show();
			break;
		case 15:
			InterfaceForNDK.callCppFunction(CallProcessor.m_id,0,"");
			rlt = "支付成功";
			Toast.makeText(Startup.instance,rlt,1000).show();
			break;
		default:

			break;
		}
		 Startup.isSms=true;
	}



	

}
