package com.gallaren.ads.natives.adapters;

import android.view.ViewGroup;

/**
 * Takes a native ad's view and clicks to its ad network.
 */
public interface AdsNativeAdapterListener {
    void onAttachAdView(ViewGroup parentView);

    void onClickAd();
}
