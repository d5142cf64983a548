// A plain stand-in of the InMobi ad SDK, which is not part of this project: no network, nothing drawn.
package com.inmobi.commons;

import android.app.Activity;

public final class InMobi {

	private static String appId;

	public static void initialize(Activity activity, String appId) {
		InMobi.appId = appId;
	}

	public static String getAppId() {
		return appId;
	}
}
