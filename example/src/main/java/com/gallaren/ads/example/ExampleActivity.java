/*
 * Acts as the mediation host for all four InMobi adapters, with one shared Ration and one
 * AdsConfigCenter. onCreate starts the banner, the interstitial and the native ad in turn. The
 * interstitial's callbacks then drive the rest: its ready leads to showing it, and its show
 * replaces it with a video adapter, whose ready leads to startVideo. The native result attaches
 * and clicks the ad, and the counts come back through onCount.
 */
package com.gallaren.ads.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gallaren.ads.adp.AdsAdapter;
import com.gallaren.ads.adp.sdk.InmobiInterstitialSdkAdapter;
import com.gallaren.ads.adp.sdk.InmobiSdkAdapter;
import com.gallaren.ads.adp.sdk.InmobiVideoSdkAdapter;
import com.gallaren.ads.controller.adsmogoconfigsource.AdsConfigCenter;
import com.gallaren.ads.itl.AdsConfigInterface;
import com.gallaren.ads.itl.AdsCoreListener;
import com.gallaren.ads.itl.AdsInterstitialCore;
import com.gallaren.ads.model.obj.Ration;
import com.gallaren.ads.natives.AdsNativeAdInfo;
import com.gallaren.ads.natives.adapters.sdk.InmobiAdapter;
import com.gallaren.ads.natives.config.AdsNativeConfigData;
import com.gallaren.ads.natives.itl.AdsNativeCoreListener;
import com.gallaren.ads.natives.statistics.AdsCount;
import com.gallaren.ads.natives.statistics.AdsCountStatistics;
import com.gallaren.ads.util.L;
import com.inmobi.monetization.IMNative;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Does the mediation core's part for the InMobi adapters: runs the banner, the interstitial, then
 * the video, and the native ad, once each, and logs what it hears.
 */
public class ExampleActivity extends Activity implements AdsConfigInterface, AdsCoreListener,
		AdsInterstitialCore, AdsNativeCoreListener, AdsCountStatistics.Receiver {
	private static final String TAG = "Example";

	private final AdsConfigCenter configCenter = new AdsConfigCenter();
	private LinearLayout layout;
	private AdsAdapter fullScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);
		// All adapters share this Ration; the video adapter takes it back through
		// fullScreen.getRation().
		Ration ration = new Ration();
		ration.key = "example-app-id";
		ration.nid = "example-nid";
		ration.type = 18;

		// The ad type is set just before each handle() because the adapters read the shared config
		// center there; the tests show that a wrong type fails during handle().
		configCenter.setAdType(2);
		InmobiSdkAdapter banner = new InmobiSdkAdapter(this, ration);
		banner.setAdsMogoCoreListener(this);
		banner.handle();

		configCenter.setAdType(128);
		fullScreen = new InmobiInterstitialSdkAdapter(this, ration);
		fullScreen.setAdsMogoInterstitialCore(this);
		fullScreen.handle();

		// Set before handle(), as the native tests do; its keys are the ones the inbis mapping
		// below points at.
		IMNative.servedContent = "{\"name\":\"Example app\",\"cta\":\"Install\",\"text\":\"A native ad\",\"link\":\"https://example.com\","
				+ "\"stars\":\"4.5\",\"icon\":{\"url\":\"icon.png\",\"width\":\"80\",\"height\":\"80\"},"
				+ "\"image\":{\"url\":\"image.png\",\"width\":\"320\",\"height\":\"180\"}}";
		AdsNativeConfigData config = new AdsNativeConfigData();
		config.appid = "example-native-app";
		config.getExtra().inbis = "{\"title\":\"name\",\"action\":\"cta\",\"description\":\"text\",\"url\":\"link\","
				+ "\"rating\":\"stars\",\"icon\":\"icon\",\"screenshots\":\"image\"}";
		// Registered before the request, so the show and click counts caused in onNativeResult
		// reach onCount.
		AdsCountStatistics.setReceiver(this);
		InmobiAdapter nativeAdapter = new InmobiAdapter(ration, this);
		nativeAdapter.setAdsNativeConfigData(config);
		nativeAdapter.setAdsMogoNativeCoreListener(this);
		nativeAdapter.handle(1);
	}

	public WeakReference<Activity> getActivityReference() {
		return new WeakReference<>(this);
	}

	public AdsConfigCenter getAdsConfigCenter() {
		return configCenter;
	}

	public boolean getIsOtherSizes() {
		return false;
	}

	public void requestAdSuccess(ViewGroup adView, int adNetworkType, int width, int height) {
		L.i(TAG, "banner filled by network " + adNetworkType + ": " + adView);
		// Sized by the width and height the adapter reports.
		layout.addView(adView, new LinearLayout.LayoutParams(width, height));
	}

	public void requestAdFail(ViewGroup adView) {
		L.i(TAG, "banner failed");
	}

	public void countClick(Ration ration) {
		L.i(TAG, "full-screen ad clicked: " + ration.key);
	}

	public void onInterstitialRequestResult(boolean ready) {
		L.i(TAG, "full-screen ad ready: " + ready);
		// The video check comes first, so a ready video adapter is played with startVideo rather
		// than shown as an interstitial.
		if (ready && fullScreen instanceof InmobiVideoSdkAdapter) {
			fullScreen.startVideo();
		} else if (ready) {
			fullScreen.showInterstitialAd();
		}
	}

	public void onInterstitialShowSucceed() {
		L.i(TAG, "full-screen ad shown");
		// Only the interstitial's show starts the video; the video's own show fails this check, so
		// the chain stops there.
		if (fullScreen instanceof InmobiInterstitialSdkAdapter) {
			// Type 8 is set before handle() because the video adapter reads it there; the tests
			// show that type 128 reports not ready.
			configCenter.setAdType(8);
			fullScreen = new InmobiVideoSdkAdapter(this, fullScreen.getRation());
			fullScreen.setAdsMogoInterstitialCore(this);
			fullScreen.handle();
		}
	}

	public void onInterstitialClosed(boolean result) {
		L.i(TAG, "full-screen ad closed");
	}

	public void onNativeResult(boolean success, AdsCount ads, List<AdsNativeAdInfo> infos) {
		L.i(TAG, "native ad filled: " + success);
		if (success) {
			// Ads come only with success, so infos is non-null here; the first ad is used.
			AdsNativeAdInfo info = infos.get(0);
			L.i(TAG, "native content: " + info.getContent());
			FrameLayout adView = new FrameLayout(this);
			layout.addView(adView);
			// Attaching before clicking sends the show count ahead of the click count, as in the
			// native tests.
			info.attachAdView(adView);
			info.clickAd();
		}
	}

	public void onCount(AdsCount count, boolean click) {
		L.i(TAG, (click ? "click" : "show") + " counted for app " + count.appid);
	}
}
