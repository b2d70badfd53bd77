package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the operator's billing SDK, which no registry serves. Billing is not rebuilt here:
 * every purchase answers unpaid (result code 2), and exit asks a plain confirmation dialog.
 */
public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** 1 paid, 2 failed; the stand-in always answers 2. */
	private static int billingResult = 2;

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(billingResult, billingIndex, null);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.setCancelable(false)
				.create();
		dialog.show();
	}
}
