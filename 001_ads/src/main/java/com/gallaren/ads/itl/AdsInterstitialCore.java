package com.gallaren.ads.itl;

import com.gallaren.ads.model.obj.Ration;

/**
 * Hears a full-screen adapter: its request result, its show, its close and its clicks.
 */
public interface AdsInterstitialCore {
	void countClick(Ration ration);

	void onInterstitialRequestResult(boolean ready);

	void onInterstitialShowSucceed();

	void onInterstitialClosed(boolean result);
}
