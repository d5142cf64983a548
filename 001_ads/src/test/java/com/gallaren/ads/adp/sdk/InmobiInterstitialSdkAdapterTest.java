/*
 * Checks the interstitial adapter's events as the host hears them: ready, show, click and close on
 * type 128; an immediate failure on another type; and one failure when the SDK answers after the
 * 60 s full-screen timeout.
 */
package com.gallaren.ads.adp.sdk;

import static org.junit.Assert.assertEquals;

import com.gallaren.ads.TestHost;
import com.gallaren.ads.adp.AdsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InmobiInterstitialSdkAdapterTest {

	private InmobiInterstitialSdkAdapter interstitial(TestHost host) {
		InmobiInterstitialSdkAdapter adapter = new InmobiInterstitialSdkAdapter(host, TestHost.ration("app-1"));
		adapter.setAdsMogoInterstitialCore(host);
		adapter.handle();
		return adapter;
	}

	@Test
	public void type128LoadsShowsAndReports() {
		TestHost host = new TestHost(128);
		InmobiInterstitialSdkAdapter adapter = interstitial(host);
		// The SDK's answer is posted to the main looper, so it arrives only after idling.
		TestHost.idleFor(0);
		assertEquals(List.of("ready true"), host.heard);
		adapter.showInterstitialAd();
		adapter.mIMAdInterstitial.tap();
		adapter.mIMAdInterstitial.close();
		assertEquals(List.of("ready true", "show", "click app-1", "close"), host.heard);
	}

	@Test
	public void failures() {
		TestHost otherType = new TestHost(8);
		InmobiInterstitialSdkAdapter adapter = interstitial(otherType);
		assertEquals(List.of("ready false"), otherType.heard);
		adapter.showInterstitialAd();
		// Showing an ad that never loaded is reported as one more not-ready result.
		assertEquals(List.of("ready false", "ready false"), otherType.heard);

		TestHost slow = new TestHost(128);
		interstitial(slow);
		// Answer at 120 s, timeout at 60 s: after idling 60 s, only the timeout's failure has been
		// heard.
		TestHost.delaySdkAnswer(2 * AdsAdapter.FULL_TIMEOUT);
		TestHost.idleFor(AdsAdapter.FULL_TIMEOUT);
		assertEquals(List.of("ready false"), slow.heard);
	}
}
