/*
 * Checks the native adapter end to end. The test sets IMNative.servedContent and builds the
 * adapter with a config whose inbis maps field names to keys in that content. It listens both as
 * the core and as the count receiver, and records each result as its adn (the nid given to handle)
 * and its adr. It covers a full fill, missing fields, three kinds of failure, and single counting
 * of shows and clicks.
 */
package com.gallaren.ads.natives.adapters.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import com.gallaren.ads.TestHost;
import com.gallaren.ads.natives.AdsNativeAdInfo;
import com.gallaren.ads.natives.adapters.AdsNativeAdapter;
import com.gallaren.ads.natives.config.AdsNativeConfigData;
import com.gallaren.ads.natives.itl.AdsNativeCoreListener;
import com.gallaren.ads.natives.statistics.AdsCount;
import com.gallaren.ads.natives.statistics.AdsCountStatistics;
import com.inmobi.monetization.IMNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InmobiAdapterTest implements AdsNativeCoreListener, AdsCountStatistics.Receiver {
    /**
     * Maps each adapter field name to the short key that AD uses, e.g. title to t and screenshots
     * to s.
     */
    private static final String INBIS = "{\"title\":\"t\",\"description\":\"d\",\"url\":\"u\",\"rating\":\"r\","
            + "\"icon\":\"i\",\"screenshots\":\"s\",\"action\":\"a\"}";
    /**
     * The icon and screenshot entries are objects with url, width and height; the others are plain
     * strings.
     */
    private static final String AD = "{\"t\":\"Title\",\"d\":\"Text\",\"u\":\"https://example.com\",\"r\":\"4.5\","
            + "\"i\":{\"url\":\"icon.png\",\"width\":\"80\",\"height\":\"81\"},"
            + "\"s\":{\"url\":\"image.png\",\"width\":\"320\",\"height\":\"180\"},\"a\":\"Open\"}";

    private final List<String> results = new ArrayList<>();
    private final List<String> counts = new ArrayList<>();
    private List<AdsNativeAdInfo> infos;

    public void onNativeResult(boolean success, AdsCount ads, List<AdsNativeAdInfo> infos) {
        results.add("adn " + ads.adn + " adr " + ads.adr);
        this.infos = infos;
    }

    public void onCount(AdsCount count, boolean click) {
        counts.add((click ? "click " : "show ") + count.appid + " " + count.nid + " " + count.type + " "
                + count.nwid + " " + count.adsize + " [" + count.adid + "]");
    }

    private void load(String content, String inbis) {
        IMNative.servedContent = content;
        AdsNativeConfigData config = new AdsNativeConfigData();
        config.appid = "native-app";
        config.getExtra().inbis = inbis;
        InmobiAdapter adapter = new InmobiAdapter(TestHost.ration("app-1"), new TestHost(0).activity);
        adapter.setAdsNativeConfigData(config);
        adapter.setAdsMogoNativeCoreListener(this);
        adapter.handle(7);
    }

    @Test
    public void fillPublishesOneAd() {
        load(AD, INBIS);
        // Idling past two timeouts proves the fill cancelled the timer, leaving a single result.
        TestHost.idleFor(2 * AdsNativeAdapter.TIMEOUT);
        assertEquals(List.of("adn 7 adr 1"), results);
        assertEquals(1, infos.size());
        HashMap<String, Object> content = infos.get(0).getContent();
        // Key and expected value in turn: url comes out as link, icon as icon_url/width/height,
        // and screenshots as image_*, plus the adapter's own latype and ration_name.
        String[] expected = {"title", "Title", "description", "Text", "link", "https://example.com",
                "rating", "4.5", "icon_url", "icon.png", "icon_width", "80", "icon_height", "81",
                "image_url", "image.png", "image_width", "320", "image_height", "180",
                "latype", "10", "ration_name", "inmobi"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], content.get(expected[i]));
        }
    }

    @Test
    public void missingFieldsStayEmpty() {
        load("{\"t\":\"Title\"}", INBIS);
        TestHost.idleFor(0);
        HashMap<String, Object> content = infos.get(0).getContent();
        assertEquals("Title", content.get("title"));
        // A missing object field comes out empty, while a missing plain field such as link is left
        // out of the map.
        assertEquals("", content.get("icon_url"));
        assertEquals("", content.get("image_height"));
        assertNull(content.get("link"));
    }

    @Test
    public void failuresReportAdr0() {
        // Unparseable content, null content and a late answer each report adr 0; results keeps all
        // three because JUnit builds a new instance for each test.
        load("not json", INBIS);
        TestHost.idleFor(0);
        load(null, INBIS);
        TestHost.idleFor(0);
        load(AD, INBIS);
        TestHost.delaySdkAnswer(2 * AdsNativeAdapter.TIMEOUT);
        // Answer moved to 60 s, so the 30 s timeout reports the failure first.
        TestHost.idleFor(AdsNativeAdapter.TIMEOUT);
        assertEquals(Collections.nCopies(3, "adn 7 adr 0"), results);
        // Failed results pass no ads, so the last result leaves infos null.
        assertNull(infos);
    }

    @Test
    public void showAndClickAreCountedOnce() {
        AdsCountStatistics.setReceiver(this);
        load(AD, INBIS);
        TestHost.idleFor(0);
        AdsNativeAdInfo info = infos.get(0);
        FrameLayout view = new FrameLayout(new TestHost(0).activity);
        info.attachAdView(view);
        info.attachAdView(view);
        info.clickAd();
        info.clickAd();
        // The second attach and the second click add nothing. The count carries the config's
        // appid, the Ration's nid and type, and an empty adid.
        assertEquals(List.of("show native-app nid-1 18 18 80 []", "click native-app nid-1 18 18 80 []"), counts);
    }
}
