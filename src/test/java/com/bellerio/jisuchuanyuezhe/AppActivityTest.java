/*
 * Checks under Robolectric that starting AppActivity in package type 1 leaves the gift layer
 * reachable and answering the engine. The first home-page check returns true, gift 1 opens no
 * dialog and leaves touch enabled, and a network query reports 1 to the engine.
 */
package com.bellerio.jisuchuanyuezhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mf.lb.BigGiftBagLayer;
import org.mf.lb.EngineState;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startSetsTheGiftLayerGoingAndTheEngineAnswers() throws Exception {
		EngineState.start(1);
		BigGiftBagLayer layer = EngineState.layer();
		assertTrue(layer.updateCheckHomePage());

		layer.openGift(1);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(layer.isCanTouch());

		layer.cocos_call_java_isHaveNet();
		// Robolectric reports a connected network unless a test replaces it, so the engine's
		// network flag reads 1 here.
		assertEquals(1, EngineState.state(EngineState.HAVE_NET));
	}
}
