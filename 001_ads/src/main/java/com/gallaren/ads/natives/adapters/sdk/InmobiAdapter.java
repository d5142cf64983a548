/*
 * Connects the InMobi native ad SDK to the shared AdsNativeAdapter flow. handle starts the timer,
 * initializes InMobi with the ration key and loads an IMNative whose InmobiListener reports back.
 * On success the listener reads the ad content JSON through a key mapping taken from the config
 * extra, builds one AdsNativeAdInfo and calls sendResult(true). A request failure, timeout or
 * exception sets adr to 0 and sends false. The AdapterListener attached to that info forwards the
 * host's attach and click calls to the IMNative and sends each count only while its flag is set.
 */
package com.gallaren.ads.natives.adapters.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMNative;
import com.inmobi.monetization.IMNativeListener;
import com.gallaren.ads.natives.AdsNativeAdInfo;
import com.gallaren.ads.natives.adapters.AdsNativeAdapter;
import com.gallaren.ads.natives.adapters.AdsNativeAdapterCountListeneParent;
import com.gallaren.ads.natives.adapters.AdsNativeAdapterListener;
import com.gallaren.ads.natives.config.AdsNativeConfigData;
import com.gallaren.ads.model.obj.Ration;
import com.gallaren.ads.natives.statistics.AdsCount;
import com.gallaren.ads.util.L;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * inmobi 自渲染
 */
public class InmobiAdapter extends AdsNativeAdapter {

    /**
     * Kept as a field so clearCache can drop the loaded ad.
     */
    public IMNative nativeAd;

    public InmobiAdapter(Ration ration, Activity activity) {
        super(ration, activity);
    }

    /**
     * The activity comes from the weak reference. If it has been collected, the method logs and
     * returns before the timer, SDK initialization or any result is sent.
     */
    public void handle(int nid) {

        ads.setAdn(nid);
        this.activity = weakReference.get();
        if (null == activity) {
            L.e("AdsMOGO SDK", "activity is null!");
            return;
        }
        try {
            // The timer starts before SDK initialization, so the time spent in initialize and
            // loadAd falls within the timed request.
            startTimer();
            InMobi.initialize(activity, getRation().key);
            nativeAd = new IMNative(new InmobiListener(this.getAdsNativeConfigData()));
            nativeAd.loadAd();
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "inmobi fail error:" + e.getMessage());
            // adr is 0 on every failure path here and in the listener, and 1 only on the success
            // path, before sendResult reports it.
            ads.setAdr(0);
            sendResult(false, ads);
        }

    }

    public void requestTimeOut() {
        L.e("AdsMOGO SDK", "inmobi requestTimeOut");
        ads.setAdr(0);
        sendResult(false, ads);
    }

    public void finish() {
        // Dropping the core listener stops this adapter from holding the caller.
        adsMogoNativeCoreListener = null;
        L.d("AdsMOGO SDK", "inmobi finished");
    }

    private class InmobiListener implements IMNativeListener {

        AdsNativeConfigData configData;

        public InmobiListener(AdsNativeConfigData configData) {
            this.configData = configData;
        }

        @Override
        public void onNativeRequestFailed(IMErrorCode errorCode) {
            L.e("AdsMOGO SDK", "inmobi request fail ,errorCode is" + errorCode);
            ads.setAdr(0);
            sendResult(false, ads);
        }

        @Override
        public void onNativeRequestSucceeded(IMNative ad) {
            // Each successful response replaces infos with a new list holding exactly one ad info.
            infos = new ArrayList<>();
            adsMogoNativeAdInfo = new AdsNativeAdInfo();
            HashMap<String, Object> map = new HashMap<String, Object>();
            String icon_url = "";
            String icon_width = "";
            String icon_height = "";
            String image_url = "";
            String image_width = "";
            String image_height = "";
            String title = "";
            String description = "";
            String action = "";
            String rating = "";
            // url defaults to null rather than "" like the other fields, so "link" is null in the
            // map when the url key is missing.
            String url = null;
            AdsCount adsCount;
            try {
                adsCount = new AdsCount();
                adsCount.setAppid(getAppID());
                adsCount.setNid(getRation().nid);
                adsCount.setType(getRation().type);
                // nwid receives the ration type, the same value as type.
                adsCount.setNwid(getRation().type);
                adsCount.setAdsize("80");
                adsCount.setAdid("");
                // If the content or the inbis mapping is not valid JSON, the exception reaches the
                // outer catch and the whole request is reported as failed.
                JSONObject jsonObject = new JSONObject(ad.getContent());
                // maps our field names to the keys used in the ad content
                JSONObject jsonInbis = new JSONObject(configData.getExtra().inbis);
                // Each field is read in its own try, so a missing or malformed key only leaves
                // that field at its default. For example, if the mapped rating key is absent,
                // rating stays "" and the ad is still reported as a success.
                try {
                    // The mapped icon entry must be an object with url, width and height; if any
                    // one is missing, the icon fields read before it keep their values.
                    JSONObject icon = jsonObject.getJSONObject(jsonInbis.getString("icon"));
                    icon_url = icon.getString("url");
                    icon_width = icon.getString("width");
                    icon_height = icon.getString("height");
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse icon error:" + e.getMessage());
                }
                try {
                    JSONObject screenshots = jsonObject.getJSONObject(jsonInbis.getString("screenshots"));
                    image_url = screenshots.getString("url");
                    image_width = screenshots.getString("width");
                    image_height = screenshots.getString("height");
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse screenshots error:" + e.getMessage());
                }
                try {
                    title = jsonObject.getString(jsonInbis.getString("title"));
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse title error:" + e.getMessage());
                }
                try {
                    description = jsonObject.getString(jsonInbis.getString("description"));
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse description error:" + e.getMessage());
                }
                try {
                    url = jsonObject.getString(jsonInbis.getString("url"));
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse url error:" + e.getMessage());
                }
                try {
                    action = jsonObject.getString(jsonInbis.getString("action"));
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse action error:" + e.getMessage());
                }
                try {
                    rating = jsonObject.getString(jsonInbis.getString("rating"));
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "inmobi parse rating error:" + e.getMessage());
                }
                map.put("title", title);
                map.put("description", description);
                map.put("link", url);
                // latype and ration_name are fixed values that mark the entry as coming from this
                // adapter.
                map.put("latype", "10");
                map.put("rating", rating);
                map.put("icon_url", icon_url);
                map.put("icon_width", icon_width);
                map.put("icon_height", icon_height);
                map.put("image_url", image_url);
                map.put("image_width", image_width);
                map.put("image_height", image_height);
                map.put("ration_name", "inmobi");
                adsMogoNativeAdInfo.setContent(map);
                // The listener captures this particular IMNative and its AdsCount, so later attach
                // and click calls from the host act on the ad that was loaded.
                adsMogoNativeAdInfo.setAdsNativeAdapterListener(new AdapterListener(ad, adsCount));
                infos.add(adsMogoNativeAdInfo);
                ads.setAdr(1);
                sendResult(true, ads);
            } catch (Exception e) {
                L.e("AdsMOGO SDK", "inmobi fail error:" + e.getMessage());
                ads.setAdr(0);
                sendResult(false, ads);
            }
        }
    }


    @Override
    public void clearCache() {
        // The SDK ad reference is released before the parent clears its own cached state.
        if (null != nativeAd) nativeAd = null;
        super.clearCache();
    }

    /**
     * Bridges the host's rendering events to the IMNative and to impression and click counting,
     * using the isSendShow and isSendClick flags from the parent class.
     */
    private class AdapterListener extends AdsNativeAdapterCountListeneParent
            implements AdsNativeAdapterListener {

        private IMNative adinfo;
        private AdsCount adsCount;

        public AdapterListener(final IMNative adinfo, AdsCount adsCount) {
            this.adinfo = adinfo;
            this.adsCount = adsCount;
        }

        public void onAttachAdView(ViewGroup parentView) {

            // The view is attached to the SDK first, and the show count is sent afterwards.
            // Clearing the flag means repeated attaches are only logged.
            adinfo.attachToView(parentView);
            if (isSendShow) {
                sendOnAttachAdView(adsCount);
                isSendShow = false;
            } else {
                L.d("AdsMOGO SDK", "Do not send OnAttachAdView");
            }

        }

        public void onClickAd() {
            // The click goes to the SDK with null as the argument. The click count is then sent
            // only while isSendClick is true, and the flag is cleared afterwards.
            adinfo.handleClick(null);
            if (isSendClick) {
                sendonClickAd(adsCount);
                isSendClick = false;
            } else {
                L.d("AdsMOGO SDK", "Do not send onClickAd");
            }
        }

    }
}
