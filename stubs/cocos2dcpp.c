/*
 * Stand-in for the game engine's native library (libcocos2dcpp), which is not rebuilt here.
 * It binds BigGiftBagLayer's natives: it holds the gold it is given, counts the items bought
 * and keeps the network state it is handed, printing one line to stderr for each call.
 * Java_org_mf_lb_EngineState_state lets the tests read that state back.
 */
#include <jni.h>
#include <stdio.h>

enum { GOLD, LIFE_ITEMS, GOLD_ITEMS, MONEY_ITEMS, HAVE_NET, STATE_COUNT };
static int state[STATE_COUNT] = { 0, 0, 0, 0, -1 };

JNIEXPORT void JNICALL Java_org_mf_lb_BigGiftBagLayer_addGoldToGame(JNIEnv *env, jclass cls, jint gold)
{
	state[GOLD] += gold;
	fprintf(stderr, "engine: addGoldToGame(%d), gold now %d\n", gold, state[GOLD]);
}

JNIEXPORT void JNICALL Java_org_mf_lb_BigGiftBagLayer_buyforLife(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: buyforLife, %d bought\n", ++state[LIFE_ITEMS]);
}

JNIEXPORT void JNICALL Java_org_mf_lb_BigGiftBagLayer_buyforGold(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: buyforGold, %d bought\n", ++state[GOLD_ITEMS]);
}

JNIEXPORT void JNICALL Java_org_mf_lb_BigGiftBagLayer_buyforMoney(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "engine: buyforMoney, %d bought\n", ++state[MONEY_ITEMS]);
}

JNIEXPORT jboolean JNICALL Java_org_mf_lb_BigGiftBagLayer_isHaveNet(JNIEnv *env, jclass cls, jboolean haveNet)
{
	state[HAVE_NET] = haveNet ? 1 : 0;
	fprintf(stderr, "engine: isHaveNet(%s)\n", haveNet ? "true" : "false");
	return haveNet;
}

JNIEXPORT jint JNICALL Java_org_mf_lb_EngineState_state(JNIEnv *env, jclass cls, jint which)
{
	return state[which];
}
