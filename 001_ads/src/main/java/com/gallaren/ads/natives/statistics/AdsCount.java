package com.gallaren.ads.natives.statistics;

/**
 * A native ad's count: which ad it is, and for the request's record its adn and its result adr
 * (1 filled, 0 failed).
 */
public class AdsCount {
    public String appid;
    public String nid;
    public int type;
    public int nwid;
    public String adsize;
    public String adid;
    public int adn;
    public int adr;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNwid(int nwid) {
        this.nwid = nwid;
    }

    public void setAdsize(String adsize) {
        this.adsize = adsize;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdn(int adn) {
        this.adn = adn;
    }

    public void setAdr(int adr) {
        this.adr = adr;
    }
}
