package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Stand-in for the 360 sign-in SDK, which is not rebuilt here: it opens the screen that it is given
 * and answers that nobody signed in.
 */
public class Matrix {
	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		callback.onFinished("{\"errno\":-1,\"errmsg\":\"nobody signed in\"}");
	}
}
