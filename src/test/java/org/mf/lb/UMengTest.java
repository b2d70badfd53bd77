/*
 * Checks how OverrideUMeng reports sessions by package type. In type 3, analytics stay on: the
 * UMeng SDK's own preferences gain a start time on resume and, after the clock moves, an end time
 * on pause at least 5 s later. In types 1 and 2 noUseUmengFlag is set, and changing the type
 * afterwards does not clear it.
 */
package org.mf.lb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.bellerio.jisuchuanyuezhe.AppActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class UMengTest {
	/** What the UMeng SDK records of the session it was told about. */
	private static SharedPreferences sdkRecords(AppActivity activity) {
		return activity.getSharedPreferences("umeng_general_config", 0);
	}

	/** The SDK records on its own threads: waits up to ten seconds for a time under the key. */
	private static long awaitRecord(AppActivity activity, String key) throws InterruptedException {
		// Polls up to 100 times at 100 ms, idling the main looper between sleeps, and returns 0 if
		// nothing was written in that time.
		for (int i = 0; i < 100 && sdkRecords(activity).getLong(key, 0) == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return sdkRecords(activity).getLong(key, 0);
	}

	@Test
	public void otherPackageTypesReportThroughTheSdk() throws Exception {
		ActivityController<AppActivity> controller = EngineState.start(3);
		assertFalse(OverrideUMeng.getInstance().noUseUmengFlag);
		long resumed = awaitRecord(controller.get(), "a_start_time");
		assertTrue(resumed > 0);

		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		controller.pause();
		// The pause came 5 s of shadow clock after the resume, so the end time is at least 5000 ms
		// past the start time.
		assertTrue(awaitRecord(controller.get(), "a_end_time") >= resumed + 5000);
		// These calls only have to complete without throwing.
		OverrideUMeng.getInstance().uploadPay(200, 10);
		OverrideUMeng.getInstance().uploadProp(10, 200);
	}

	@Test
	public void packageTypesOneAndTwoTurnAnalyticsOffAndTheFirstCallDecides() throws Exception {
		for (int packageType = 1; packageType <= 2; packageType++) {
			EngineState.start(packageType);
			assertTrue(OverrideUMeng.getInstance().noUseUmengFlag);
		}
		// Set directly on the gift layer after start. The flag stays true, so it was fixed by the
		// earlier start and is not read again.
		BigGiftBagLayer.getGiftBagLayerObj().currPackageType = 3;
		assertTrue(OverrideUMeng.getInstance().noUseUmengFlag);
	}
}
