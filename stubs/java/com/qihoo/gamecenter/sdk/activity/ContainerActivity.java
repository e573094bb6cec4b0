package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

/** Stand-in for the 360 sign-in screen, which is not rebuilt here: a plain Activity. */
public class ContainerActivity extends Activity {
}
