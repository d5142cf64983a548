package com.gallaren.ads.natives.config;

/**
 * A native ad network's config: the app id, and in extra the inbis mapping, a JSON text from the
 * adapter's field names to the keys of the ad's content.
 */
public class AdsNativeConfigData {
    public String appid;
    private final Extra extra = new Extra();

    public Extra getExtra() {
        return extra;
    }

    public static class Extra {
        public String inbis;
    }
}
