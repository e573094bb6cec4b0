package com.qihoo.gamecenter.sdk.common;

/** Stand-in for the 360 sign-in SDK: see Matrix. */
public interface IDispatcherCallback {
	void onFinished(String data);
}
