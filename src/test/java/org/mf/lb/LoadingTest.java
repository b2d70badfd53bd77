/*
 * Tests the loading screen shown by GameLoading and the network checks the gift layer makes for
 * the engine. goOffline replaces Robolectric's connected default with a disconnected mobile
 * network. Online, the full-width loading dialog hides after seven seconds of main-looper time and
 * opens its gift dialog. Offline, it shows a no-network label, raises an OK/Cancel alert and stays
 * up. The last test runs the engine's home-page, free-game and touch queries.
 */
package org.mf.lb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellerio.jisuchuanyuezhe.AppActivity;
import com.bellerio.jisuchuanyuezhe.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
	/**
	 * Registers a disconnected mobile network on Robolectric's ConnectivityManager shadow. It has
	 * to run after start and before the code under test asks about the network.
	 */
	private static void goOffline(AppActivity activity) {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
						ConnectivityManager.TYPE_MOBILE, 0, true, false));
	}

	/**
	 * Reads the latest dialog, so it is called right after the code that raises the alert, before
	 * any other dialog opens.
	 */
	private static void assertNoNetworkAlert() {
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("请连接网络", shadowOf(alert).getMessage().toString());
		assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void onlineTheLoadingScreenHidesAfterSevenSecondsAndOpensItsGift() throws Exception {
		AppActivity activity = EngineState.start(3).get();
		// Package type 3 with loading argument 1 leads to the free-gift dialog once loading ends.
		GameLoading.getInstance().showLoadingArg(activity, 1);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertNotNull(loading.findViewById(R.id.loadingTemp));
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, loading.getWindow().getAttributes().width);
		assertEquals("", ((TextView) loading.findViewById(R.id.textView_network)).getText().toString());

		// Looper time is moved by hand. At 6.5 s the screen still shows, and 0.5 s more, 7 s in
		// all, hides it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
		assertTrue(loading.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(loading.isShowing());
		Dialog gift = ShadowDialog.getLatestDialog();
		assertNotNull(gift.findViewById(R.id.button_lingquModel));
		// Two dialogs were shown in all: the loading screen and then the gift.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void offlineTheLoadingScreenSaysSoAndStays() throws Exception {
		AppActivity activity = EngineState.start(3).get();
		goOffline(activity);
		GameLoading.getInstance().showLoadingArg(activity, 1);
		// Taken by index because the no-network alert, raised along with it, is the latest dialog,
		// while the loading screen is the first one shown.
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		assertEquals("未联网...", ((TextView) loading.findViewById(R.id.textView_network)).getText().toString());
		assertNoNetworkAlert();

		// Even after the full seven seconds offline, the loading screen stays up and the gift
		// dialog never appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertTrue(loading.isShowing());
		assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_lingquModel));
	}

	@Test
	public void offlineTheEngineHearsSoAndAnAlertAsksForANetwork() throws Exception {
		AppActivity activity = EngineState.start(1).get();
		goOffline(activity);
		// Offline, the network query reports 0 to the engine and raises the same alert.
		EngineState.layer().cocos_call_java_isHaveNet();
		assertEquals(0, EngineState.state(EngineState.HAVE_NET));
		assertNoNetworkAlert();
	}

	@Test
	public void engineQueries() throws Exception {
		EngineState.start(3);
		BigGiftBagLayer layer = EngineState.layer();
		// The home-page check is true only on its first call, and in package type 3 changeHomePage
		// and getFreeGame are false.
		assertTrue(layer.updateCheckHomePage());
		assertFalse(layer.updateCheckHomePage());
		assertFalse(layer.changeHomePage());
		assertFalse(layer.getFreeGame());

		layer.openGift(1);
		// Gift 1 in package type 3 blocks touch but still allows exit touch, and hideDialog
		// restores touch.
		assertFalse(layer.isCanTouch());
		assertTrue(layer.isCanTouch_Exit());
		layer.hideDialog();
		assertTrue(layer.isCanTouch());

		// In package type 2 the free-game query turns true.
		EngineState.start(2);
		assertTrue(EngineState.layer().getFreeGame());
	}
}
