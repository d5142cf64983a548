/*
 * Underlies each native ad network's adapter: the host builds it with the network's Ration and an
 * activity, sets a core listener and a config, then calls handle(nid). A subclass arms a 30 s
 * timeout with startTimer, fills infos and the AdsCount, and ends with sendResult. sendResult
 * cancels the timeout and tells the listener. If no result comes first, requestTimeOut runs on the
 * main thread.
 */
package com.gallaren.ads.natives.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.gallaren.ads.model.obj.Ration;
import com.gallaren.ads.natives.AdsNativeAdInfo;
import com.gallaren.ads.natives.config.AdsNativeConfigData;
import com.gallaren.ads.natives.itl.AdsNativeCoreListener;
import com.gallaren.ads.natives.statistics.AdsCount;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The base of a native ad network's adapter: the host creates it with the network's Ration and its
 * activity, hands in its listener and config, and calls handle(nid).
 */
public abstract class AdsNativeAdapter {
    public static final int TIMEOUT = 30 * 1000;

    protected Activity activity;
    protected WeakReference<Activity> weakReference;
    /**
     * The request's record, handed to the listener with each result.
     */
    protected AdsCount ads = new AdsCount();
    protected List<AdsNativeAdInfo> infos;
    protected AdsNativeAdInfo adsMogoNativeAdInfo;
    protected AdsNativeCoreListener adsMogoNativeCoreListener;
    private final Ration ration;
    private AdsNativeConfigData adsNativeConfigData;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::requestTimeOut;

    public AdsNativeAdapter(Ration ration, Activity activity) {
        this.ration = ration;
        weakReference = new WeakReference<>(activity);
    }

    public void setAdsMogoNativeCoreListener(AdsNativeCoreListener listener) {
        adsMogoNativeCoreListener = listener;
    }

    public void setAdsNativeConfigData(AdsNativeConfigData adsNativeConfigData) {
        this.adsNativeConfigData = adsNativeConfigData;
    }

    public Ration getRation() {
        return ration;
    }

    public AdsNativeConfigData getAdsNativeConfigData() {
        return adsNativeConfigData;
    }

    /**
     * Needs setAdsNativeConfigData first; with no config set this throws NullPointerException.
     */
    public String getAppID() {
        return adsNativeConfigData.appid;
    }

    public abstract void handle(int nid);

    public abstract void requestTimeOut();

    public abstract void finish();

    protected void startTimer() {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT);
    }

    protected void sendResult(boolean success, AdsCount ads) {
        handler.removeCallbacks(timeout);
        if (adsMogoNativeCoreListener != null) {
            // Ads are passed only on success; a failure reports null even if infos holds
            // something.
            adsMogoNativeCoreListener.onNativeResult(success, ads, success ? infos : null);
        }
    }

    /**
     * Forgets both the filled list and the current ad.
     */
    public void clearCache() {
        infos = null;
        adsMogoNativeAdInfo = null;
    }
}
