package com.gallaren.ads.itl;

import android.app.Activity;

import com.gallaren.ads.controller.adsmogoconfigsource.AdsConfigCenter;

import java.lang.ref.WeakReference;

/**
 * What an adapter reads of the host: its activity and config.
 */
public interface AdsConfigInterface {
	WeakReference<Activity> getActivityReference();

	AdsConfigCenter getAdsConfigCenter();

	boolean getIsOtherSizes();
}
