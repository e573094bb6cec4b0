package com.torvomex.ndk;

/** What the game asks of Java: InterfaceForNDK hands each of its calls to the registered listener. */
public interface CallListener {
	void call(int method_id, int earned, String productPrice);

	void tongji(int arg0, int arg1, int arg2, String arg3, String arg4);
}
