package com.gallaren.ads.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example under Robolectric and prints its log. No test: surefire's default run leaves
 * it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(ExampleActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
