package com.obdeno.activity;

/**
 * 一条广告，字段与 JSON 键同名。
 */
public class RSSBannersItem {

	public int typeId;
	public String imgUrl;
	public int goodsCateId;
	public int goodsId;
	public int apkId;
	public int moreId;
	public String webPageUrl;
	public String title;
	public String desc;

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setGoodsCateId(int goodsCateId) {
		this.goodsCateId = goodsCateId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setApkId(int apkId) {
		this.apkId = apkId;
	}

	public void setMoreId(int moreId) {
		this.moreId = moreId;
	}

	public void setWebPageUrl(String webPageUrl) {
		this.webPageUrl = webPageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
