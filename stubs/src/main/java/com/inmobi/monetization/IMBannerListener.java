// A plain stand-in of the InMobi ad SDK, which is not part of this project.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {
	void onBannerInteraction(IMBanner adView, Map<String, String> params);

	void onBannerRequestFailed(IMBanner adView, IMErrorCode errorCode);

	void onBannerRequestSucceeded(IMBanner adView);

	void onDismissBannerScreen(IMBanner adView);

	void onLeaveApplication(IMBanner adView);

	void onShowBannerScreen(IMBanner adView);
}
