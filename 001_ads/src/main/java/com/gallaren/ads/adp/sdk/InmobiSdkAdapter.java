/*
 * Loads an InMobi banner for a ration and reports success or failure once to the core listener.
 * handle resolves the activity and config and initializes InMobi. For ad type 2 it starts a timer,
 * maps the configured ad size to sdkSize and loads an IMBanner; any other type fails at once.
 * Listener callbacks, requestTimeOut and early exits all go through sendResult. sendResult stops
 * the timer and clears adsMogoCoreListener after the first report, so later calls report nothing.
 * The activity field is shared between handle and sendResult.
 */
package com.gallaren.ads.adp.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.gallaren.ads.adp.AdsAdapter;
import com.gallaren.ads.controller.adsmogoconfigsource.AdsConfigCenter;
import com.gallaren.ads.itl.AdsConfigInterface;
import com.gallaren.ads.model.obj.Ration;
import com.gallaren.ads.util.L;

import java.lang.ref.WeakReference;
import java.util.Map;

public class InmobiSdkAdapter extends AdsAdapter{
	
	private AdsConfigInterface adsMogoConfigInterface;
	private AdsConfigCenter configCenter;
	private IMBanner mIMAdView;
	/**
	 * Set in handle and read by sendResult; while it is null or finishing, sendResult sends no
	 * report.
	 */
	private Activity activity;
	
	public InmobiSdkAdapter (AdsConfigInterface adsMogoConfigInterface, 
			Ration ration) {
		super(adsMogoConfigInterface,ration);
	}

	public Ration click() {
		return getRation();
	}

	public void finish() {
		L.d("AdsMOGO SDK", "Inmobi finish");
	    // finish only drops the banner reference; it calls nothing on the view itself.
	    if (mIMAdView != null) {
	    	mIMAdView = null;
	    }
	}

	public void handle() {
		
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		
		if(adsMogoConfigInterface == null) return;
		
		WeakReference<Activity> reference = adsMogoConfigInterface.getActivityReference();
		if(reference == null) return;
	    activity = reference.get();
	    if(activity == null) return;
		configCenter = adsMogoConfigInterface.getAdsConfigCenter();
		if(configCenter == null) return;
		
	    InMobi.initialize(activity, getRation().key);
	    
	    // 2: banner ad type
	    if (configCenter.getAdType() == 2) {
			startTimer();
			// map the configured ad size to an InMobi ad unit id
			int sdkSize = 15;
			if (configCenter.getAdSize() == 0) {
				sdkSize = 15;
			} else if (configCenter.getAdSize() == 1) {
				sdkSize = 12;
			} else if (configCenter.getAdSize() == 2) {
				sdkSize = 11;
			} else if (configCenter.getAdSize() == 3) {
				// Size 3 fails at once unless other sizes are allowed; mIMAdView is passed as it
				// stands, which may be null or a banner from an earlier handle call.
				if(!adsMogoConfigInterface.getIsOtherSizes()){
					sendResult(false, mIMAdView);
					return;
				} else {
					sdkSize = 15;
				}
			}
			mIMAdView = new IMBanner(activity, getRation().key, sdkSize);
			// The listener is set before loadBanner, so the result of this load reaches it.
			mIMAdView.setIMBannerListener(mIMAdListener);
			mIMAdView.loadBanner();
		} else {
			L.e("AdsMOGO SDK", "nonsupport type");
			sendResult(false, null);
		}
	}

	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "inmobiSdk time out");
		// The banner being loaded is passed on, so requestAdFail receives the same view the
		// success path would have sent.
		sendResult(false, mIMAdView);
	}
	
	private IMBannerListener mIMAdListener = new IMBannerListener() {

		public void onBannerInteraction(IMBanner adView,
				Map<String, String> params) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onBannerInteraction, adView: " + adView);
		}

		public void onBannerRequestFailed(
				IMBanner adView, IMErrorCode errorCode) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onAdRequestFailed, adView: "
                    + adView + " ,errorCode: " + errorCode);
			sendResult(false, mIMAdView);
		}

		public void onBannerRequestSucceeded(IMBanner adView) {
			L.d_developer("AdsMOGO SDK", "InMobiSDK-> onBannerRequestSucceeded, adView: " + adView);
			// The stored banner field is reported, not the adView argument.
			sendResult(true, mIMAdView);
		}

		public void onDismissBannerScreen(IMBanner adView) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onDismissBannerScreen, adView: " + adView);
		}

		public void onLeaveApplication(IMBanner adView) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onLeaveApplication, adView: " + adView);
		}

		public void onShowBannerScreen(IMBanner adView) {
			L.i("AdsMOGO SDK", "InMobiSDK-> onShowBannerScreen, adView: " + adView);
		}

	};
	
	private void sendResult(boolean handlerResult, ViewGroup adsMogoLayout){
		// The timer is shut down before the activity check, so it stops even when no report can be
		// sent.
		shoutdownTimer();
		if(activity == null || activity.isFinishing()){
			return;
		}
		if (adsMogoCoreListener != null) {
			if (!handlerResult) {
				adsMogoCoreListener.requestAdFail(adsMogoLayout);
			}else{
				// 18: InMobi ad network type
				adsMogoCoreListener.requestAdSuccess(adsMogoLayout, 18, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			// Clearing the listener makes reporting one-shot: a timeout after success, or a late
			// failure callback, finds it null and does nothing.
			adsMogoCoreListener = null;
		}
	}
}
