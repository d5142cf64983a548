/*
 * Checks that AudioStatus.from maps 0, 1 and 2 to PLAYING, PAUSED and COMPLETED and falls back to
 * COMPLETED for -1, and that to reverses from.
 */
package com.inmobi.ads.banner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AudioStatusTest {

	@Test
	public void fromMapsValuesAndToGivesThemBack() {
		assertEquals(AudioStatus.PLAYING, AudioStatus.from(0));
		assertEquals(AudioStatus.PAUSED, AudioStatus.from(1));
		assertEquals(AudioStatus.COMPLETED, AudioStatus.from(2));
		assertEquals(AudioStatus.COMPLETED, AudioStatus.from(-1));
		for (int n = 0; n < 3; n++) {
			assertEquals(n, AudioStatus.to(AudioStatus.from(n)));
		}
	}
}
