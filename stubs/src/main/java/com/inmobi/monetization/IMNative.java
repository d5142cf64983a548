// A plain stand-in of the InMobi ad SDK, which is not part of this project: a load answers on the
// main looper with the JSON text set in servedContent, NO_FILL while none is set, INVALID_REQUEST
// while InMobi has no app id. Nothing is drawn or counted.
package com.inmobi.monetization;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.inmobi.commons.InMobi;

import java.util.Map;

public class IMNative {

	/** The JSON text of the native ad that is served, or null for no fill. */
	public static String servedContent;

	private final IMNativeListener listener;
	private String content;

	public IMNative(IMNativeListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		String appId = InMobi.getAppId();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (appId == null || appId.isEmpty()) {
				listener.onNativeRequestFailed(IMErrorCode.INVALID_REQUEST);
			} else if (servedContent == null) {
				listener.onNativeRequestFailed(IMErrorCode.NO_FILL);
			} else {
				content = servedContent;
				listener.onNativeRequestSucceeded(this);
			}
		});
	}

	public String getContent() {
		return content;
	}

	public void attachToView(ViewGroup view) {
		Log.i("InMobi", "native ad attached to " + view);
	}

	public void handleClick(Map<String, String> params) {
		Log.i("InMobi", "native ad clicked");
	}
}
