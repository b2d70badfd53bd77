/*
 * Hosts the game. It loads the native library before any instance exists, hands itself to the gift
 * layer in onCreate, and forwards each resume and pause to the UMeng wrapper's singleton.
 */
package com.bellerio.jisuchuanyuezhe;

import android.app.Activity;
import android.os.Bundle;

import org.mf.lb.BigGiftBagLayer;
import org.mf.lb.OverrideUMeng;

public class AppActivity extends Activity {
	static {
		// The engine's native library, which implements BigGiftBagLayer's native methods.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BigGiftBagLayer.initGiftLayerPayAndUmengData(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		OverrideUMeng.getInstance().onUMengResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		OverrideUMeng.getInstance().onUMengPause();
	}
}
