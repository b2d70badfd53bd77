/*
 * Tests the engine's purchase path, cocos_pay, and the exit confirmation. Billing's answer is set
 * through GameInterface's private billingResult field, 1 for paid and 2 for unpaid. A paid
 * purchase adds one of the matching item and toasts success, while an unpaid one toasts failure
 * and adds nothing.
 */
package org.mf.lb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * Puts the answer back to 2 after each test, since the field is static and outlives the test
	 * that set it.
	 */
	@After
	public void billingAnswersUnpaidAgain() throws Exception {
		EngineState.setStatic(GameInterface.class, "billingResult", 2);
	}

	@Test
	public void anUnpaidPurchaseGivesNoItem() throws Exception {
		EngineState.start(1);
		int goldItems = EngineState.state(EngineState.GOLD_ITEMS);
		EngineState.layer().cocos_pay("002");
		// Code 002 is billed as 006, which the failure toast names.
		assertEquals("购买[006]失败", ShadowToast.getTextOfLatestToast());
		assertEquals(goldItems, EngineState.state(EngineState.GOLD_ITEMS));
	}

	@Test
	public void aPaidPurchaseGivesTheEngineItsItem() throws Exception {
		EngineState.start(1);
		EngineState.setStatic(GameInterface.class, "billingResult", 1);
		// Each row maps the code the engine passes to the billing index the toast shows, and items
		// holds the counter that code should raise; for example, 002 is billed as 006 and raises
		// GOLD_ITEMS by 1.
		String[][] codes = {{"001", "001"}, {"002", "006"}, {"003", "007"}};
		int[] items = {EngineState.LIFE_ITEMS, EngineState.GOLD_ITEMS, EngineState.MONEY_ITEMS};
		for (int i = 0; i < codes.length; i++) {
			int count = EngineState.state(items[i]);
			EngineState.layer().cocos_pay(codes[i][0]);
			assertEquals("购买[" + codes[i][1] + "]成功", ShadowToast.getTextOfLatestToast());
			assertEquals(count + 1, EngineState.state(items[i]));
		}
	}

	@Test
	public void packageTypeTwoGivesTheItemWithoutBilling() throws Exception {
		// Package type 2 grants the item without billing, so no toast appears.
		EngineState.start(2);
		int goldItems = EngineState.state(EngineState.GOLD_ITEMS);
		EngineState.layer().cocos_pay("002");
		assertEquals(goldItems + 1, EngineState.state(EngineState.GOLD_ITEMS));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void anEmptyCodeDoesNothing() throws Exception {
		EngineState.start(1);
		// An empty code neither bills nor toasts.
		EngineState.layer().cocos_pay("");
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void packageTypeOneConfirmsExitOnceUntilCancelled() throws Exception {
		EngineState.start(1);
		// exitGameCallLua followed by openGift(4) shows just one confirmation. Cancel dismisses it
		// once the main looper runs, and after that openGift(4) can raise it again, for two
		// dialogs in all.
		EngineState.layer().exitGameCallLua();
		EngineState.layer().openGift(4);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(confirmation.isShowing());

		confirmation.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(confirmation.isShowing());
		EngineState.layer().openGift(4);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
