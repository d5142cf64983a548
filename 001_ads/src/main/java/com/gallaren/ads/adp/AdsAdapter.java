/*
 * Gives each ad network's adapter its shared plumbing: the host builds it with a config source and
 * the network's Ration, sets a banner listener or a full-screen core, and calls handle(). A
 * subclass arms a one-shot timeout with startTimer (30 s) or startFullTimer (60 s). Unless
 * shoutdownTimer or sendInterstitialRequestResult cancels it first, requestTimeOut then runs on
 * the main thread. Full-screen events reach the core through a weak reference, so they are dropped
 * once the core has been collected.
 */
package com.gallaren.ads.adp;

import android.os.Handler;
import android.os.Looper;

import com.gallaren.ads.itl.AdsConfigInterface;
import com.gallaren.ads.itl.AdsCoreListener;
import com.gallaren.ads.itl.AdsInterstitialCore;
import com.gallaren.ads.model.obj.Ration;

import java.lang.ref.WeakReference;

/**
 * The base of an ad network's adapter: the host creates it with its config and the network's
 * Ration, hands in its listeners and calls handle().
 */
public abstract class AdsAdapter {
	public static final int TIMEOUT = 30 * 1000;
	public static final int FULL_TIMEOUT = 60 * 1000;

	protected WeakReference<AdsConfigInterface> adsMogoConfigInterfaceReference;
	/**
	 * Starts as an empty reference, so the send methods do nothing, rather than fail, while no
	 * core has been set.
	 */
	protected WeakReference<AdsInterstitialCore> adsMogoInterstitialCoreReference = new WeakReference<>(null);
	protected AdsCoreListener adsMogoCoreListener;
	private final Ration ration;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One Runnable for the adapter's whole life, so removeCallbacks finds the very one that
	 * postDelayed queued.
	 */
	private final Runnable timeout = this::requestTimeOut;

	public AdsAdapter(AdsConfigInterface adsMogoConfigInterface, Ration ration) {
		adsMogoConfigInterfaceReference = new WeakReference<>(adsMogoConfigInterface);
		this.ration = ration;
	}

	public void setAdsMogoCoreListener(AdsCoreListener adsMogoCoreListener) {
		this.adsMogoCoreListener = adsMogoCoreListener;
	}

	public void setAdsMogoInterstitialCore(AdsInterstitialCore core) {
		adsMogoInterstitialCoreReference = new WeakReference<>(core);
	}

	public Ration getRation() {
		return ration;
	}

	public abstract void handle();

	public abstract void requestTimeOut();

	public abstract void finish();

	public abstract Ration click();

	public void showInterstitialAd() {
	}

	public void startVideo() {
	}

	protected void startTimer() {
		// Cancels any pending timeout first, so a restart leaves just one timeout queued.
		shoutdownTimer();
		handler.postDelayed(timeout, TIMEOUT);
	}

	protected void startFullTimer() {
		shoutdownTimer();
		handler.postDelayed(timeout, FULL_TIMEOUT);
	}

	protected void shoutdownTimer() {
		handler.removeCallbacks(timeout);
	}

	protected void sendInterstitialRequestResult(boolean ready) {
		// Cancels the timeout before reporting, so a late requestTimeOut cannot follow a result
		// that was already delivered.
		shoutdownTimer();
		AdsInterstitialCore core = adsMogoInterstitialCoreReference.get();
		if (core != null) {
			core.onInterstitialRequestResult(ready);
		}
	}

	protected void sendInterstitialShowSucceed() {
		AdsInterstitialCore core = adsMogoInterstitialCoreReference.get();
		if (core != null) {
			core.onInterstitialShowSucceed();
		}
	}

	protected void sendInterstitialCloseed(boolean result) {
		AdsInterstitialCore core = adsMogoInterstitialCoreReference.get();
		if (core != null) {
			core.onInterstitialClosed(result);
		}
	}
}
