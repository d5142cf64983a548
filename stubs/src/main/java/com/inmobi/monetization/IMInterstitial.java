// A plain stand-in of the InMobi ad SDK, which is not part of this project: a load answers on the
// main looper, READY unless the app id is null or empty; close() and tap() play the user on the
// shown ad. Nothing is drawn.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IMInterstitial {

	public enum State {
		INIT,
		LOADING,
		READY,
		ACTIVE
	}

	private final String appId;
	private IMInterstitialListener listener;
	private State state = State.INIT;

	public IMInterstitial(Activity activity, String appId) {
		this.appId = appId;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public State getState() {
		return state;
	}

	public void loadInterstitial() {
		state = State.LOADING;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (appId == null || appId.isEmpty()) {
				state = State.INIT;
				listener.onInterstitialFailed(this, IMErrorCode.INVALID_REQUEST);
			} else {
				state = State.READY;
				listener.onInterstitialLoaded(this);
			}
		});
	}

	public void show() {
		if (state == State.READY) {
			state = State.ACTIVE;
			listener.onShowInterstitialScreen(this);
		}
	}

	/** The user closes the shown ad. */
	public void close() {
		state = State.INIT;
		listener.onDismissInterstitialScreen(this);
	}

	/** The user taps the shown ad, which leaves the app. */
	public void tap() {
		listener.onLeaveApplication(this);
	}
}
