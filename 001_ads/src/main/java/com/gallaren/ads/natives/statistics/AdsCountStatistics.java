package com.gallaren.ads.natives.statistics;

/**
 * Where native ads' show and click counts go: to the one receiver that the host registers.
 */
public class AdsCountStatistics {

    public interface Receiver {
        void onCount(AdsCount count, boolean click);
    }

    private static Receiver receiver;

    public static void setReceiver(Receiver receiver) {
        AdsCountStatistics.receiver = receiver;
    }

    public static void send(AdsCount count, boolean click) {
        if (receiver != null) {
            receiver.onCount(count, click);
        }
    }
}
