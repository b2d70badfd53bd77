package org.mf.lb;

import com.bellerio.jisuchuanyuezhe.AppActivity;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts AppActivity as the engine's host does, and reads back the engine stand-in's state
 * (stubs/cocos2dcpp.c).
 */
public class EngineState {
	public static final int GOLD = 0, LIFE_ITEMS = 1, GOLD_ITEMS = 2, MONEY_ITEMS = 3, HAVE_NET = 4;

	public static native int state(int which);

	/** A fresh start in the given package type: the singletons of an earlier test are cleared. */
	public static ActivityController<AppActivity> start(int packageType) throws Exception {
		setStatic(BigGiftBagLayer.class, "giftBagLayerObj", null);
		setStatic(GameLoading.class, "gameLoadingObj", null);
		OverrideUMeng.overrideUMengObj = null;
		BigGiftBagLayer.getGiftBagLayerObj().currPackageType = packageType;
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	/** The gift layer as the engine reaches it. */
	public static BigGiftBagLayer layer() {
		return (BigGiftBagLayer) BigGiftBagLayer.getInstance();
	}

	public static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
