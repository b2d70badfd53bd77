/*
 * Wraps UMGameAgent analytics calls so that each is skipped when the current package type turns
 * analytics off. getInstance sets the flag once, from BigGiftBagLayer's currPackageType. initUmeng
 * must run first, because it stores the activity used by the resume and pause calls.
 */
package org.mf.lb;

import android.app.Activity;

import com.umeng.analytics.game.UMGameAgent;

public class OverrideUMeng {
	
	public static OverrideUMeng overrideUMengObj = null;
	private Activity activity = null;
	public boolean noUseUmengFlag = true;
	public static OverrideUMeng getInstance(){
		if(null == overrideUMengObj){
			overrideUMengObj = new OverrideUMeng();
			// Package types 1 and 2 turn analytics off; any other type, for example 0, turns it
			// on.
			if(    1 == BigGiftBagLayer.getGiftBagLayerObj().currPackageType
				|| 2 == BigGiftBagLayer.getGiftBagLayerObj().currPackageType
			){
				overrideUMengObj.noUseUmengFlag = true;
			}else{
				overrideUMengObj.noUseUmengFlag = false;
			}
		}
		
		return overrideUMengObj;
	}	
	/**
     * 初始化UMeng,若当前包取消了UMeng则不初始化
      */
	public static void initUmeng(Activity activityArg){
		getInstance();
		overrideUMengObj.activity = activityArg;
		if(	!OverrideUMeng.getInstance().noUseUmengFlag){
			UMGameAgent.init(activityArg);
		}
	}
	 public void onUMengResume() { 
		 if(!noUseUmengFlag){
			 UMGameAgent.onResume(activity);
		 }
	}
	 public void onUMengPause() {
		 if(!noUseUmengFlag){
			 UMGameAgent.onPause(activity);
		 }
	 }
	 public void uploadPay(int goldCount, int rmb) {
		 if(!noUseUmengFlag){
			 // The rmb amount comes first, then goldCount, with a fixed source value of 5.
			 UMGameAgent.pay(rmb, goldCount, 5);
		 }
	 }
	 /**
	  * Makes the same pay call as uploadPay, but takes rmb as the first parameter.
	  */
	 public void uploadProp(int rmb, int goldCount) {
		 if(noUseUmengFlag){
			 return;
		 }
		 UMGameAgent.pay(rmb, goldCount, 5);
	 }
}
