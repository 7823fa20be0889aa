/* Stand-in for libgame, the game's C++ half (cocos2d-x engine and game):
 * prints each command Java sends it as one line on Java's System.out. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_org_bravalin_yiqianyu_JniHelper_callCCommand(JNIEnv *env, jclass cls, jint cmd, jstring param)
{
	const char *p = (*env)->GetStringUTFChars(env, param, NULL);
	size_t n = strlen(p) + 32;
	char *line = malloc(n);
	snprintf(line, n, "libgame: %d %s", (int) cmd, p);
	(*env)->ReleaseStringUTFChars(env, param, p);

	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
	free(line);
}
