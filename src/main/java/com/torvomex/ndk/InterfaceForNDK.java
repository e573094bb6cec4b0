package com.torvomex.ndk;

/** The bridge between Java and the game (the native library fireworks, which Startup loads). */
public class InterfaceForNDK {
	private static CallListener listener;

	public static void init(CallListener callListener) {
		listener = callListener;
	}

	/** The game calls this to ask Java for something. */
	public static void callJavaFunction(int method_id, int earned, String productPrice) {
		listener.call(method_id, earned, productPrice);
	}

	/** Java calls back into the game. */
	public static native void callCppFunction(int method_id, int result, String value);
}
