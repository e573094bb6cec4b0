/*
 * Stand-in for the game, the native library fireworks (cocos2d-x C++ and its renderer), which is not
 * rebuilt here: it writes each call into the game as one line on Java's System.out.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_torvomex_ndk_InterfaceForNDK_callCppFunction(
		JNIEnv *env, jclass cls, jint id, jint result, jstring value) {
	char line[512];
	const char *text = (*env)->GetStringUTFChars(env, value, NULL);
	snprintf(line, sizeof line, "game <- callCppFunction(%d, %d, \"%s\")", id, result, text);
	(*env)->ReleaseStringUTFChars(env, value, text);

	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/io/PrintStream"),
			"println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}
