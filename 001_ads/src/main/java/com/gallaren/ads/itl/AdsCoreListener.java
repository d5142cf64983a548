package com.gallaren.ads.itl;

import android.view.ViewGroup;

/**
 * Hears a banner adapter's result.
 */
public interface AdsCoreListener {
	void requestAdSuccess(ViewGroup adView, int adNetworkType, int width, int height);

	void requestAdFail(ViewGroup adView);
}
