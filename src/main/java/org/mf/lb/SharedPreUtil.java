package org.mf.lb;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gift records, kept in the app's SharedPreferences so that they last across restarts.
 */
public class SharedPreUtil {
	private static SharedPreUtil sharedPreUtilObj = null;
	private SharedPreferences sharedPreferences = null;

	public static void initSingletonSharedPreObj(Activity activity){
		sharedPreUtilObj = new SharedPreUtil();
		sharedPreUtilObj.sharedPreferences = activity.getSharedPreferences("giftInfo", Context.MODE_PRIVATE);
	}
	public static SharedPreUtil getSingletonSharedPreUtil(){
		return sharedPreUtilObj;
	}
	/**
	 * The free gift is open until saveFreeGiftInfo has recorded it.
	 */
	public boolean isOpenFreeGift(String key){
		return !sharedPreferences.getBoolean(key, false);
	}
	public void saveFreeGiftInfo(String key){
		sharedPreferences.edit().putBoolean(key, true).commit();
	}
	/**
	 * A paid gift is open until a purchase with the same key, price and gift index is recorded.
	 */
	public boolean isOpenRmbGift(String key, int rmb, int giftIndex){
		return !sharedPreferences.getBoolean(rmbKey(key, rmb, giftIndex), false);
	}
	public void saveBuyGiftInfo(String key, int rmb, int giftIndex){
		sharedPreferences.edit().putBoolean(rmbKey(key, rmb, giftIndex), true).commit();
	}
	private String rmbKey(String key, int rmb, int giftIndex){
		return key + "_" + rmb + "_" + giftIndex;
	}
}
