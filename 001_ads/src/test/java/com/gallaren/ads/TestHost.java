/*
 * Plays the host side of the adapter tests on Robolectric's main looper. It answers config queries
 * from its AdsConfigCenter and records each callback as a short string in heard, in the order
 * received. Tests move time forward with idleFor, and can push the SDK's pending answer later with
 * delaySdkAnswer to force a timeout.
 */
package com.gallaren.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.gallaren.ads.controller.adsmogoconfigsource.AdsConfigCenter;
import com.gallaren.ads.itl.AdsConfigInterface;
import com.gallaren.ads.itl.AdsCoreListener;
import com.gallaren.ads.itl.AdsInterstitialCore;
import com.gallaren.ads.model.obj.Ration;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the mediation core in the adapters' tests: hands in its activity and config, and keeps
 * what it hears.
 */
public class TestHost implements AdsConfigInterface, AdsCoreListener, AdsInterstitialCore {
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	public final AdsConfigCenter center = new AdsConfigCenter();
	public final List<String> heard = new ArrayList<>();
	public boolean otherSizes;
	public ViewGroup adView;

	public TestHost(int adType) {
		center.setAdType(adType);
		// Runs what building the activity left queued, so the first pending message afterwards is
		// one the test's adapter posted.
		idleFor(0);
	}

	public static Ration ration(String key) {
		Ration ration = new Ration();
		ration.key = key;
		ration.nid = "nid-1";
		// The tests expect this type back as the network type, as in "success 18 -2 -2".
		ration.type = 18;
		return ration;
	}

	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Moves the SDK's pending answer to after the given time, as a slow network would. */
	public static void delaySdkAnswer(long millis) {
		// Takes the queue's head, its earliest pending message. For example, right after handle()
		// the SDK's answer, posted for now, sits ahead of the adapter's 30 s or 60 s timeout. The
		// message must carry a Runnable callback.
		Message answer = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
		Runnable callback = answer.getCallback();
		Handler sdk = answer.getTarget();
		// Removes and then reposts the same Runnable, so it runs once, at the new delay.
		sdk.removeCallbacks(callback);
		sdk.postDelayed(callback, millis);
	}

	public WeakReference<Activity> getActivityReference() {
		return new WeakReference<>(activity);
	}

	public AdsConfigCenter getAdsConfigCenter() {
		return center;
	}

	public boolean getIsOtherSizes() {
		return otherSizes;
	}

	public void requestAdSuccess(ViewGroup adView, int adNetworkType, int width, int height) {
		this.adView = adView;
		heard.add("success " + adNetworkType + " " + width + " " + height);
	}

	public void requestAdFail(ViewGroup adView) {
		heard.add("fail");
	}

	public void countClick(Ration ration) {
		heard.add("click " + ration.key);
	}

	public void onInterstitialRequestResult(boolean ready) {
		heard.add("ready " + ready);
	}

	public void onInterstitialShowSucceed() {
		heard.add("show");
	}

	public void onInterstitialClosed(boolean result) {
		heard.add("close");
	}
}
