// A plain stand-in of the InMobi ad SDK, which is not part of this project.
package com.inmobi.monetization;

public interface IMNativeListener {
	void onNativeRequestFailed(IMErrorCode errorCode);

	void onNativeRequestSucceeded(IMNative ad);
}
