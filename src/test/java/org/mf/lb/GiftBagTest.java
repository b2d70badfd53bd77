/*
 * Exercises the gift dialog and its records in SharedPreUtil, and every test starts the activity
 * afresh through EngineState.start. In package type 3, gift 2 opens the free-gift dialog, which
 * blocks touch. Claiming it, by button or by image, pays 200 gold into the engine, while closing
 * it records it without gold. Package types 1 and 2 show no gift, and paid records are told apart
 * by key, price and index.
 */
package org.mf.lb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bellerio.jisuchuanyuezhe.AppActivity;
import com.bellerio.jisuchuanyuezhe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftBagTest {
	/**
	 * Shared by the free-gift tests: gift 2 must show its dialog at once, and touch stays off
	 * while the dialog is up.
	 */
	private Dialog openFreeGift() {
		EngineState.layer().openGift(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(EngineState.layer().isCanTouch());
		return dialog;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void claimingTheFreeGiftBillsNothingAndGivesTheEngine200Gold() throws Exception {
		// Gold is read first and compared as a difference, because start clears only the Java
		// singletons, not the engine's counters.
		AppActivity activity = EngineState.start(3).get();
		int gold = EngineState.state(EngineState.GOLD);
		Dialog dialog = openFreeGift();
		assertEquals("升级到尊贵VIP,200钻石", text(dialog, R.id.textView_gold));
		assertEquals(activity.getString(R.string.giftHide), text(dialog, R.id.textView_money5));

		dialog.findViewById(R.id.button_lingquModel).performClick();

		assertEquals("领取大礼包成功", ShadowToast.getTextOfLatestToast());
		assertEquals(gold + 200, EngineState.state(EngineState.GOLD));
		assertFalse(dialog.isShowing());
		assertTrue(EngineState.layer().isCanTouch());
		// Only this one dialog was ever shown, so the claim opened nothing further.
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// After a restart the claim is still in SharedPreferences, so opening gift 2 again shows
		// no new dialog and the count stays at 1.
		EngineState.start(3);
		EngineState.layer().openGift(2);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void theGiftImageClaimsToo() throws Exception {
		EngineState.start(3);
		int gold = EngineState.state(EngineState.GOLD);
		openFreeGift().findViewById(R.id.giftImg).performClick();
		assertEquals(gold + 200, EngineState.state(EngineState.GOLD));
		// The claim is written under the key "free", so isOpenFreeGift now returns false.
		assertFalse(SharedPreUtil.getSingletonSharedPreUtil().isOpenFreeGift("free"));
	}

	@Test
	public void closingTheFreeGiftRecordsItWithoutGold() throws Exception {
		EngineState.start(3);
		int gold = EngineState.state(EngineState.GOLD);
		// Closing with the back button pays nothing and shows no toast, yet it still records the
		// gift, so it too is offered only once.
		openFreeGift().findViewById(R.id.button_back_mydialog).performClick();
		assertEquals(gold, EngineState.state(EngineState.GOLD));
		assertNull(ShadowToast.getLatestToast());
		assertTrue(EngineState.layer().isCanTouch());
		assertFalse(SharedPreUtil.getSingletonSharedPreUtil().isOpenFreeGift("free"));
	}

	@Test
	public void noPaidGiftOpensOnceTheFreeOneIsClaimed() throws Exception {
		EngineState.start(3);
		// Once the free gift is recorded, none of gifts 1 to 3 opens: no dialog appears and the
		// model type stays 0.
		SharedPreUtil.getSingletonSharedPreUtil().saveFreeGiftInfo("free");
		for (int gift = 1; gift <= 3; gift++) {
			EngineState.layer().openGift(gift);
		}
		assertEquals(0, EngineState.layer().getGiftModelType());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void packageTypesOneAndTwoShowNoGift() throws Exception {
		// Each pass restarts in the next package type, so the final null check covers all six
		// openings.
		for (int packageType = 1; packageType <= 2; packageType++) {
			EngineState.start(packageType);
			for (int gift = 1; gift <= 3; gift++) {
				EngineState.layer().openGift(gift);
			}
		}
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aPaidRecordLeavesOtherPricesAndGiftsOpen() throws Exception {
		EngineState.start(3);
		// The record outlives a restart. rmbKey joins the parts into one key, "payKey_20_1" here
		// against "payKey_10_1" or "payKey_20_2", so only the exact triple reads closed and the
		// free-gift record is untouched.
		SharedPreUtil.getSingletonSharedPreUtil().saveBuyGiftInfo("payKey", 20, 1);
		EngineState.start(3);
		SharedPreUtil records = SharedPreUtil.getSingletonSharedPreUtil();
		assertFalse(records.isOpenRmbGift("payKey", 20, 1));
		assertTrue(records.isOpenRmbGift("payKey", 10, 1));
		assertTrue(records.isOpenRmbGift("payKey", 20, 2));
		assertTrue(records.isOpenFreeGift("free"));
	}
}
