package com.obdeno.activity;

import java.util.ArrayList;

/**
 * JSONParserBanners 解析出的广告条列表。
 */
public class RSSBanners {

	public int remoteSleepTime;

	public ArrayList<RSSBannersItem> items = new ArrayList<RSSBannersItem>();

	public void setRemoteSleepTime(int remoteSleepTime) {
		this.remoteSleepTime = remoteSleepTime;
	}

	public void addItem(RSSBannersItem item) {
		items.add(item);
	}

}
