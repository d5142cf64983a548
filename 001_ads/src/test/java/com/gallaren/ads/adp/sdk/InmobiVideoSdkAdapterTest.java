/*
 * Checks the video adapter: with type 8 it reports ready after idling, and startVideo reports the
 * show; with type 128 it reports not ready.
 */
package com.gallaren.ads.adp.sdk;

import static org.junit.Assert.assertEquals;

import com.gallaren.ads.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InmobiVideoSdkAdapterTest {

	private InmobiVideoSdkAdapter video(TestHost host) {
		InmobiVideoSdkAdapter adapter = new InmobiVideoSdkAdapter(host, TestHost.ration("app-1"));
		adapter.setAdsMogoInterstitialCore(host);
		adapter.handle();
		// Lets the posted SDK answer arrive before the adapter is returned.
		TestHost.idleFor(0);
		return adapter;
	}

	@Test
	public void type8LoadsAndStartVideoShows() {
		TestHost host = new TestHost(8);
		video(host).startVideo();
		assertEquals(List.of("ready true", "show"), host.heard);
	}

	@Test
	public void otherTypeFails() {
		TestHost host = new TestHost(128);
		video(host);
		assertEquals(List.of("ready false"), host.heard);
	}
}
