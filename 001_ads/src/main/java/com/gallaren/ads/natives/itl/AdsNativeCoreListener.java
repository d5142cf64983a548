package com.gallaren.ads.natives.itl;

import com.gallaren.ads.natives.AdsNativeAdInfo;
import com.gallaren.ads.natives.statistics.AdsCount;

import java.util.List;

/**
 * Hears a native adapter's result: the request's record and, when filled, its ads.
 */
public interface AdsNativeCoreListener {
    void onNativeResult(boolean success, AdsCount ads, List<AdsNativeAdInfo> infos);
}
