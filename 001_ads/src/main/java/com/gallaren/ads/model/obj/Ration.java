package com.gallaren.ads.model.obj;

/**
 * An ad network's entry in the SDK's config: its key (the network's app id), nid and type.
 */
public class Ration {
	public String key;
	public String nid;
	public int type;
}
