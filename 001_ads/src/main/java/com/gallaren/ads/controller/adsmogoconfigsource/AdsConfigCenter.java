package com.gallaren.ads.controller.adsmogoconfigsource;

/**
 * The ad type and ad size that the host asks for.
 */
public class AdsConfigCenter {
	private int adType;
	private int adSize;

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public int getAdSize() {
		return adSize;
	}

	public void setAdSize(int adSize) {
		this.adSize = adSize;
	}
}
