/*
 * Checks the banner adapter against TestHost. On type 2 it reports one success after the posted
 * SDK answer and maps the host's adSize to an IMBanner size. It fails on a wrong type, an empty
 * key or a 30 s timeout, and nothing is heard once the activity is finishing.
 */
package com.gallaren.ads.adp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.gallaren.ads.TestHost;
import com.gallaren.ads.adp.AdsAdapter;
import com.gallaren.ads.model.obj.Ration;
import com.inmobi.monetization.IMBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InmobiSdkAdapterTest {

	private InmobiSdkAdapter banner(TestHost host, Ration ration, int adSize) {
		host.center.setAdSize(adSize);
		InmobiSdkAdapter adapter = new InmobiSdkAdapter(host, ration);
		adapter.setAdsMogoCoreListener(host);
		adapter.handle();
		return adapter;
	}

	@Test
	public void type2FillsAndReportsOnce() {
		TestHost host = new TestHost(2);
		Ration ration = TestHost.ration("app-1");
		InmobiSdkAdapter adapter = banner(host, ration, 0);
		assertEquals(List.of(), host.heard);
		// Idling past both timeouts shows that the success cancelled the timer: nothing else is
		// heard.
		TestHost.idleFor(2 * AdsAdapter.FULL_TIMEOUT);
		assertEquals(List.of("success 18 -2 -2"), host.heard);
		assertEquals(15, ((IMBanner) host.adView).getAdSize());
		assertSame(ration, adapter.click());
	}

	@Test
	public void adSizeChoosesTheSdkSize() {
		// Pairs of host adSize and the IMBanner size the test expects; size 3 is tested with
		// getIsOtherSizes true.
		int[][] sizes = {{1, 12}, {2, 11}, {4, 15}, {3, 15}};
		for (int[] size : sizes) {
			TestHost host = new TestHost(2);
			host.otherSizes = size[0] == 3;
			banner(host, TestHost.ration("app-1"), size[0]);
			TestHost.idleFor(0);
			assertEquals(size[1], ((IMBanner) host.adView).getAdSize());
		}
		TestHost host = new TestHost(2);
		banner(host, TestHost.ration("app-1"), 3);
		// With getIsOtherSizes false, size 3 fails during handle(), before any idling.
		assertEquals(List.of("fail"), host.heard);
	}

	@Test
	public void failures() {
		TestHost otherType = new TestHost(128);
		banner(otherType, TestHost.ration("app-1"), 0);
		assertEquals(List.of("fail"), otherType.heard);

		TestHost emptyKey = new TestHost(2);
		banner(emptyKey, TestHost.ration(""), 0);
		assertEquals(List.of(), emptyKey.heard);
		TestHost.idleFor(0);
		assertEquals(List.of("fail"), emptyKey.heard);

		TestHost finishing = new TestHost(2);
		banner(finishing, TestHost.ration("app-1"), 0);
		finishing.activity.finish();
		TestHost.idleFor(0);
		assertEquals(List.of(), finishing.heard);
	}

	@Test
	public void timeoutReportsOneFailure() {
		TestHost host = new TestHost(2);
		banner(host, TestHost.ration("app-1"), 0);
		// Answer moved to 60 s, timeout fires at 30 s. Idling 60 s more lets the late answer run,
		// yet still only one failure is heard.
		TestHost.delaySdkAnswer(AdsAdapter.FULL_TIMEOUT);
		TestHost.idleFor(AdsAdapter.TIMEOUT);
		assertEquals(List.of("fail"), host.heard);
		TestHost.idleFor(AdsAdapter.FULL_TIMEOUT);
		assertEquals(List.of("fail"), host.heard);
	}
}
