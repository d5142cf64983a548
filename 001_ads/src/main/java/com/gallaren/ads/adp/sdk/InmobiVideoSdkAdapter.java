/*
 * Loads one InMobi interstitial as a video ad for a ration and reports each outcome through the
 * base adapter's interstitial methods. handle resolves the config interface, activity and config
 * center, and returns silently if any is missing. It then initializes InMobi and, only for ad type
 * 8, starts a timer and loads an IMInterstitial. The listener maps SDK callbacks to ready,
 * failure, show, close and click reports. startVideo later shows the loaded ad or reports failure
 * if none exists. click returns null and finish does nothing.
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

public class InmobiVideoSdkAdapter extends AdsAdapter{
	private AdsConfigCenter configCenter;
	private AdsConfigInterface adsMogoConfigInterface;
	IMInterstitial mIMAdInterstitial;
	
	public InmobiVideoSdkAdapter (AdsConfigInterface adsMogoConfigInterface, 
			Ration ration) {
		super(adsMogoConfigInterface,ration);
	}

	public Ration click() {
		// Returns null instead of the ration; clicks are still counted through the core in
		// onLeaveApplication.
		return null;
	}

	public void finish() {
	}

	public void handle() {
		L.v("AdsMOGO SDK", "inmobi video handle");
		// The config interface is held weakly; if it has been cleared, handle returns with no
		// result sent.
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if(adsMogoConfigInterface == null) return;
		WeakReference<Activity> reference = adsMogoConfigInterface.getActivityReference();
		if(reference == null) return;
	    final Activity activity = reference.get();
	    if(activity == null) return;
		configCenter = adsMogoConfigInterface.getAdsConfigCenter();
		if(configCenter == null) return;
	    
	    // InMobi is initialized before the type check, so even a rejected type triggers
	    // initialization.
	    InMobi.initialize(activity, getRation().key);
	    // 8: video ad type
	    if (configCenter.getAdType() == 8){
			// A failing startFullTimer falls back to startTimer, so one of the two timers is
			// always started.
			try{
				startFullTimer();
			}catch (Exception e) {
				startTimer();
			}
			mIMAdInterstitial = new IMInterstitial(activity, getRation().key);
			// The listener is attached before loading so that callbacks from this load are
			// received.
			mIMAdInterstitial.setIMInterstitialListener(mIMAdInListener);
			mIMAdInterstitial.loadInterstitial();
		} else {
			L.e("AdsMOGO SDK","inmobi video nonsupport type");
			sendInterstitialRequestResult(false);
		}
	}

	public void requestTimeOut() {
		L.e("AdsMOGO SDK","inmobi video Sdk time out");
		sendInterstitialRequestResult(false);
	}
	
	private void sendReadyed(){
		sendInterstitialRequestResult(true);
	}
	
	private IMInterstitialListener mIMAdInListener = new IMInterstitialListener() {
		@Override
		public void onDismissInterstitialScreen(
				IMInterstitial interstitial) {
			L.i("AdsMOGO SDK", "InMobi video SDK-> onDismissInterstitialScreen, adInterstitial: " + interstitial);
			sendInterstitialCloseed(false);
		}

		@Override
		public void onInterstitialFailed(
				IMInterstitial interstitial, IMErrorCode errorCode) {
			L.i("AdsMOGO SDK", "InMobi video SDK-> onAdRequestFailed, onInterstitialFailed: "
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
			L.i("AdsMOGO SDK", "InMobi video SDK-> onInterstitialLoaded, adInterstitial: "
                    + interstitial);
			// The stored instance must be READY for the load to count as a success; any other
			// state reports failure.
			if (mIMAdInterstitial.getState() == IMInterstitial.State.READY) {
				sendReadyed();
			} else {
				sendInterstitialRequestResult(false);
			}
		}

		@Override
		public void onLeaveApplication(IMInterstitial interstitial) {
			L.i("AdsMOGO SDK", "InMobi video SDK-> onLeaveApplication, adInterstitial: " + interstitial);
			// Leaving the app counts a click on this ration only while the core reference still
			// resolves.
			AdsInterstitialCore core = adsMogoInterstitialCoreReference.get();
    		if(core != null){
    			core.countClick(getRation());
    		}
		}

		@Override
		public void onShowInterstitialScreen(
				IMInterstitial interstitial) {
			L.d_developer("AdsMOGO SDK", "InMobi video SDK-> onShowInterstitialScreen, adInterstitial: " + interstitial);
			sendInterstitialShowSucceed();
		}
	};
	
	@Override
	public void startVideo() {
		// super.startVideo runs before the null check, so it runs even when no ad was loaded.
		super.startVideo();
		L.i("AdsMOGO SDK", "InMobi video SDK-> startVideo ");
		// The instance is null when handle stopped early or the type was not 8, and then failure
		// is reported instead.
		if (mIMAdInterstitial != null){
			mIMAdInterstitial.show();
		} else {
			sendInterstitialRequestResult(false);
		}
	}
}
