/*
 * Shows a full-screen loading dialog over a given activity and, once a network is reported,
 * dismisses it and can open a gift. showLoadingArg stores the activity and the type, then
 * showLoading builds the dialog on the UI thread and schedules hideDialog after loadingTime.
 * hideDialog only dismisses the dialog while BigGiftBagLayer reports a network. isOrNotNewWork
 * sets the dialog's network label.
 */
package org.mf.lb;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellerio.jisuchuanyuezhe.R;

public class GameLoading {
	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static GameLoading gameLoadingObj = null;
	/**
	 * Non-null while a dialog is up; showLoading does nothing while it is set, and hideDialog
	 * clears it.
	 */
	private AlertDialog gameLoading = null;
	
	private Activity currActivity = null;
	/**
	 * Delay in milliseconds before runnable calls hideDialog.
	 */
	private long loadingTime = 7000;
	/**
	 * A value of 1 or 2 makes hideDialog open that gift after dismissal; any other value opens
	 * nothing.
	 */
	private int loadingType = 0;
	
	/**
	 * The Handler is tied to the looper of the thread that builds the instance, so runnable runs
	 * on that thread.
	 */
	Handler handler = new Handler();  
    Runnable runnable = new Runnable() {  
        @Override  
        public void run() {  
            hideDialog();  
        }  
    };
	public static GameLoading getInstance(){
		if(null == gameLoadingObj){
			gameLoadingObj = new GameLoading();
		}
		return gameLoadingObj;
	}
	public void showLoadingArg(Activity currActivityArg,int loadingTypeArg){
		currActivity = currActivityArg;
		loadingType = loadingTypeArg;
		showLoading();
		isOrNotNewWork();
	}
	public void showLoading(){
		if(null == gameLoading){
			// The timer is posted before the dialog exists, because the dialog is only built later
			// inside the UI-thread runnable.
			handler.postDelayed(runnable, loadingTime); 
			currActivity.runOnUiThread(new Runnable() {  
	            @Override  
	            public void run() {  
	            	gameLoading = new AlertDialog.Builder(currActivity).create();
	            	gameLoading.show();
	            	Window win = gameLoading.getWindow();
	            	win.getDecorView().setPadding(0, 0, 0, 0);
	            	WindowManager.LayoutParams lp = win.getAttributes();
	                lp.width = WindowManager.LayoutParams.FILL_PARENT;
	                lp.height = WindowManager.LayoutParams.FILL_PARENT;
	                win.setAttributes(lp);
	                // 设置要显示的View
	                gameLoading.getWindow().setContentView(R.layout.gameloading_layout);
	                // 拦截加载界面上的点击
	                gameLoading.getWindow().findViewById(R.id.loadingTemp).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
	            }  
	        });
		}
	}
	
	
	public void hideDialog(){
		// Without a network nothing happens and the dialog stays; the timer has already fired, so
		// a later hideDialog call is needed to close it.
		if(	null != gameLoading 
			&& BigGiftBagLayer.getGiftBagLayerObj().isHaveNetwork()){
			
			gameLoading.dismiss();
			
			gameLoading = null;
			// Cancels a still-pending timer, so it cannot fire again after an early dismissal.
			handler.removeCallbacks(runnable);
			if(	 1 == loadingType
				|| 2 == loadingType)
			{
				BigGiftBagLayer.getGiftBagLayerObj().openGift(loadingType);
				// Example: type 2 calls openGift(2), then the reset to 0 keeps a repeat call from
				// opening the gift again.
				loadingType = 0;
			}
		}
	}
	/**
	 * Leaves the label empty when connected and shows "未联网..." otherwise; does nothing while the
	 * dialog field is null.
	 */
	public void isOrNotNewWork(){
		if(	null != gameLoading ){
        	if(	BigGiftBagLayer.getGiftBagLayerObj().isHaveNetwork()
				){
			
				TextView textView = (TextView)gameLoading.getWindow().findViewById(R.id.textView_network);
				textView.setText("");
			}else{
				TextView textView = (TextView)gameLoading.getWindow().findViewById(R.id.textView_network);
				textView.setText("未联网...");
			}
		}
        
	}
}
