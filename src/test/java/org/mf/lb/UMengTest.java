package org.mf.lb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.bellerio.jisuchuanyuezhe.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UMengTest {
	/** What the UMeng SDK records of the session it was told about. */
	private static SharedPreferences sdkRecords(AppActivity activity) {
		return activity.getSharedPreferences("umeng_general_config", 0);
	}

	@Test
	public void otherPackageTypesReportThroughTheSdk() throws Exception {
		EngineState.start(3);
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		assertFalse(OverrideUMeng.getInstance().noUseUmengFlag);
		assertTrue(sdkRecords(controller.get()).getLong("a_start_time", 0) > 0);

		controller.pause();
		OverrideUMeng.getInstance().uploadPay(200, 10);
		OverrideUMeng.getInstance().uploadProp(10, 200);
	}

	@Test
	public void packageTypesOneAndTwoReportNothingAndTheFirstCallDecides() throws Exception {
		for (int packageType = 1; packageType <= 2; packageType++) {
			AppActivity activity = EngineState.start(packageType);
			assertTrue(OverrideUMeng.getInstance().noUseUmengFlag);
			assertFalse(sdkRecords(activity).contains("a_start_time"));
		}
		BigGiftBagLayer.getGiftBagLayerObj().currPackageType = 3;
		assertTrue(OverrideUMeng.getInstance().noUseUmengFlag);
	}
}
