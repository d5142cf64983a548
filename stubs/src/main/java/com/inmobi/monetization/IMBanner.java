// A plain stand-in of the InMobi ad SDK, which is not part of this project: a load answers on the
// main looper, filled unless the app id is null or empty. Nothing is drawn.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class IMBanner extends FrameLayout {

	private final String appId;
	private final int adSize;
	private IMBannerListener listener;

	public IMBanner(Activity activity, String appId, int adSize) {
		super(activity);
		this.appId = appId;
		this.adSize = adSize;
	}

	public int getAdSize() {
		return adSize;
	}

	public void setIMBannerListener(IMBannerListener listener) {
		this.listener = listener;
	}

	public void loadBanner() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (appId == null || appId.isEmpty()) {
				listener.onBannerRequestFailed(this, IMErrorCode.INVALID_REQUEST);
			} else {
				listener.onBannerRequestSucceeded(this);
			}
		});
	}
}
