package com.gallaren.ads.natives.adapters;

import com.gallaren.ads.natives.statistics.AdsCount;
import com.gallaren.ads.natives.statistics.AdsCountStatistics;

/**
 * Sends a native ad's show and click counts; the flags tell whether each is still to be sent.
 */
public class AdsNativeAdapterCountListeneParent {
    protected boolean isSendShow = true;
    protected boolean isSendClick = true;

    protected void sendOnAttachAdView(AdsCount adsCount) {
        AdsCountStatistics.send(adsCount, false);
    }

    protected void sendonClickAd(AdsCount adsCount) {
        AdsCountStatistics.send(adsCount, true);
    }
}
