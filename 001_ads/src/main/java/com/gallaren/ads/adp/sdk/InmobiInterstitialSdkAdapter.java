/*
 * Runs one InMobi interstitial request for a ration and reports each outcome through the base
 * adapter's interstitial methods. handle resolves the config interface, activity and config
 * center, and returns silently if any is missing. It then initializes InMobi with the ration key
 * and, only for ad type 128, starts a timer and loads an IMInterstitial. The listener turns SDK
 * callbacks into ready, failure, show, close and click reports. showInterstitialAd later displays
 * the loaded ad, and it reads the config interface field that handle sets, so handle must run
 * first.
 */
package com.gallaren.ads.adp.sdk;

import android.app.Activity;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.gallaren.ads.adp.AdsAdapter;
import com.gallaren.ads.controller.adsmogoconfigsource.AdsConfigCenter;
import com.gallaren.ads.itl.AdsConfigInterface;
import com.gallaren.ads.itl.AdsInterstitialCore;
import com.gallaren.ads.model.obj.Ration;
import com.gallaren.ads.util.L;

import java.lang.ref.WeakReference;
import java.util.Map;

public class InmobiInterstitialSdkAdapter extends AdsAdapter{
	private AdsConfigCenter configCenter;
	private AdsConfigInterface adsMogoConfigInterface;
	IMInterstitial mIMAdInterstitial;
	
	public InmobiInterstitialSdkAdapter (AdsConfigInterface adsMogoConfigInterface, 
			Ration ration) {
		super(adsMogoConfigInterface,ration);
	}

	public Ration click() {
		return getRation();
	}

	public void finish() {
		L.d("AdsMOGO SDK", "Inmobi finish");
	}

	public void handle() {
		// The base class holds the config interface weakly; once it is cleared, handle returns
		// without sending any result.
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if(adsMogoConfigInterface == null) return;
		WeakReference<Activity> reference = adsMogoConfigInterface.getActivityReference();
		if(reference == null) return;
	    final Activity activity = reference.get();
	    if(activity == null) return;
		configCenter = adsMogoConfigInterface.getAdsConfigCenter();
		if(configCenter == null) return;
	    
	    // Initialization runs before the type check, so it happens even when the type is then
	    // rejected.
	    InMobi.initialize(activity, getRation().key);
	    // 128: full-screen ad type
	    if (configCenter.getAdType() == 128){
			// If startFullTimer throws, startTimer is started instead, so the request is still
			// timed either way.
			try{
				startFullTimer();
			}catch (Exception e) {
				startTimer();
			}
			// The listener is attached before loadInterstitial, so callbacks from this load reach
			// it.
			mIMAdInterstitial = new IMInterstitial(activity, getRation().key);
			mIMAdInterstitial.setIMInterstitialListener(mIMAdInListener);
			mIMAdInterstitial.loadInterstitial();
		} else {
			L.e("AdsMOGO SDK","nonsupport type");
			sendInterstitialRequestResult(false);
		}
	}

	public void requestTimeOut() {
		L.e("AdsMOGO SDK","inmobiSdk time out");
		sendInterstitialRequestResult(false);
	}
	
	private void sendReadyed(){
		sendInterstitialRequestResult(true);
	}
	
	private IMInterstitialListener mIMAdInListener = new IMInterstitialListener() {
		@Override
		public void onDismissInterstitialScreen(
				IMInterstitial interstitial) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onDismissInterstitialScreen, adInterstitial: " + interstitial);
			sendInterstitialCloseed(false);
		}

		@Override
		public void onInterstitialFailed(
				IMInterstitial interstitial, IMErrorCode errorCode) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onAdRequestFailed, onInterstitialFailed: "
                    + interstitial + " ,errorCode: " + errorCode);
			sendInterstitialRequestResult(false);
		}

		@Override
		public void onInterstitialInteraction(
				IMInterstitial interstitial,
				Map<String, String> params) {
		}

		@Override
		public void onInterstitialLoaded(IMInterstitial interstitial) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onInterstitialLoaded, adInterstitial: "
                    + interstitial);
			// A loaded callback alone is not success; the stored instance must also be in the
			// READY state, otherwise the request is reported as failed.
			if (mIMAdInterstitial.getState() == IMInterstitial.State.READY) {
				sendReadyed();
			} else {
				sendInterstitialRequestResult(false);
			}
		}

		@Override
		public void onLeaveApplication(IMInterstitial interstitial) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onLeaveApplication, adInterstitial: " + interstitial);
			// Leaving the app is counted as a click on this ration, but only while the
			// interstitial core reference still resolves.
			AdsInterstitialCore core = adsMogoInterstitialCoreReference.get();
    		if(core != null){
    			core.countClick(getRation());
    		}
		}

		@Override
		public void onShowInterstitialScreen(
				IMInterstitial interstitial) {
			L.d_developer("AdsMOGO SDK", "InMobiSDK-> onShowInterstitialScreen, adInterstitial: " + interstitial);
			sendInterstitialShowSucceed();
		}
	};
	
	@Override
	public void showInterstitialAd() {
		WeakReference<Activity> reference = adsMogoConfigInterface
				.getActivityReference();
		if (reference == null) {
			return;
		}
		Activity activity = reference.get();
		// Showing into a missing or finishing activity is skipped, and no result is reported.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		super.showInterstitialAd();
		// If handle never created an interstitial, for example when the type was not 128, a failed
		// request result is sent instead.
		if (mIMAdInterstitial != null){
			mIMAdInterstitial.show();
		} else {
			sendInterstitialRequestResult(false);
		}
	}
}
