package com.gallaren.ads.natives;

import android.view.ViewGroup;

import com.gallaren.ads.natives.adapters.AdsNativeAdapterListener;

import java.util.HashMap;

/**
 * One native ad as the host gets it: its content, and its view and clicks passed to the adapter.
 */
public class AdsNativeAdInfo {
    private HashMap<String, Object> content;
    private AdsNativeAdapterListener listener;

    public HashMap<String, Object> getContent() {
        return content;
    }

    public void setContent(HashMap<String, Object> content) {
        this.content = content;
    }

    public void setAdsNativeAdapterListener(AdsNativeAdapterListener listener) {
        this.listener = listener;
    }

    public void attachAdView(ViewGroup parentView) {
        listener.onAttachAdView(parentView);
    }

    public void clickAd() {
        listener.onClickAd();
    }
}
