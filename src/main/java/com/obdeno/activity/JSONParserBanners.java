package com.obdeno.activity;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONParserBanners {

    public static RSSBanners parser(InputStream is) {
    	RSSBanners banners = null;
        try {
            byte[] b = new byte[is.available()];
            is.read(b);
    		
			banners = parser(new String(b));
			
        } catch (Exception ex) {
            ex.printStackTrace();
        }
		return banners;
    }
    
    public static RSSBanners parseJSONFile(final String strFilePath) {
    	RSSBanners banners = null;
    	File f = new File(strFilePath);
    	if(f.exists()) {
	    	try {
	    		FileInputStream fis = new FileInputStream(f);
	    		banners = parser(fis);
	    		fis.close();
	    	} catch (Exception e) {
	    	}
    	}
    	return banners;
    }
    
    public static RSSBanners parser(String content) {
    	RSSBanners banners = null;
    	
    	if (TextUtils.isEmpty(content)) {
    		return banners;
    	}

		banners = new RSSBanners();

		try {
			JSONObject jsonBanners = new JSONObject(content);
			int remoteSleepTime = jsonBanners.optInt("remoteSleepTime");
			banners.setRemoteSleepTime(remoteSleepTime);

			JSONArray jsonItems = jsonBanners.optJSONArray("items");
			if (null != jsonItems) {
				for (int i = 0; i < jsonItems.length(); i++) {
					JSONObject jsonItem = jsonItems.getJSONObject(i);

					String typeId = jsonItem.optString("typeId");
					String imgUrl = jsonItem.optString("imgUrl");
					String goodsCateId = jsonItem.optString("goodsCateId");
					String goodsId = jsonItem.optString("goodsId");
					String apkId = jsonItem.optString("apkId");
					String moreId = jsonItem.optString("moreId");
					String webPageUrl = jsonItem.optString("webPageUrl");
					String title = URLDecoder.decode(jsonItem.optString("title"));
					String desc = URLDecoder.decode(jsonItem.optString("desc"));
					
					typeId = typeId.equals("") ? "0" : typeId;
					goodsCateId = goodsCateId.equals("") ? "0" : goodsCateId;
					goodsId = goodsId.equals("") ? "0" : goodsId;
					apkId = apkId.equals("") ? "0" : apkId;
					moreId = moreId.equals("") ? "0" : moreId;

					RSSBannersItem item = new RSSBannersItem();
					
					item.setTypeId(Integer.valueOf(typeId));
					item.setImgUrl(imgUrl);
					item.setGoodsCateId(Integer.valueOf(goodsCateId));
					item.setGoodsId(Integer.valueOf(goodsId));
					item.setApkId(Integer.valueOf(apkId));
					item.setMoreId(Integer.valueOf(moreId));
					item.setWebPageUrl(webPageUrl);
					item.setTitle(title);
					item.setDesc(desc);
					
					banners.addItem(item);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			banners = null;
		}
    	
    	return banners;
    }
}
